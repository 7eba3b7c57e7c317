/*
 * Client screen that lists mob ids as buttons, eight per page, so the player can pick one to ban
 * or unban. init and each page change rebuild the buttons from scrollOffset. Clicking a mob sends
 * a MobSelectedPayload with the id and the isBan flag to the server and closes the screen. The
 * title, button prefix, text colour and subtitle all follow isBan.
 */
package net.lorvetix.client;

import java.util.List;

import net.lorvetix.network.ModNetworking;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class MobSelectionScreen extends class_437 {
    private final boolean isBan;
    private final List<String> mobs;
    /**
     * Index in mobs of the first button on the current page. Paging moves it by BUTTONS_PER_PAGE.
     */
    private int scrollOffset = 0;
    private static final int BUTTONS_PER_PAGE = 8;

    public MobSelectionScreen(boolean isBan, List<String> mobs) {
        super(class_2561.method_43470(isBan ? "☠ Choisir un mob à bannir" : "✦ Choisir un mob à débannir"));
        this.isBan = isBan;
        this.mobs = mobs;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        buildButtons();
    }

    private void buildButtons() {
        method_37067();
        int centerX = this.field_22789 / 2;
        int startY = 50;
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 24;
        // end is exclusive and clamped to the list size. With 20 mobs, offsets 0, 8 and 16 show
        // mobs 0-7, 8-15 and 16-19. An empty list gives no mob buttons and leaves only Annuler.
        int end = Math.min(scrollOffset + BUTTONS_PER_PAGE, mobs.size());
        for (int i = scrollOffset; i < end; i++) {
            String mobId = mobs.get(i);
            String displayName = getMobDisplayName(mobId);
            int yi = startY + (i - scrollOffset) * spacing;
            String prefix = isBan ? "§c⚡ " : "§a✦ ";
            method_37063(class_4185.method_46430(
                            class_2561.method_43470(prefix + displayName),
                            btn -> selectMob(mobId))
                    .method_46434(centerX - buttonWidth / 2, yi, buttonWidth, buttonHeight)
                    .method_46431());
        }
        // The paging and cancel buttons sit at a fixed height below a full page, at startY + 8 *
        // 24 + 4 = 246 and at 272, even when the page holds fewer mobs.
        if (scrollOffset > 0) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▲ Précédent"), btn -> {
                scrollOffset = Math.max(0, scrollOffset - BUTTONS_PER_PAGE);
                buildButtons();
            }).method_46434(centerX - 100, startY + BUTTONS_PER_PAGE * spacing + 4, 90, 20).method_46431());
        }
        if (end < mobs.size()) {
            method_37063(class_4185.method_46430(class_2561.method_43470("▼ Suivant"), btn -> {
                // The cap of size - 1 keeps the offset inside the list. This button only appears
                // when end < size, so the next page always holds at least one mob.
                scrollOffset = Math.min(mobs.size() - 1, scrollOffset + BUTTONS_PER_PAGE);
                buildButtons();
            }).method_46434(centerX + 10, startY + BUTTONS_PER_PAGE * spacing + 4, 90, 20).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Annuler"), btn -> method_25419())
                .method_46434(centerX - 40, startY + BUTTONS_PER_PAGE * spacing + 30, 80, 20).method_46431());
    }

    private void selectMob(String mobId) {
        ClientPlayNetworking.send(new ModNetworking.MobSelectedPayload(mobId, isBan));
        method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        int color = isBan ? 0xFF5555 : 0x55FF55;
        context.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 20, color);
        String sub = isBan ? "§7Le bloc au spawn devra être détruit en 1 heure" : "§7Le bloc au spawn devra rester intact pendant 5 minutes";
        context.method_27534(field_22793, class_2561.method_43470(sub), this.field_22789 / 2, 33, 0xAAAAAA);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() { return false; }

    private String getMobDisplayName(String mobId) {
        // Only a minecraft: prefix is removed, and each underscore-separated word is capitalised,
        // so minecraft:zombie_villager becomes Zombie Villager.
        String raw = mobId.replace("minecraft:", "").replace("_", " ");
        String[] words = raw.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (!w.isEmpty()) sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1)).append(" ");
        }
        return sb.toString().trim();
    }
}
