// Stand-in for Minecraft's NbtString (class_2519).
package net.minecraft;

import java.io.Serializable;

public record class_2519(String value) implements Serializable {
    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }
}
