/*
 * Checks the mod's key and mouse bindings by sending real input through xdotool. Each test then
 * reads the server clone state, the overlay text and the render data last submitted by the client.
 * Before each test, stone fills x 0 and 1 and the tool selects 0,0,0 to 2,0,0, so every control
 * acts on a three-block selection with one air cell.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import no.tellanor.simplifiedbuilding.client.ClonePreviewState;
import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.server.ClonePlacementState;
import no.tellanor.simplifiedbuilding.server.MoveStorage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientControlsTest extends Host {
	private ItemStack tool;

	@BeforeEach
	void selectThreeBlocks() throws Exception {
		fill(new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), Blocks.STONE);
		tool = new ItemStack(TellaNorSimplifiedBuilding.BUILDING_TOOL);
		hold(tool);
		lookAt(new BlockPos(0, 0, 0));
		minecraft.startAttack();
		lookAt(new BlockPos(2, 0, 0));
		minecraft.startUseItem();
		xdotool("mousemove", "200", "200");
		ticks(1);
	}

	/**
	 * Reads the server-side clone state stored for this player.
	 */
	private ClonePlacementState.State server() {
		return ClonePlacementState.get(player.getUUID());
	}

	@Test
	void bracketsRotateAndMirror() throws Exception {
		// Left bracket advances the rotation by one. Right bracket toggles mirrorZ and leaves
		// mirrorX off.
		xdotool("key", "bracketleft");
		ticks(1);
		assertEquals(1, server().rotation());
		xdotool("key", "bracketright");
		ticks(1);
		assertTrue(server().mirrorZ());
		assertFalse(server().mirrorX());
	}

	@Test
	void holdingBAndNTogglesOncePerPress() throws Exception {
		// Each key is held down across two ticks and both flags still end on, so a held key
		// toggles once and not once per tick.
		xdotool("keydown", "b");
		ticks(2);
		xdotool("keyup", "b");
		xdotool("keydown", "n");
		ticks(2);
		xdotool("keyup", "n");
		ticks(1);
		assertTrue(server().copyAir());
		assertTrue(server().keepExisting());
		assertTrue(overlay().endsWith("Copy Air ON | Keep Existing ON"), overlay());
	}

	@Test
	void moveKeyTakesHologramToLookedAtFace() throws Exception {
		// Aiming at the east face of 5,2,5 puts the offset on the neighbouring block, 6,2,5, and
		// marks the player for a move.
		lookAt(new BlockPos(5, 2, 5), Direction.EAST);
		xdotool("key", "m");
		ticks(1);
		assertEquals(new BlockPos(6, 2, 5), server().offset());
		assertTrue(MoveStorage.isMarked(player.getUUID()));
		assertEquals("Moving selection...", overlay());
	}

	@Test
	void scrollMovesHologramAlongViewOrHeldAxis() throws Exception {
		// Button 4 is scroll up. With yaw 0 the view points toward +Z, so the offset becomes
		// 0,0,1.
		xdotool("click", "4");
		ticks(1);
		assertEquals(new BlockPos(0, 0, 1), server().offset());
		assertTrue(overlay().startsWith("view direction | Offset 0, 0, 1"), overlay());
		// Holding x sets the axis to X, so scrolling down subtracts one from X. The hotbar slot
		// must not change while the tool is in hand.
		xdotool("keydown", "x");
		xdotool("click", "5");
		xdotool("keyup", "x");
		ticks(1);
		assertEquals(new BlockPos(-1, 0, 1), server().offset());
		assertEquals(0, player.getInventory().getSelectedSlot());

		// With an empty hand, scrolling goes back to ordinary hotbar switching.
		hold(ItemStack.EMPTY);
		xdotool("click", "5");
		assertEquals(1, player.getInventory().getSelectedSlot());
	}

	@Test
	void keysPressedWithoutASelectionAreDropped() throws Exception {
		// A Delete pressed while the tool is not held must be discarded rather than run later when
		// the tool returns, so the stone at the origin stays.
		hold(ItemStack.EMPTY);
		xdotool("key", "Delete");
		ticks(1);
		hold(tool);
		ticks(1);
		assertFalse(level.getBlockState(BlockPos.ZERO).isAir());
	}

	@Test
	void leftClickInAirFinishesClone() throws Exception {
		// Rotating first makes a transform exist, so the click in air finishes the clone instead
		// of only clearing points.
		xdotool("key", "bracketleft");
		ticks(1);
		lookAtAir();
		minecraft.startAttack();
		ticks(1);
		assertEquals("Selection cleared.", overlay());
		assertNull(BuildingToolItem.getPointA(tool));
		assertFalse(server().hasTransform());
		assertFalse(ClonePreviewState.hasActiveClone(minecraft));
	}

	@Test
	void hologramDrawsSelectionThenTransformedBlocks() throws Exception {
		// Before any transform, only the selection outline is drawn: 3 × 1 × 1, with no block
		// vertices.
		assertEquals(1, minecraft.lastSubmitted.outlines.size());
		assertBox(minecraft.lastSubmitted.outlines.get(0), 0, 0, 0, 3, 1, 1);
		assertEquals(0, minecraft.lastSubmitted.vertices.size());

		xdotool("key", "bracketleft");
		ticks(1);
		// After rotation the two stones are drawn at 24 vertices each, six faces of four, and the
		// outline turns to 1 × 1 × 3.
		assertEquals(2 * 24, minecraft.lastSubmitted.vertices.size());
		assertBox(minecraft.lastSubmitted.outlines.get(0), 0, 0, 0, 1, 1, 3);
		xdotool("keydown", "b");
		ticks(1);
		xdotool("keyup", "b");
		ticks(1);
		// Turning copyAir on makes the air cell of the selection a third drawn block.
		assertEquals(3 * 24, minecraft.lastSubmitted.vertices.size());
	}

	/**
	 * Only X and Z are shifted, since the camera sits at height 0.
	 */
	private void assertBox(AABB box, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		// the camera stands at the player's position, 0.5, 0, 0.5
		assertEquals(minX - 0.5, box.minX);
		assertEquals(minY, box.minY);
		assertEquals(minZ - 0.5, box.minZ);
		assertEquals(maxX - 0.5, box.maxX);
		assertEquals(maxY, box.maxY);
		assertEquals(maxZ - 0.5, box.maxZ);
	}
}
