package net.lorvetix.item;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/**
 * Registers both hammers under the lorvetix namespace; register() must run once during mod
 * init, before any item is looked up by id.
 */
public class ModItems {
    /**
     * Stack size 1, so using a hammer consumes the whole stack.
     */
    public static final class_1792 BAN_HAMMER =
        new BanHammerItem(new class_1792.class_1793().method_7889(1));

    public static final class_1792 DEBAN_HAMMER =
        new DebanHammerItem(new class_1792.class_1793().method_7889(1));

    public static void register() {
        class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("lorvetix", "ban_hammer"), BAN_HAMMER);
        class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("lorvetix", "deban_hammer"), DEBAN_HAMMER);

        // Adds both hammers to a creative tab so they can be taken without a recipe.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(content -> {
            content.method_45421(BAN_HAMMER);
            content.method_45421(DEBAN_HAMMER);
        });
    }
}
