// Stand-in for Minecraft's Container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack stack);

	void setChanged();

	default boolean stillValid(Player player) {
		return true;
	}

	// Opening and closing are hooks for containers that react to viewers; plain ones ignore them.
	default void startOpen(Player player) {
	}

	default void stopOpen(Player player) {
	}
}
