// Stand-in for Minecraft's Block (class_2248): one state, and the hooks that breaking calls.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Called after a player broke this block. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                            class_2586 blockEntity, class_1799 tool) {
    }

    /** Called after an explosion destroyed this block. */
    public void method_9586(class_1937 world, class_2338 pos, class_1927 explosion) {
    }
}
