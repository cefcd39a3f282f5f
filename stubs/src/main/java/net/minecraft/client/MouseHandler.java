// Stand-in for Minecraft's MouseHandler.
package net.minecraft.client;

import net.minecraft.world.entity.player.Inventory;

public class MouseHandler {
	private final Minecraft minecraft;

	public MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void onScroll(long window, double xOffset, double yOffset) {
		// A scroll over an open screen is dropped here, while Minecraft hands it to that screen.
		if (this.minecraft.player == null || this.minecraft.gui.screen() != null || yOffset == 0.0D) {
			return;
		}
		Inventory inventory = this.minecraft.player.getInventory();
		inventory.setSelectedSlot(Math.floorMod(inventory.getSelectedSlot() - (int) Math.signum(yOffset), 9));
	}
}
