// Stand-in for Minecraft's MinecraftClient (class_310): the one client of this process, whose player
// is the server's own in single player. Each screen that opens is printed.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_3222 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            System.out.println("[screen] " + screen.field_22785.getString());
            screen.init(this, 320);
        }
    }

    /** The client's thread is the caller's here, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
