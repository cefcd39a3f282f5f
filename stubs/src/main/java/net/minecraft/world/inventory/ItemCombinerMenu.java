// Stand-in for Minecraft's ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final Container inputSlots;
	protected final SimpleContainer resultSlots = new SimpleContainer(1);

	protected ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access, ItemCombinerMenuSlotDefinition definitions) {
		super(menuType, containerId);
		this.inputSlots = new SimpleContainer(definitions.inputCount()) {
			@Override
			public void setChanged() {
				createResult();
			}
		};
		for (int slot = 0; slot < definitions.inputCount(); slot++) {
			addSlot(new Slot(this.inputSlots, slot, 27 + slot * 49, 47));
		}
		addSlot(new Slot(this.resultSlots, 0, 134, 47));
		addStandardInventorySlots(inventory, 8, 84);
	}

	public abstract void createResult();

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		// Moves nothing, unlike Minecraft, which shift-clicks stacks between the inputs and the
		// inventory.
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}
}
