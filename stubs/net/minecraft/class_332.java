// Stand-in for Minecraft's DrawContext (class_332): draws as text, printing each piece of text on a
// line of its own; fills draw nothing.
package net.minecraft;

public class class_332 {
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println(text.getString());
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        System.out.println(text);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }
}
