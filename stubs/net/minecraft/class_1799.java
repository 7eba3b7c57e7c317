// Stand-in for Minecraft's ItemStack (class_1799): an item and a count; an empty stack holds no item.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this.item = item;
        this.count = item == null ? 0 : 1;
    }

    public class_1792 method_7909() {
        // An empty stack gives null here; Minecraft gives the air item.
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    public void method_7934(int amount) {
        count -= amount;
    }
}
