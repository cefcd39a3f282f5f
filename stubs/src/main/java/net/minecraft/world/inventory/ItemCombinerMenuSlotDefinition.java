// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition.
package net.minecraft.world.inventory;

public record ItemCombinerMenuSlotDefinition(int inputCount) {
}
