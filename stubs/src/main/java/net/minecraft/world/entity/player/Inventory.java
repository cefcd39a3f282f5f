// Stand-in for Minecraft's Inventory: 36 main slots, armour and offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public static final int SLOT_OFFHAND = 40;
	public final Player player;
	private int selected;

	public Inventory(Player player) {
		super(41);
		this.player = player;
	}

	public int getSelectedSlot() {
		return this.selected;
	}

	public void setSelectedSlot(int slot) {
		this.selected = slot;
	}

	public ItemStack getSelectedItem() {
		return getItem(this.selected);
	}

	/**
	 * Searches slots 0 to 35 in order; Minecraft checks the selected and offhand stacks first.
	 */
	public boolean add(ItemStack stack) {
		moveIntoSlots(stack, 36);
		return stack.isEmpty();
	}
}
