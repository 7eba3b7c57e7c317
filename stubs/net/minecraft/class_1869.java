// Stand-in for Minecraft's ShapedRecipe (class_1869).
package net.minecraft;

import java.util.List;

public class class_1869 {
    private final class_8957 raw;
    private final class_1799 result;

    public class_1869(String group, class_7710 category, class_8957 raw, class_1799 result, boolean showNotification) {
        this.raw = raw;
        this.result = result;
    }

    /**
     * Whether a 3x3 crafting grid (row by row, null for an empty cell) holds the pattern from its top
     * left corner, every cell beyond the pattern empty.
     */
    public boolean matches(List<class_1792> grid) {
        // Minecraft also matches the pattern shifted in the grid or mirrored; this stub doesn't.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                String line = row < raw.pattern().length ? raw.pattern()[row] : "";
                class_1856 ingredient = col < line.length() ? raw.key().get(line.charAt(col)) : null;
                if (grid.get(row * 3 + col) != (ingredient == null ? null : ingredient.item())) return false;
            }
        }
        return true;
    }

    public class_1799 craft() {
        return new class_1799(result.method_7909());
    }
}
