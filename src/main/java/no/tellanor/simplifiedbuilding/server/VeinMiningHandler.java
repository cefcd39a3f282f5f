/*
 * When a sneaking server player holding a VeinTool breaks a block mineable with an axe, pickaxe or
 * shovel, this also breaks the connected blocks of the same block type. A breadth-first search
 * over all 26 neighbours breaks each match through the player's game mode as it is found. It stops
 * at the tool's vein limit or when the main hand becomes empty. ACTIVE keeps those breaks from
 * starting nested searches.
 */
package no.tellanor.simplifiedbuilding.server;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import no.tellanor.simplifiedbuilding.item.VeinTool;

public final class VeinMiningHandler {
	private static final Set<UUID> ACTIVE = new HashSet<>();

	private VeinMiningHandler() {
	}

	public static void register() {
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
			if (!(player instanceof ServerPlayer serverPlayer) || !player.isShiftKeyDown()) {
				return;
			}

			ItemStack stack = player.getMainHandItem();
			if (!(stack.getItem() instanceof VeinTool veinTool) || !accepts(state)) {
				return;
			}

			// Guards against re-entry from the blocks broken by the vein itself
			if (!ACTIVE.add(player.getUUID())) {
				return;
			}

			try {
				breakConnected(serverPlayer, pos, state, veinTool.veinLimit());
			} finally {
				ACTIVE.remove(player.getUUID());
			}
		});
	}

	private static void breakConnected(ServerPlayer player, BlockPos start, BlockState target, int veinLimit) {
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		Set<BlockPos> seen = new HashSet<>();
		queue.add(start.immutable());
		seen.add(start.immutable());
		// For example, a veinLimit of 8 allows at most 7 further blocks.
		int broken = 0;

		// The starting block is already broken, so it counts towards the limit
		while (!queue.isEmpty() && broken < veinLimit - 1 && !player.getMainHandItem().isEmpty()) {
			BlockPos current = queue.removeFirst();
			for (int dx = -1; dx <= 1 && broken < veinLimit - 1; dx++) {
				for (int dy = -1; dy <= 1 && broken < veinLimit - 1; dy++) {
					for (int dz = -1; dz <= 1 && broken < veinLimit - 1 && !player.getMainHandItem().isEmpty(); dz++) {
						if (dx == 0 && dy == 0 && dz == 0) {
							continue;
						}

						BlockPos next = current.offset(dx, dy, dz);
						// Positions are marked seen before the block check, so each position is
						// read at most once.
						if (!seen.add(next.immutable())) {
							continue;
						}

						BlockState candidate = player.level().getBlockState(next);
						if (!candidate.is(target.getBlock())) {
							continue;
						}

						// The position is queued before destroyBlock and stays queued even if
						// breaking fails, so the search still spreads through it.
						queue.addLast(next.immutable());
						if (player.gameMode.destroyBlock(next)) {
							broken++;
						}
					}
				}
			}
		}
	}

	private static boolean accepts(BlockState state) {
		return state.is(BlockTags.MINEABLE_WITH_AXE)
			|| state.is(BlockTags.MINEABLE_WITH_PICKAXE)
			|| state.is(BlockTags.MINEABLE_WITH_SHOVEL);
	}
}
