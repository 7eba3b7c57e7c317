/*
 * Block whose destruction, by a player or by an explosion, is passed to triggerPactBreak on the
 * server only. Only a block at 0, 100, 0 counts, and breaking it reports at most one active pact
 * to PactTickHandler as having its block destroyed.
 */
package net.lorvetix.block;

import java.util.ArrayList;

import net.lorvetix.util.BanManager;
import net.lorvetix.util.PactTickHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.server.MinecraftServer;

public class PactBlock extends class_2248 {
    public PactBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                           class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        // Client-side worlds skip this, so the pact logic runs on the server alone.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            triggerPactBreak(serverWorld.method_8503(), pos);
        }
    }

    @Override
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
        super.method_9586(world, pos, explosion);
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            triggerPactBreak(serverWorld.method_8503(), pos);
        }
    }

    public static void triggerPactBreak(MinecraftServer server, class_2338 pos) {
        // Any other position is ignored, so copies of the block placed elsewhere have no effect.
        if (pos.method_10263() == 0 && pos.method_10264() == 100 && pos.method_10260() == 0) {
            BanManager bm = BanManager.getInstance();
            // A null manager means there are no pacts to update.
            if (bm == null) return;
            // The loop runs over a copy of the map's values, so changes to the active pacts made
            // during onBlockDestroyed cannot disturb it. The break stops the loop after the first
            // pact whose block is not yet marked destroyed.
            for (BanManager.PactInfo pact : new ArrayList<>(bm.getActivePacts().values())) {
                if (!pact.blockDestroyed) {
                    PactTickHandler.onBlockDestroyed(server, pact.mobId);
                    break;
                }
            }
        }
    }
}
