// Stand-in for Minecraft's ContainerHelper; the stand-in world is never saved, so no run calls it.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
	/**
	 * Writes nothing, unlike Minecraft, which stores each non-empty slot.
	 */
	public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
	}

	public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
	}
}
