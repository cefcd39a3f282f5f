// Stand-in for Minecraft's Rotation.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
	NONE(0),
	CLOCKWISE_90(1),
	CLOCKWISE_180(2),
	COUNTERCLOCKWISE_90(3);

	private final int quarterTurns;

	Rotation(int quarterTurns) {
		this.quarterTurns = quarterTurns;
	}

	public Direction rotate(Direction direction) {
		Direction result = direction;
		for (int turn = 0; turn < this.quarterTurns; turn++) {
			result = result.getClockWise();
		}
		return result;
	}
}
