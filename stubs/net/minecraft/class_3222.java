// Stand-in for Minecraft's ServerPlayerEntity (class_3222). The chat a player gets is printed, one
// message each, behind the player's name.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244();
    private final class_2561 name;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = class_2561.method_43470(name);
    }

    public void method_43496(class_2561 message) {
        System.out.println("[" + name.getString() + "] " + message.getString());
    }

    public class_2561 method_5477() {
        return name;
    }
}
