// Stand-in for Minecraft's AnvilMenu; its own recipe here.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends ItemCombinerMenu {
	private final DataSlot cost = DataSlot.standalone();
	private int repairItemCountCost;

	public AnvilMenu(int containerId, Inventory inventory) {
		super(MenuType.ANVIL, containerId, inventory, ContainerLevelAccess.NULL, new ItemCombinerMenuSlotDefinition(2));
	}

	@Override
	public void createResult() {
		ItemStack input = this.inputSlots.getItem(0);
		ItemStack addition = this.inputSlots.getItem(1);
		Integer maxDamage = input.get(DataComponents.MAX_DAMAGE);
		ItemStack result = ItemStack.EMPTY;
		int price = 0;
		if (maxDamage != null && !input.isEmpty() && addition.is(input.getItem())) {
			int remaining = 2 * maxDamage - input.getOrDefault(DataComponents.DAMAGE, 0) - addition.getOrDefault(DataComponents.DAMAGE, 0) + maxDamage * 12 / 100;
			result = input.copy();
			result.set(DataComponents.DAMAGE, Math.max(0, maxDamage - remaining));
			price = 2;
		}
		this.repairItemCountCost = 0;
		this.resultSlots.setItem(0, result);
		this.cost.set(price);
	}

	public int getCost() {
		return this.cost.get();
	}
}
