// Stand-in for Minecraft's RecipeManager (class_1863): recipes by type, then by id.
package net.minecraft;

import java.util.Collection;
import java.util.Map;

public class class_1863 {
    /**
     * Starts empty here, so the list of all recipes is empty until something fills this map.
     */
    private Map<class_3956<?>, Map<class_2960, class_8786<?>>> field_36308 = Map.of();

    public Collection<class_8786<?>> method_8126() {
        return field_36308.values().stream().flatMap(byId -> byId.values().stream()).toList();
    }
}
