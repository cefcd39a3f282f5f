// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) {
		this.items = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	@Override
	public int getContainerSize() {
		return this.items.size();
	}

	/**
	 * An index outside the container throws here, while Minecraft's SimpleContainer returns
	 * ItemStack.EMPTY.
	 */
	@Override
	public ItemStack getItem(int slot) {
		return this.items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// Stores the stack as given; Minecraft also trims it to the container's stack limit.
		this.items.set(slot, stack);
		setChanged();
	}

	// Listeners hook in by overriding.
	@Override
	public void setChanged() {
	}

	public NonNullList<ItemStack> getItems() {
		return this.items;
	}

	public ItemStack addItem(ItemStack stack) {
		ItemStack rest = stack.copy();
		moveIntoSlots(rest, this.items.size());
		if (rest.getCount() != stack.getCount()) {
			setChanged();
		}
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}

	// Tops up stacks of the same item among the first slots, then fills their empty ones.
	protected void moveIntoSlots(ItemStack stack, int slotCount) {
		for (int slot = 0; slot < slotCount && !stack.isEmpty(); slot++) {
			ItemStack target = this.items.get(slot);
			if (ItemStack.isSameItemSameComponents(target, stack)) {
				int moved = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
				target.grow(moved);
				stack.shrink(moved);
			}
		}
		for (int slot = 0; slot < slotCount && !stack.isEmpty(); slot++) {
			if (this.items.get(slot).isEmpty()) {
				this.items.set(slot, stack.split(stack.getCount()));
			}
		}
	}

	public ItemStack removeItemType(Item item, int count) {
		ItemStack removed = new ItemStack(item, 0);
		for (int slot = this.items.size() - 1; slot >= 0 && removed.getCount() < count; slot--) {
			ItemStack stack = this.items.get(slot);
			if (stack.is(item)) {
				removed.grow(stack.split(count - removed.getCount()).getCount());
			}
		}
		if (!removed.isEmpty()) {
			setChanged();
		}
		return removed;
	}
}
