// Stand-in for Minecraft's Items (class_1802): the game's items that the mod's recipes use.
package net.minecraft;

/**
 * Registers each as a bare class_1792; in the game, elytra stacks only to one.
 */
public final class class_1802 {
    public static final class_1792 field_8367 = register("enchanted_golden_apple");
    public static final class_1792 field_8137 = register("nether_star");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_41304 = register("piglin_head");
    public static final class_1792 field_38746 = register("echo_shard");
    public static final class_1792 field_8207 = register("heart_of_the_sea");
    public static final class_1792 field_22024 = register("netherite_pickaxe");
    public static final class_1792 field_49813 = register("heavy_core");
    public static final class_1792 field_8833 = register("elytra");
    public static final class_1792 field_27063 = register("amethyst_shard");

    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path),
                new class_1792(new class_1792.class_1793()));
    }
}
