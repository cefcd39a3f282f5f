// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
		if (!level.getBlockState(pos).isAir()) {
			return InteractionResult.FAIL;
		}
		ItemStack stack = context.getItemInHand();
		// Places the default state, so a directional block faces north, where Minecraft asks the
		// block for a placement state.
		level.setBlock(pos, this.block.defaultBlockState(), Block.UPDATE_ALL);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		if (blockEntity != null) {
			blockEntity.applyComponentsFromItemStack(stack);
		}
		if (!context.getPlayer().isCreative()) {
			stack.shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
