// Stand-in for Minecraft's ValueOutput: where a block entity saves its data.
package net.minecraft.world.level.storage;

public interface ValueOutput {
}
