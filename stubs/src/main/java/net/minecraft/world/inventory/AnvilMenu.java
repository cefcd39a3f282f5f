// Stand-in for Minecraft's AnvilMenu.
package net.minecraft.world.inventory;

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
		// The stand-in anvil has no recipes of its own: any pair gives nothing and costs nothing.
		this.resultSlots.setItem(0, ItemStack.EMPTY);
		this.repairItemCountCost = 0;
		this.cost.set(0);
	}

	public int getCost() {
		return this.cost.get();
	}
}
