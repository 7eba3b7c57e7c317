/*
 * Adds two shaped crafting recipes, for the ban hammer and the deban hammer, to the live recipe
 * manager once the server has started. It then pushes the recipe list to the players online at
 * that moment. injectRecipes builds both recipes with buildShaped and reaches the manager's
 * private recipe map by reflection. It copies that map, adds the two entries and writes the copy
 * back. Any failure is logged, and the server keeps running without the recipes.
 */
package net.lorvetix.util;

import java.util.HashMap;
import java.util.Map;

import net.lorvetix.LorveTix;
import net.lorvetix.item.ModItems;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1863;
import net.minecraft.class_1869;
import net.minecraft.class_2788;
import net.minecraft.class_3956;
import net.minecraft.class_7710;
import net.minecraft.class_8786;
import net.minecraft.class_8957;

public class ModRecipes {

    public static void register() {
        // Registered on SERVER_STARTED, so the recipe manager and the player list already exist
        // when the injection runs.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> injectRecipes(server));
    }

    /**
     * The cast of the reflected field is unchecked.
     */
    @SuppressWarnings("unchecked")
    public static void injectRecipes(net.minecraft.server.MinecraftServer server) {
        try {
            class_1863 manager = server.method_3772();

            // Both recipes share the pattern and eight of the nine ingredients. Only the centre
            // key P differs, so that single item decides which hammer is crafted.
            class_8786<class_1869> banHammer = buildShaped("ban_hammer",
                    new String[]{"ANB", "CPD", "EFG"},
                    new HashMap<>(Map.of(
                            'A', class_1856.method_8091(class_1802.field_8367),
                            'N', class_1856.method_8091(class_1802.field_8137),
                            'B', class_1856.method_8091(class_1802.field_8288),
                            'C', class_1856.method_8091(class_1802.field_41304),
                            'P', class_1856.method_8091(class_1802.field_38746),
                            'D', class_1856.method_8091(class_1802.field_8207),
                            'E', class_1856.method_8091(class_1802.field_22024),
                            'F', class_1856.method_8091(class_1802.field_49813),
                            'G', class_1856.method_8091(class_1802.field_8833)
                    )),
                    new class_1799(ModItems.BAN_HAMMER));

            class_8786<class_1869> debanHammer = buildShaped("deban_hammer",
                    new String[]{"ANB", "CPD", "EFG"},
                    new HashMap<>(Map.of(
                            'A', class_1856.method_8091(class_1802.field_8367),
                            'N', class_1856.method_8091(class_1802.field_8137),
                            'B', class_1856.method_8091(class_1802.field_8288),
                            'C', class_1856.method_8091(class_1802.field_41304),
                            'P', class_1856.method_8091(class_1802.field_27063),
                            'D', class_1856.method_8091(class_1802.field_8207),
                            'E', class_1856.method_8091(class_1802.field_22024),
                            'F', class_1856.method_8091(class_1802.field_49813),
                            'G', class_1856.method_8091(class_1802.field_8833)
                    )),
                    new class_1799(ModItems.DEBAN_HAMMER));

            // field_36308 is read and replaced as a map from recipe type to a map from id to
            // recipe entry. A missing field or a failed cast ends up in the catch block.
            java.lang.reflect.Field targetField = class_1863.class.getDeclaredField("field_36308");
            targetField.setAccessible(true);

            Map<class_3956<?>, Map<net.minecraft.class_2960, class_8786<?>>> recipesMap =
                    (Map<class_3956<?>, Map<net.minecraft.class_2960, class_8786<?>>>) targetField.get(manager);

            // New HashMaps are built from the current ones and the outer map is swapped in whole,
            // so the stored map is never changed in place. getOrDefault covers a manager that has
            // no crafting entry yet.
            Map<class_3956<?>, Map<net.minecraft.class_2960, class_8786<?>>> mutableMap = new HashMap<>(recipesMap);
            Map<net.minecraft.class_2960, class_8786<?>> craftingMap =
                    new HashMap<>(mutableMap.getOrDefault(class_3956.field_17545, new HashMap<>()));

            // These ids match the ones buildShaped gives each entry. Putting an id that already
            // exists replaces that recipe.
            craftingMap.put(net.minecraft.class_2960.method_60655("lorvetix", "ban_hammer"), banHammer);
            craftingMap.put(net.minecraft.class_2960.method_60655("lorvetix", "deban_hammer"), debanHammer);
            mutableMap.put(class_3956.field_17545, craftingMap);

            // From here on the manager holds the new map. The full recipe list is sent only to
            // players who are online right now.
            targetField.set(manager, mutableMap);

            // Synchronise tous les joueurs
            server.method_3760().method_14571().forEach(player ->
                    player.field_13987.method_14364(new class_2788(manager.method_8126()))
            );

            LorveTix.LOGGER.info("Recettes injectées et synchronisées ! Total crafting: " + craftingMap.size());

        } catch (Exception e) {
            // Catching Exception keeps a reflection or recipe failure from stopping the server.
            // The message and the stack trace both go to the logs.
            LorveTix.LOGGER.error("Erreur injection recettes: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static class_8786<class_1869> buildShaped(
            String name, String[] pattern,
            Map<Character, class_1856> keys,
            class_1799 result) {

        // Pairs each character of the three pattern rows with its ingredient from the key map to
        // form the 3x3 grid.
        class_8957 raw = class_8957.method_55086(keys, pattern);
        // Uses an empty group string and false as the last argument. The given stack is what
        // crafting outputs.
        class_1869 recipe = new class_1869(
                "",
                class_7710.field_40250,
                raw,
                result,
                false
        );
        // The entry id is lorvetix:<name>, for example lorvetix:ban_hammer.
        return new class_8786<>(net.minecraft.class_2960.method_60655("lorvetix", name), recipe);
    }
}
