// Stand-in for Minecraft's RawShapedRecipe (class_8957): a pattern of rows, and the ingredient of each symbol.
package net.minecraft;

import java.util.Map;

public record class_8957(Map<Character, class_1856> key, String[] pattern) {
    public static class_8957 method_55086(Map<Character, class_1856> key, String... pattern) {
        return new class_8957(key, pattern);
    }
}
