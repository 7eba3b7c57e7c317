package net.lorvetix.util;

import net.lorvetix.block.PactBlock;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3218;

/**
 * Détecte quand le PactBlock est cassé et déclenche la rupture du pacte
 */
public class BlockBreakHandler {

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server worlds act on pacts; the client-side event is ignored.
            if (!(world instanceof class_3218 serverWorld)) return;
            if (!(state.method_26204() instanceof PactBlock)) return;

            PactBlock.triggerPactBreak(serverWorld.method_8503(), pos);
        });
    }
}
