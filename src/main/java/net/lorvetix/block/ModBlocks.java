/*
 * Creates the pact block as one shared instance with fixed block settings and registers it under
 * the lorvetix:pact_block identifier when register is called during mod setup.
 */
package net.lorvetix.block;

import net.lorvetix.LorveTix;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    public static final PactBlock PACT_BLOCK = new PactBlock(
            class_4970.class_2251.method_9637()
                    .method_36557(10.0f)
                    .method_36558(1200.0f) // invincible aux explosions sauf spécifiquement
    );

    public static void register() {
        class_2378.method_10230(class_7923.field_41175,
                class_2960.method_60655(LorveTix.MOD_ID, "pact_block"),
                PACT_BLOCK);
    }
}
