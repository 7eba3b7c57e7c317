package net.lorvetix.item;

import java.util.List;

import net.lorvetix.network.ModNetworking;
import net.lorvetix.util.BanManager;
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
 * Marteau de Déban.
 * Clic droit → ouvre le GUI de sélection de mob à DEBANNIR.
 *
 * Mécanique :
 * 1. Le joueur ouvre le GUI et choisit un mob banni
 * 2. Un timer de 5 min démarre et les joueurs sont informés dans le tchat
 * 3. Le joueur doit NE PAS détruire le bloc du pacte au spawn (0,100,0) pendant 5 min
 * 4. Si le bloc est intact après 5 min → le mob est débanni
 */
public class DebanHammerItem extends class_1792 {

    public DebanHammerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Same flow as the ban hammer but lists banned mobs; the hammer is consumed only once a
     * selection is accepted on the server.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236 && user instanceof class_3222 serverPlayer) {
            BanManager bm = BanManager.getInstance();
            if (bm == null) return class_1271.method_22431(stack);

            // Any running pact, ban or deban, blocks a new one.
            if (!bm.getActivePacts().isEmpty()) {
                serverPlayer.method_43496(class_2561.method_43470("§cUn pacte est déjà en cours ! Attendez qu'il se termine."));
                return class_1271.method_22431(stack);
            }

            // Copies the banned set into a list for the packet; order follows the set's iteration
            // order.
            List<String> bannedMobs = bm.getBannedMobs().stream().toList();

            if (bannedMobs.isEmpty()) {
                serverPlayer.method_43496(class_2561.method_43470("§eAucun mob n'est banni actuellement !"));
                return class_1271.method_22431(stack);
            }

            // False selects the deban variant of the menu.
            ModNetworking.sendOpenGui(serverPlayer, false, bannedMobs);
        }

        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        tooltip.add(class_2561.method_43470("§aClick droit pour ouvrir le menu de déban"));
        tooltip.add(class_2561.method_43470("§7Protégez le bloc au spawn pendant 5 min pour débannir un mob"));
    }
}
