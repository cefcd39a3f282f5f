// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
	/**
	 * Drops type, position and state, which Minecraft keeps for getBlockPos and getBlockState.
	 */
	protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
	}

	public final void applyComponentsFromItemStack(ItemStack stack) {
		applyImplicitComponents(stack);
	}

	protected abstract void applyImplicitComponents(DataComponentGetter components);

	// The stand-in world is never saved.
	public void setChanged() {
	}

	protected void saveAdditional(ValueOutput output) {
	}

	protected void loadAdditional(ValueInput input) {
	}
}
