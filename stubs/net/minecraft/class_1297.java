// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private boolean removed;

    public class_1297(class_1299<?> type) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    /** Takes the entity out of the world for good. */
    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
