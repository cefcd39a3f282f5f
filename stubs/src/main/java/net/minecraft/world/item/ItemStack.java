// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack implements DataComponentGetter {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final Map<DataComponentType<?>, Object> changes = new HashMap<>();
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
		return first.getItem() == second.getItem() && first.changes.equals(second.changes);
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : this.item;
	}

	public boolean isEmpty() {
		return this.item == null || this.item == Items.AIR || this.count <= 0;
	}

	public boolean is(Item item) {
		return getItem() == item;
	}

	public int getCount() {
		return isEmpty() ? 0 : this.count;
	}

	public void grow(int amount) {
		this.count += amount;
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	public ItemStack split(int amount) {
		ItemStack part = copyWithCount(Math.min(amount, getCount()));
		shrink(part.getCount());
		return part;
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	@Override
	public <T> T get(DataComponentType<? extends T> type) {
		if (this.changes.containsKey(type)) {
			return (T) this.changes.get(type);
		}
		return this.item == null ? null : (T) this.item.components.get(type);
	}

	public <T> void set(DataComponentType<T> type, T value) {
		this.changes.put(type, value);
	}

	public ItemStack copy() {
		return copyWithCount(this.count);
	}

	public ItemStack copyWithCount(int count) {
		return transmuteCopy(this.item, count);
	}

	public ItemStack transmuteCopy(Item item) {
		return transmuteCopy(item, this.count);
	}

	private ItemStack transmuteCopy(Item item, int count) {
		if (isEmpty()) {
			return EMPTY;
		}
		ItemStack copy = new ItemStack(item, count);
		copy.changes.putAll(this.changes);
		return copy;
	}

	public boolean isCorrectToolForDrops(BlockState state) {
		Tool tool = get(DataComponents.TOOL);
		return tool != null && tool.isCorrectForDrops(state);
	}

	public void hurtAndBreak(int amount) {
		Integer maxDamage = get(DataComponents.MAX_DAMAGE);
		if (maxDamage == null) {
			return;
		}
		// Adds the full amount; Minecraft also skips unbreakable stacks and lets Unbreaking cancel
		// damage.
		int damage = getOrDefault(DataComponents.DAMAGE, 0) + amount;
		set(DataComponents.DAMAGE, damage);
		if (damage >= maxDamage) {
			shrink(1);
		}
	}
}
