// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
	public static final int UPDATE_ALL = 3;
	private final BlockState defaultState = new BlockState(this, null);

	public Block(Properties properties) {
		super(properties);
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// Spawns at the block centre; Minecraft adds a random offset and honours the block-drop
		// game rule.
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
	}

	public BlockState defaultBlockState() {
		return this.defaultState;
	}

	public Item asItem() {
		return Item.byBlock(this);
	}

	public Properties properties() {
		return this.properties;
	}

	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		return state;
	}
}
