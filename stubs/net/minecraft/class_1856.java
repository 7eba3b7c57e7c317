// Stand-in for Minecraft's Ingredient (class_1856): one item.
package net.minecraft;

public record class_1856(class_1792 item) {
    public static class_1856 method_8091(class_1792 item) {
        return new class_1856(item);
    }
}
