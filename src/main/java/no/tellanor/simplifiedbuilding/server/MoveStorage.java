/*
 * Moves the blocks inside the box between two corners for a player who was marked beforehand. mark
 * sets a one-shot flag, and tryMove consumes it. tryMove rejects boxes larger than MAX_BLOCKS,
 * records each non-air block relative to the box's minimum corner and sets those positions to air.
 * It then places each block at its transformed position, with its state mirrored and rotated to
 * match. After a completed move it clears the tool's selection and the player's placement.
 */
package no.tellanor.simplifiedbuilding.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.util.CloneTransform;

public final class MoveStorage {
	/**
	 * The limit is 262144 positions, checked against the full box volume with air included.
	 */
	private static final int MAX_BLOCKS = 65536 * 4;
	private static final Set<UUID> MOVING = Collections.synchronizedSet(new HashSet<>());

	private MoveStorage() {
	}

	public static void mark(UUID playerId) {
		MOVING.add(playerId);
	}

	public static boolean isMarked(UUID playerId) {
		return MOVING.contains(playerId);
	}

	public static boolean tryMove(
		Level level,
		Player player,
		BlockPos first,
		BlockPos second,
		ClonePlacementState.State placement,
		ItemStack tool
	) {
		UUID playerId = player.getUUID();
		// Removing the flag consumes it, so each mark allows one attempt. A false result means no
		// move was pending; every later path returns true, including the size rejection.
		if (!MOVING.remove(playerId)) {
			return false;
		}

		int minX = Math.min(first.getX(), second.getX());
		int minY = Math.min(first.getY(), second.getY());
		int minZ = Math.min(first.getZ(), second.getZ());
		int maxX = Math.max(first.getX(), second.getX());
		int maxY = Math.max(first.getY(), second.getY());
		int maxZ = Math.max(first.getZ(), second.getZ());
		int sizeX = maxX - minX + 1;
		int sizeY = maxY - minY + 1;
		int sizeZ = maxZ - minZ + 1;
		// The volume is computed as a long so large boxes cannot overflow before the check. For
		// example, 64x64x64 equals 262144, exactly the limit, and is allowed.
		long volume = (long) sizeX * sizeY * sizeZ;
		if (volume > MAX_BLOCKS) {
			player.sendOverlayMessage(Component.literal("Selection too large. Maximum: " + MAX_BLOCKS + " blocks."));
			// The mark is already consumed, so a rejected move needs a new mark before retrying.
			return true;
		}

		List<SavedBlock> savedBlocks = new ArrayList<>((int) volume);
		for (int y = minY; y <= maxY; y++) {
			for (int z = minZ; z <= maxZ; z++) {
				for (int x = minX; x <= maxX; x++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockState state = level.getBlockState(pos);
					if (!state.isAir()) {
						savedBlocks.add(new SavedBlock(x - minX, y - minY, z - minZ, state));
					}
				}
			}
		}

		// Every source block is cleared before any is placed, so a destination overlapping the
		// source is not erased by this pass.
		for (SavedBlock saved : savedBlocks) {
			level.setBlock(new BlockPos(minX + saved.x(), minY + saved.y(), minZ + saved.z()), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		}

		// The paste origin is the minimum corner plus the offset. transformRelative keeps rotated
		// positions within the new footprint measured from this origin.
		BlockPos pasteOrigin = new BlockPos(minX, minY, minZ).offset(placement.offset());
		int placedBlocks = 0;
		for (SavedBlock saved : savedBlocks) {
			BlockPos pastePos = pasteOrigin.offset(CloneTransform.transformRelative(
				saved.x(),
				saved.y(),
				saved.z(),
				sizeX,
				sizeZ,
				placement.rotation(),
				placement.mirrorX(),
				placement.mirrorZ()
			));
			BlockState placedState = saved.state();
			// Block states are mirrored before they are rotated, the same order CloneTransform
			// uses for positions.
			if (placement.mirrorX()) {
				placedState = placedState.mirror(Mirror.FRONT_BACK);
			}
			if (placement.mirrorZ()) {
				placedState = placedState.mirror(Mirror.LEFT_RIGHT);
			}
			Rotation rotation = switch (Math.floorMod(placement.rotation(), 4)) {
				case 1 -> Rotation.CLOCKWISE_90;
				case 2 -> Rotation.CLOCKWISE_180;
				case 3 -> Rotation.COUNTERCLOCKWISE_90;
				default -> Rotation.NONE;
			};
			placedState = placedState.rotate(rotation);
			level.setBlock(pastePos, placedState, Block.UPDATE_ALL);
			placedBlocks++;
		}

		BuildingToolItem.clearSelection(tool);
		ClonePlacementState.clear(playerId);
		player.sendOverlayMessage(Component.literal("Moved construction: " + placedBlocks + " blocks."));
		return true;
	}

	private record SavedBlock(int x, int y, int z, BlockState state) {
	}
}
