/*
 * Expires pacts on the server tick, and resolves a pact early when its block is destroyed, using
 * BanManager as the shared state. A ban pact succeeds only if the block is destroyed before the
 * deadline, which onBlockDestroyed handles. An unban pact succeeds only if the deadline passes
 * first, which tick handles. In every outcome the pact is removed, clients clear its timer, the
 * block at 0, 100, 0 in the overworld is removed and every online player gets a chat message.
 */
package net.lorvetix.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorvetix.block.ModBlocks;
import net.lorvetix.network.ModNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Tick serveur : gère les timers de pacte, le despawn du bloc,
 * et envoie les mises à jour aux clients.
 */
public class PactTickHandler {

    public static void tick(MinecraftServer server) {
        BanManager bm = BanManager.getInstance();
        if (bm == null) return;

        long now = System.currentTimeMillis();
        List<String> toRemove = new ArrayList<>();

        // Iterates over a copy and collects expired ids in toRemove, because calling removePact
        // inside the loop would change the map being walked.
        for (Map.Entry<String, BanManager.PactInfo> entry : new HashMap<>(bm.getActivePacts()).entrySet()) {
            String mobId = entry.getKey();
            BanManager.PactInfo pact = entry.getValue();

            // Synchronise le timer vers les clients toutes les secondes (20 ticks)
            if (server.method_3780() % 20 == 0) {
                // Runs only when the tick counter is a multiple of 20. A pact with 0 or less time
                // left sends nothing, because the expiry branch below handles it.
                long remaining = pact.endTimeMillis - now;
                if (remaining > 0) {
                    ModNetworking.sendTimerUpdate(server, mobId, remaining, pact.isBan);
                }
            }

            // Le délai est dépassé
            if (now >= pact.endTimeMillis) {
                // The check uses >=, so an end time of 5,000 with now at 5,000 already counts as
                // expired.
                toRemove.add(mobId);

                if (pact.isBan) {
                    // Pacte du ban : le bloc a expiré → pas de ban
                    broadcastMessage(server,
                            "§7☁ Le pacte du ban pour §c" + getMobDisplayName(mobId) +
                                    " §7n'a pas abouti. §fLe bloc n'a pas été détruit à temps."
                    );
                } else {
                    // Pacte du déban : le bloc a tenu jusqu'au bout → le mob est débanni
                    bm.unbanMob(mobId);
                    broadcastMessage(server,
                            "§a✦ PACTE DU DÉBAN ACCOMPLI ! §2" + getMobDisplayName(mobId) +
                                    " §rest désormais §aLIBRE §rde revenir dans ce monde !"
                    );
                }
            }
        }

        for (String mobId : toRemove) {
            bm.removePact(mobId);
            ModNetworking.sendTimerClear(server, mobId);
            // Every pact shares one block position, so expiring any pact removes that block even
            // while other pacts remain.
            removePactBlock(server);
        }
    }

    /**
     * Appelé quand le bloc de pacte est détruit par un joueur.
     */
    public static void onBlockDestroyed(MinecraftServer server, String mobId) {
        BanManager bm = BanManager.getInstance();
        if (bm == null) return;

        BanManager.PactInfo pact = bm.getPact(mobId);
        if (pact == null) return;

        // Removing the pact first means later ticks no longer see it, so each pact is resolved
        // only once.
        bm.removePact(mobId);
        ModNetworking.sendTimerClear(server, mobId);
        removePactBlock(server);

        String mobName = getMobDisplayName(mobId);

        if (pact.isBan) {
            // Bloc détruit → PACTE DU BAN ACCEPTÉ
            bm.banMob(mobId);
            broadcastMessage(server, "§4⚡ PACTE DU BAN ACCOMPLI ! §c" + mobName +
                    " §rest désormais §4BANNI §rde ce monde ! Il n'apparaîtra plus jamais.");
        } else {
            // Bloc détruit → Pacte du déban échoué, le mob reste banni
            broadcastMessage(server,
                    "§c✗ Le pacte du déban pour §2" + mobName +
                    " §ca échoué. §fLe bloc a été détruit, le mob reste banni.");
        }
    }

    private static void removePactBlock(MinecraftServer server) {
        class_3218 overworld = server.method_3847(net.minecraft.class_1937.field_25179);
        if (overworld == null) return;
        // This position is fixed. The block is removed only when it is the pact block, so any
        // other block at that spot is left alone.
        class_2338 pos = new class_2338(0, 100, 0);
        if (overworld.method_8320(pos).method_26204() == ModBlocks.PACT_BLOCK) {
            overworld.method_8650(pos, false);
        }
    }

    private static void broadcastMessage(MinecraftServer server, String message) {
        class_2561 text = class_2561.method_43470(message);
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_43496(text);
        }
    }

    public static String getMobDisplayName(String mobId) {
        java.util.Optional<class_1299<?>> type = class_7923.field_41177.method_17966(class_2960.method_60654(mobId));
        if (type.isPresent()) {
            return type.get().method_5897().getString();
        }
        // Fallback for ids missing from the registry: minecraft:some_mob becomes "some mob". Ids
        // in other namespaces keep their prefix, with only the underscores replaced.
        return mobId.replace("minecraft:", "").replace("_", " ");
    }
}
