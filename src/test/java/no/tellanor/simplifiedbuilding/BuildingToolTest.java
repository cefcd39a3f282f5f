/*
 * Drives the building tool end to end from the client and checks the overlay text, world blocks
 * and inventories on the server. Each test selects a region with attack and use, and may then send
 * a transform as a CloneStatePayload. It finishes by right-clicking into air to place, or by
 * pressing Delete to remove. Material tests pair the inventory with an activated mining box, and
 * later tests cover too-large selections, moves, deletes into the box or onto the ground, and
 * clearing on disconnect.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;

import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.item.MiningBoxItem;
import no.tellanor.simplifiedbuilding.network.CloneStatePayload;
import no.tellanor.simplifiedbuilding.network.DeleteClonePayload;
import no.tellanor.simplifiedbuilding.server.ClonePlacementState;

import org.junit.jupiter.api.Test;

class BuildingToolTest extends Host {
	/**
	 * A and B are neighbours along X, so together they make a two-block selection.
	 */
	private static final BlockPos A = new BlockPos(0, 0, 0);
	private static final BlockPos B = new BlockPos(1, 0, 0);

	private ItemStack tool;

	/**
	 * Attack sets point A and use sets point B on the aimed blocks. One tick then passes so later
	 * steps see the selection.
	 */
	private void select(BlockPos a, BlockPos b) {
		tool = new ItemStack(TellaNorSimplifiedBuilding.BUILDING_TOOL);
		hold(tool);
		lookAt(a);
		minecraft.startAttack();
		lookAt(b);
		minecraft.startUseItem();
		ticks(1);
	}

	/**
	 * Sends the clone state straight from the client and ticks once. The fourth constructor flag
	 * is false in every call here.
	 */
	private void transform(int x, int y, int z, int rotation, boolean mirrorX, boolean copyAir, boolean keepExisting) {
		ClientPlayNetworking.send(new CloneStatePayload(new BlockPos(x, y, z), rotation, mirrorX, false, copyAir, keepExisting));
		ticks(1);
	}

	/**
	 * Moves the pointer to a fixed screen point, sends a real Delete press through xdotool, then
	 * ticks once for the action to run.
	 */
	private void pressDelete() throws Exception {
		xdotool("mousemove", "200", "200");
		xdotool("key", "Delete");
		ticks(1);
	}

	/**
	 * Activation works on the selected slot, so the box is selected only for activateHeld. Slot 0,
	 * which holds the tool, is then selected again.
	 */
	private ItemStack activeBox(int slot, ItemStack... contents) {
		ItemStack box = box(contents);
		player.getInventory().setItem(slot, box);
		player.getInventory().setSelectedSlot(slot);
		MiningBoxItem.activateHeld(player);
		player.getInventory().setSelectedSlot(0);
		return box;
	}

	/**
	 * Adds up every matching stack across the decoded slots, because one item can be split over
	 * several stacks.
	 */
	private int boxCount(ItemStack box, Item item) {
		return contents(box).stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	@Test
	void leftAndRightClickSetPointsAndSize() {
		tool = new ItemStack(TellaNorSimplifiedBuilding.BUILDING_TOOL);
		hold(tool);
		lookAt(new BlockPos(2, 1, -3));
		minecraft.startAttack();
		assertEquals("Point A: 2, 1, -3", overlay());
		lookAt(new BlockPos(0, 3, -4));
		minecraft.startUseItem();
		// The size is each axis span plus one: x from 2 to 0 is 3, y from 1 to 3 is 3, z from -3
		// to -4 is 2, giving 3 × 3 × 2 = 18.
		assertEquals("Point B: 0, 3, -4 | Selection: 3 × 3 × 2 (18 blocks)", overlay());
		assertEquals(new BlockPos(2, 1, -3), BuildingToolItem.getPointA(tool));
		ticks(1);

		// With a transform set, use on a block must leave point B unchanged, and attack clears the
		// points and the transform. The air check shows that neither click changed the aimed spot.
		transform(0, 0, 4, 0, false, false, false);
		lookAt(new BlockPos(5, 0, 5));
		minecraft.startUseItem();
		assertEquals(new BlockPos(0, 3, -4), BuildingToolItem.getPointB(tool));
		lookAt(new BlockPos(5, 0, 5));
		minecraft.startAttack();
		assertEquals("Selection cleared.", overlay());
		assertNull(BuildingToolItem.getPointA(tool));
		assertFalse(ClonePlacementState.get(player.getUUID()).hasTransform());
		assertSame(Blocks.AIR, level.getBlockState(new BlockPos(5, 0, 5)).getBlock());
	}

	@Test
	void cloneTakesMaterialsFromInventoryThenBoxAndRepeats() {
		level.setBlock(A, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(B, Blocks.CARVED_PUMPKIN.defaultBlockState(), Block.UPDATE_ALL);
		select(A, B);
		player.getInventory().setItem(1, new ItemStack(Items.STONE, 1));
		ItemStack box = activeBox(2, new ItemStack(Items.CARVED_PUMPKIN, 2));
		// Rotation 1 turns the row along X into a row along Z that starts at offset 0,0,5. The
		// pumpkin's state turns clockwise with it.
		transform(0, 0, 5, 1, false, false, false);

		lookAtAir();
		minecraft.startUseItem();
		assertEquals("Clone placed: 2 blocks. Right-click again to repeat; left-click to finish.", overlay());
		assertSame(Blocks.STONE, level.getBlockState(new BlockPos(0, 0, 5)).getBlock());
		assertSame(Blocks.CARVED_PUMPKIN.defaultBlockState().rotate(Rotation.CLOCKWISE_90), level.getBlockState(new BlockPos(0, 0, 6)));
		// The single stone comes from slot 1 and one of the box's two pumpkins is used.
		assertEquals(0, count(Items.STONE));
		assertEquals(1, boxCount(box, Items.CARVED_PUMPKIN));

		// Clearing the placed cells lets the repeat click try again. With no stone left, only the
		// pumpkin is placed and the box is emptied.
		fill(new BlockPos(0, 0, 5), new BlockPos(0, 0, 6), Blocks.AIR);
		minecraft.startUseItem();
		assertEquals("Clone placed: 1 blocks; missing materials for 1. Right-click again to repeat; left-click to finish.", overlay());
		assertEquals(0, boxCount(box, Items.CARVED_PUMPKIN));
	}

	@Test
	void mirroredCloneWithCopyAirAndKeepExisting() {
		// Instabuild is on and no materials are given, so placement here does not depend on stock.
		player.getAbilities().instabuild = true;
		level.setBlock(A, Blocks.CARVED_PUMPKIN.defaultBlockState().rotate(Rotation.CLOCKWISE_90), Block.UPDATE_ALL);
		select(A, new BlockPos(2, 0, 0));
		fill(new BlockPos(0, 0, 3), new BlockPos(2, 0, 3), Blocks.DIRT);

		// Only A holds a pumpkin, so the other two cells of the three-wide selection are air. With
		// keepExisting on, the dirt at 2,0,3 stays even though the mirrored pumpkin maps there.
		transform(0, 0, 3, 0, true, true, true);
		lookAtAir();
		minecraft.startUseItem();
		assertSame(Blocks.DIRT, level.getBlockState(new BlockPos(2, 0, 3)).getBlock());

		// Without keepExisting, copyAir clears 0,0,3 and the mirror puts A's pumpkin at the far
		// end, its turn flipped from clockwise to counterclockwise.
		transform(0, 0, 3, 0, true, true, false);
		minecraft.startUseItem();
		assertTrue(level.getBlockState(new BlockPos(0, 0, 3)).isAir());
		assertSame(Blocks.CARVED_PUMPKIN.defaultBlockState().rotate(Rotation.COUNTERCLOCKWISE_90), level.getBlockState(new BlockPos(2, 0, 3)));

		// Without copyAir, the air cells are skipped and the refilled dirt at 0,0,3 stays.
		transform(0, 0, 3, 0, true, false, false);
		fill(new BlockPos(0, 0, 3), new BlockPos(2, 0, 3), Blocks.DIRT);
		minecraft.startUseItem();
		assertSame(Blocks.DIRT, level.getBlockState(new BlockPos(0, 0, 3)).getBlock());
	}

	@Test
	void tooLargeSelectionIsRefused() {
		// The span is 65 × 65 × 65 = 274625 blocks, which is over the 262144 limit named in the
		// message.
		select(new BlockPos(-64, 0, -64), new BlockPos(0, 64, 0));
		transform(1, 0, 0, 0, false, false, false);
		lookAtAir();
		minecraft.startUseItem();
		assertEquals("Selection too large. Maximum: 262144 blocks.", overlay());
	}

	@Test
	void moveEmptiesSourceAndPlacesTransformed() {
		fill(A, B, Blocks.STONE);
		select(A, B);
		// Marks the next placement as a move before the transform is sent.
		ClientPlayNetworking.send(new DeleteClonePayload(true));
		transform(3, 0, 0, 2, false, false, false);
		lookAtAir();
		minecraft.startUseItem();
		assertEquals("Moved construction: 2 blocks.", overlay());
		// A move puts no stone into the inventory, empties the source cells, and clears the
		// selection and the transform afterwards.
		assertEquals(0, count(Items.STONE));
		assertTrue(level.getBlockState(A).isAir() && level.getBlockState(B).isAir());
		assertSame(Blocks.STONE, level.getBlockState(new BlockPos(3, 0, 0)).getBlock());
		assertSame(Blocks.STONE, level.getBlockState(new BlockPos(4, 0, 0)).getBlock());
		assertNull(BuildingToolItem.getPointA(tool));
		assertFalse(ClonePlacementState.get(player.getUUID()).hasTransform());
	}

	@Test
	void deleteSelectionGivesBlocksToActiveBox() throws Exception {
		fill(A, B, Blocks.STONE);
		select(A, B);
		ItemStack box = activeBox(1);
		pressDelete();
		assertEquals("Deleted 2 blocks inside the selection. The selection remains active.", overlay());
		assertTrue(level.getBlockState(A).isAir() && level.getBlockState(B).isAir());
		// Both broken stones go to the active box rather than the empty inventory.
		assertEquals(2, boxCount(box, Items.STONE));
	}

	@Test
	void deleteHologramFillsInventoryThenDrops() throws Exception {
		select(A, B);
		level.setBlock(new BlockPos(0, 0, 2), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
		level.setBlock(new BlockPos(0, 0, 3), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		// Slot 0 holds the tool and slots 2 to 35 hold full dirt stacks, leaving slot 1 free. The
		// test expects the stone to take that slot and the dirt to drop as a single item entity.
		for (int slot = 2; slot < 36; slot++) {
			player.getInventory().setItem(slot, new ItemStack(Items.DIRT, 64));
		}
		transform(0, 0, 2, 1, false, false, false);
		pressDelete();
		assertEquals("Deleted 2 blocks inside the hologram. The hologram remains active.", overlay());
		assertEquals(1, count(Items.STONE));
		List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE);
		assertEquals(1, drops.size());
		assertTrue(drops.get(0).getItem().is(Items.DIRT));
	}

	@Test
	void disconnectClearsEveryToolsSelection() {
		select(A, B);
		// The copy carries the same points, so disconnect must clear the stack in slot 5 as well
		// as the held one.
		ItemStack second = tool.copy();
		player.getInventory().setItem(5, second);
		transform(0, 1, 0, 0, false, false, false);
		minecraft.disconnect();
		assertNull(BuildingToolItem.getPointA(tool));
		assertNull(BuildingToolItem.getPointB(second));
		assertFalse(ClonePlacementState.get(player.getUUID()).hasTransform());
	}
}
