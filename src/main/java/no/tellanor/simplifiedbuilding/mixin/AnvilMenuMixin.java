/*
 * Adds tool upgrades to the anvil by running after AnvilMenu.createResult and overriding whatever
 * result it produced. If the left item has an upgrade and the right item matches that upgrade's
 * ingredient, the result becomes the left item turned into the upgrade's result item.
 * transmuteCopy keeps the input's components, such as damage and enchantments. The upgrade always
 * costs one level and one ingredient item.
 */
package no.tellanor.simplifiedbuilding.mixin;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AnvilMenu.class)
abstract class AnvilMenuMixin extends ItemCombinerMenu {
	@Shadow
	@Final
	private DataSlot cost;

	@Shadow
	private int repairItemCountCost;

	/**
	 * This constructor only satisfies ItemCombinerMenu's constructor signature so the class
	 * compiles.
	 */
	protected AnvilMenuMixin(
			MenuType<?> menuType,
			int containerId,
			Inventory inventory,
			ContainerLevelAccess access,
			ItemCombinerMenuSlotDefinition definitions
	) {
		super(menuType, containerId, inventory, access, definitions);
	}

	@Inject(method = "createResult", at = @At("TAIL"))
	private void tellanor$createToolUpgrade(CallbackInfo info) {
		ItemStack input = this.inputSlots.getItem(0);
		ItemStack addition = this.inputSlots.getItem(1);
		TellaNorSimplifiedBuilding.ToolUpgrade upgrade = TellaNorSimplifiedBuilding.findUpgrade(input.getItem());
		// Without an upgrade, or with the wrong ingredient, the result computed by AnvilMenu stays
		// as it is.
		if (upgrade == null || !addition.is(upgrade.ingredient())) {
			return;
		}

		this.resultSlots.setItem(0, input.transmuteCopy(upgrade.result()));
		// Only one item is taken from the ingredient slot, even if more are stacked there.
		this.repairItemCountCost = 1;
		this.cost.set(1);
	}
}
