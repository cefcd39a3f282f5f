// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
	private final Block block;
	private final Direction facing;

	public BlockState(Block block, Direction facing) {
		this.block = block;
		this.facing = facing;
	}

	public Block getBlock() {
		return this.block;
	}

	public boolean isAir() {
		return this.block == Blocks.AIR;
	}

	public boolean is(Block block) {
		return this.block == block;
	}

	public boolean is(TagKey<Block> tag) {
		return BuiltInRegistries.BLOCK.getOrThrow(tag).contains(this.block);
	}

	public boolean requiresCorrectToolForDrops() {
		return this.block.properties().requiresCorrectToolForDrops;
	}

	public boolean hasLootTable() {
		return this.block.properties().hasLootTable;
	}

	/**
	 * Only a facing is kept here, whereas Minecraft lets the block rotate or mirror every
	 * property.
	 */
	public BlockState rotate(Rotation rotation) {
		return this.facing == null ? this : ((HorizontalDirectionalBlock) this.block).facing(rotation.rotate(this.facing));
	}

	public BlockState mirror(Mirror mirror) {
		return this.facing == null ? this : ((HorizontalDirectionalBlock) this.block).facing(mirror.mirror(this.facing));
	}

	/**
	 * Level, pos and includeData are ignored, so this gives the block's own item, whereas in
	 * Minecraft the block chooses the item.
	 */
	public ItemStack getCloneItemStack(Level level, BlockPos pos, boolean includeData) {
		return new ItemStack(this.block.asItem());
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
		return this.block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
	}
}
