/*
 * Maps a position inside a selection box to its place after optional mirroring and a clockwise
 * quarter-turn, keeping results within the footprint starting at zero; y never changes.
 */
package no.tellanor.simplifiedbuilding.util;

import net.minecraft.core.BlockPos;

public final class CloneTransform {
	private CloneTransform() {
	}

	// Mirrors, then rotates a position relative to the selection's footprint
	public static BlockPos transformRelative(int x, int y, int z, int sizeX, int sizeZ, int rotationSteps, boolean mirrorX, boolean mirrorZ) {
		int mirroredX = mirrorX ? sizeX - 1 - x : x;
		int mirroredZ = mirrorZ ? sizeZ - 1 - z : z;

		return switch (Math.floorMod(rotationSteps, 4)) {
			// With sizeX 3 and sizeZ 2, (0,0) becomes (1,0), inside a 2-by-3 footprint.
			case 1 -> new BlockPos(sizeZ - 1 - mirroredZ, y, mirroredX);
			case 2 -> new BlockPos(sizeX - 1 - mirroredX, y, sizeZ - 1 - mirroredZ);
			case 3 -> new BlockPos(mirroredZ, y, sizeX - 1 - mirroredX);
			default -> new BlockPos(mirroredX, y, mirroredZ);
		};
	}
}
