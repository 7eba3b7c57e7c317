// Stand-in for Minecraft's Screen (class_437). Its buttons are drawn as text, numbered from 1.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected int field_22789;
    protected class_327 field_22793;
    public final List<class_4185> buttons = new ArrayList<>();
    private class_310 client;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /**
     * Takes no height, unlike the game's init.
     */
    void init(class_310 client, int width) {
        this.client = client;
        this.field_22789 = width;
        this.field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        buttons.clear();
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25419() {
        client.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < buttons.size(); i++) {
            context.method_25303(field_22793, "[" + (i + 1) + "] " + buttons.get(i).message.getString(), 0, 0, 0xFFFFFF);
        }
    }

    /**
     * An empty body: the game draws the screen's background here.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return true;
    }
}
