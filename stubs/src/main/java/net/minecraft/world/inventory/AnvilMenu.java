// Stand-in for Minecraft's AnvilMenu.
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
		// The stand-in anvil's own recipe: two of the same damageable item add up their durability.
		ItemStack input = this.inputSlots.getItem(0);
		ItemStack addition = this.inputSlots.getItem(1);
		ItemStack result = ItemStack.EMPTY;
		if (input.get(DataComponents.MAX_DAMAGE) != null && addition.is(input.getItem())) {
			result = input.copy();
			int damage = input.getOrDefault(DataComponents.DAMAGE, 0) + addition.getOrDefault(DataComponents.DAMAGE, 0);
			result.set(DataComponents.DAMAGE, Math.max(0, damage - input.get(DataComponents.MAX_DAMAGE)));
		}
		this.repairItemCountCost = 0;
		this.resultSlots.setItem(0, result);
		// A fixed cost of 2 levels; Minecraft's anvil adds up repair, enchantment and prior-work
		// costs.
		this.cost.set(result.isEmpty() ? 0 : 2);
	}

	public int getCost() {
		return this.cost.get();
	}
}
