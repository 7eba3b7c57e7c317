// Stand-in for Minecraft's ItemGroups (class_7706): the key of the combat tab.
package net.minecraft;

public final class class_7706 {
    public static final class_2960 field_40202 = class_2960.method_60655("minecraft", "combat");
}
