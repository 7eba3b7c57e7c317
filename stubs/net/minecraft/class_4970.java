// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251). Breaking and
// explosions here ignore hardness and resistance: the host breaks the block it is told to.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_36557(float hardness) {
            return this;
        }

        public class_2251 method_36558(float resistance) {
            return this;
        }
    }
}
