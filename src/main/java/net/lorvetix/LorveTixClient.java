/*
 * Entry point for the client side. It starts the pact timer HUD and binds three server-to-client
 * packets: one opens the mob selection screen with the ban flag and the mob list, one sets or
 * refreshes a mob's timer, and one removes that timer.
 */
package net.lorvetix;

import net.lorvetix.client.MobSelectionScreen;
import net.lorvetix.client.PactTimerHud;
import net.lorvetix.network.ModNetworking;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class LorveTixClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Initialiser le HUD des timers
        PactTimerHud.register();

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.OPEN_GUI_ID,
                (payload, context) -> {
                    // Each handler queues its work through client().execute, so changes to the
                    // screen and the HUD run as client tasks.
                    context.client().execute(() -> {
                        class_310.method_1551().method_1507(
                                new MobSelectionScreen(payload.isBan(), payload.mobs())
                        );
                    });
                });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.TIMER_UPDATE_ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // remainingMs is the time left when the packet arrives, and the HUD counts
                        // down from there on its own.
                        PactTimerHud.setTimer(payload.mobId(), payload.remainingMs(), payload.isBan());
                    });
                });

        ClientPlayNetworking.registerGlobalReceiver(ModNetworking.TIMER_CLEAR_ID,
                (payload, context) -> {
                    context.client().execute(() -> {
                        PactTimerHud.clearTimer(payload.mobId());
                    });
                });
    }
}
