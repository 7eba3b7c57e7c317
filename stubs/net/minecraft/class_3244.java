// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244). The only packet sent through it is
// the recipe list, and the example client keeps no recipe book, so nothing reads it.
package net.minecraft;

public class class_3244 {
    public void method_14364(class_2788 packet) {
    }
}
