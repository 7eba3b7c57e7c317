// Stand-in for Minecraft's SynchronizeRecipesS2CPacket (class_2788): every recipe, for a client.
package net.minecraft;

import java.util.Collection;

public record class_2788(Collection<class_8786<?>> recipes) {
}
