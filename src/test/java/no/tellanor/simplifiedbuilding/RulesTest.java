/*
 * Checks two pure rules without a running game. The first is how CloneTransform maps a cell inside
 * a footprint under each rotation and mirror. The second is how ClonePlacementState normalises
 * rotation and falls back to its default state.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.UUID;

import net.minecraft.core.BlockPos;

import no.tellanor.simplifiedbuilding.server.ClonePlacementState;
import no.tellanor.simplifiedbuilding.util.CloneTransform;

import org.junit.jupiter.api.Test;

class RulesTest {
	@Test
	void transformMirrorsThenRotatesWithinTheFootprint() {
		// These are the images of cell 0,0,0 in a 3 by 2 footprint for rotations 0 to 3. mirrorZ
		// must match the mirrorX image two turns further on.
		BlockPos[] plain = {new BlockPos(0, 0, 0), new BlockPos(1, 0, 0), new BlockPos(2, 0, 1), new BlockPos(0, 0, 2)};
		BlockPos[] mirrored = {new BlockPos(2, 0, 0), new BlockPos(1, 0, 2), new BlockPos(0, 0, 1), new BlockPos(0, 0, 0)};
		for (int rotation = 0; rotation < 4; rotation++) {
			assertEquals(plain[rotation], CloneTransform.transformRelative(0, 0, 0, 3, 2, rotation, false, false));
			assertEquals(mirrored[rotation], CloneTransform.transformRelative(0, 0, 0, 3, 2, rotation, true, false));
			assertEquals(mirrored[(rotation + 2) % 4], CloneTransform.transformRelative(0, 0, 0, 3, 2, rotation, false, true));
		}
		// Rotation -2 must act like 2: cell 2,5,1 maps to 0,5,0, so Y passes through unchanged.
		assertEquals(new BlockPos(0, 0, 0), CloneTransform.transformRelative(2, 5, 1, 3, 2, -2, false, false).offset(0, -5, 0));
	}

	@Test
	void placementStateNormalisesAndForgetsDefaults() {
		UUID id = UUID.randomUUID();
		// Rotation 5 is stored as 1, and a null offset reads back as the zero offset.
		ClonePlacementState.set(id, null, 5, false, false, true, false);
		assertEquals(1, ClonePlacementState.get(id).rotation());
		assertEquals(BlockPos.ZERO, ClonePlacementState.get(id).offset());
		ClonePlacementState.set(id, null, 0, false, false, true, false);
		assertFalse(ClonePlacementState.get(id).hasTransform());
		// With rotation 4, a zero offset and all flags false, get returns the shared DEFAULT
		// instance itself.
		ClonePlacementState.set(id, BlockPos.ZERO, 4, false, false, false, false);
		assertSame(ClonePlacementState.State.DEFAULT, ClonePlacementState.get(id));
	}
}
