// Stand-in for Minecraft's ServerPlayerGameMode.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
	private final ServerPlayer player;

	ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = this.player.level();
		BlockState state = level.getBlockState(pos);
		ItemStack tool = this.player.getMainHandItem();
		Tool toolRules = tool.get(DataComponents.TOOL);
		if (state.isAir()) {
			return false;
		}
		BlockEntity blockEntity = level.getBlockEntity(pos);
		state.getBlock().playerWillDestroy(level, pos, state, this.player);
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		if (!this.player.isCreative()) {
			boolean drops = !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state);
			if (drops && state.hasLootTable()) {
				// Drops one of the block's own item, whereas Minecraft rolls the block's loot
				// table.
				Block.popResource(level, pos, new ItemStack(state.getBlock().asItem()));
			}
			if (toolRules != null) {
				tool.hurtAndBreak(toolRules.damagePerBlock());
			}
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, this.player, pos, state, blockEntity);
		return true;
	}
}
