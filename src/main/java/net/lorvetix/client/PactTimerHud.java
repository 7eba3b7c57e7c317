/*
 * Client HUD that draws one countdown panel per active pact, stacked down from the top-left
 * corner. Server packets set or clear timers through setTimer and clearTimer. Between updates,
 * render counts down by itself from the last value received and the local clock time at which it
 * arrived.
 */
package net.lorvetix.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class PactTimerHud {
    /**
     * For each mob id, element 0 holds the remaining milliseconds at receipt, and element 1 is 1
     * for a ban pact and 0 for an unban pact.
     */
    private static final Map<String, long[]> activeTimers = new HashMap<>();
    private static final Map<String, Long> lastUpdateTime = new HashMap<>();

    public static void setTimer(String mobId, long remainingMs, boolean isBan) {
        activeTimers.put(mobId, new long[]{remainingMs, isBan ? 1L : 0L});
        lastUpdateTime.put(mobId, System.currentTimeMillis());
    }

    public static void clearTimer(String mobId) {
        activeTimers.remove(mobId);
        lastUpdateTime.remove(mobId);
    }

    public static void register() {
        HudRenderCallback.EVENT.register(PactTimerHud::render);
    }

    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || activeTimers.isEmpty()) return;

        int y = 10;
        int x = 10;

        for (Map.Entry<String, long[]> entry : activeTimers.entrySet()) {
            String mobId = entry.getKey();
            long[] data = entry.getValue();
            boolean isBan = data[1] == 1L;

            // A missing receipt time counts as now, so nothing is subtracted.
            long lastUpdate = lastUpdateTime.getOrDefault(mobId, System.currentTimeMillis());
            long elapsed = System.currentTimeMillis() - lastUpdate;
            // The value is clamped at zero, so a timer that runs out stays on screen at 00:00
            // until clearTimer removes it. For example, 300000 ms received 61.5 s ago leaves
            // 238500 ms, shown as 03:58.
            long remaining = Math.max(0L, data[0] - elapsed);

            long totalSeconds = remaining / 1000;
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = totalSeconds % 60;
            // The hour field appears only from 3600 s upward, so 3600000 ms shows as 01:00:00.
            String timeStr = hours > 0
                    ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                    : String.format("%02d:%02d", minutes, seconds);

            String mobName = mobId.replace("minecraft:", "").replace("_", " ");
            String[] words = mobName.split(" ");
            StringBuilder sb = new StringBuilder();
            for (String w : words) {
                if (!w.isEmpty()) sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
            }
            mobName = sb.toString().trim();

            int bgColor = isBan ? 0xAA660000 : 0xAA006600;
            int textColor = isBan ? 0xFF5555 : 0x55FF55;
            String icon = isBan ? "⚡" : "✦";
            String label = isBan ? "PACTE DU BAN" : "PACTE DU DÉBAN";

            context.method_25294(x - 2, y - 2, x + 180, y + 28, 0xAA000000);
            context.method_25294(x - 2, y - 2, x + 180, y + 10, bgColor);
            context.method_25303(client.field_1772, icon + " " + label + " - " + mobName, x, y, textColor);
            context.method_25303(client.field_1772, "⏱ " + timeStr, x, y + 12, 0xFFFFFF);

            // Each panel takes 38 pixels, and the order follows HashMap iteration, not the order
            // in which the timers arrived.
            y += 38;
        }
    }
}
