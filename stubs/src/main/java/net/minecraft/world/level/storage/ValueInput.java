// Stand-in for Minecraft's ValueInput: saved data a block entity loads.
package net.minecraft.world.level.storage;

public interface ValueInput {
}
