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

	@Override
	public ItemStack getItem(int slot) {
		return this.items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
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
		for (ItemStack target : this.items) {
			if (!rest.isEmpty() && ItemStack.isSameItemSameComponents(target, rest)) {
				int moved = Math.min(rest.getCount(), target.getMaxStackSize() - target.getCount());
				target.grow(moved);
				rest.shrink(moved);
			}
		}
		for (int slot = 0; slot < this.items.size() && !rest.isEmpty(); slot++) {
			if (this.items.get(slot).isEmpty()) {
				this.items.set(slot, rest.split(rest.getCount()));
			}
		}
		if (rest.getCount() != stack.getCount()) {
			setChanged();
		}
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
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
