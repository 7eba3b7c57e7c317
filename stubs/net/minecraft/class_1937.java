// Stand-in for Minecraft's World (class_1937). Only server worlds exist here.
package net.minecraft;

public abstract class class_1937 {
    public static final class_2960 field_25179 = class_2960.method_60655("minecraft", "overworld");

    public boolean field_9236;
}
