package net.lorvetix.item;

import java.util.List;

import net.lorvetix.network.ModNetworking;
import net.lorvetix.util.BanManager;
import net.lorvetix.util.MobList;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Marteau de Ban.
 * Clic droit → ouvre le GUI de sélection de mob à bannir.
 *
 * Mécanique :
 * 1. Le joueur ouvre le GUI et choisit un mob
 * 2. Un timer de 1h démarre et les joueurs sont informés dans le tchat
 * 3. Le joueur doit détruire le bloc du pacte au spawn (0,100,0) avant la fin
 * 4. Si détruit → le mob est banni
 */
public class BanHammerItem extends class_1792 {

    public BanHammerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Runs only on the logical server; the client side just reports success so the arm swings, and
     * the server decides whether the menu opens.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            BanManager bm = BanManager.getInstance();
            // No ban manager yet (world not fully loaded) means nothing to check against, so the
            // use is passed without opening any menu.
            if (bm == null) return class_1271.method_22431(stack);

            // Only one pact may run at a time, of either kind, so the menu is refused while any
            // pact is active.
            if (!bm.getActivePacts().isEmpty()) {
                serverPlayer.method_43496(class_2561.method_43470("§cUn pacte est déjà en cours ! Attendez qu'il se termine."));
                return class_1271.method_22431(stack);
            }

            // Offers only mobs that are in the bannable list, not forbidden and not already
            // banned; the server checks all of this again when the choice comes back.
            List<String> availableMobs = MobList.BANNABLE_MOBS.stream()
                    .filter(mob -> !BanManager.isForbidden(mob))
                    .filter(mob -> !bm.isBanned(mob))
                    .toList();

            if (availableMobs.isEmpty()) {
                serverPlayer.method_43496(class_2561.method_43470("§eTous les mobs disponibles sont déjà bannis !"));
                return class_1271.method_22431(stack);
            }

            // Sends true so the client opens the ban variant of the menu.
            ModNetworking.sendOpenGui(serverPlayer, true, availableMobs);
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("§cClick droit pour ouvrir le menu de ban"));
        tooltip.add(class_2561.method_43470("§7Détruisez le bloc au spawn en 1h pour bannir un mob"));
    }
}
