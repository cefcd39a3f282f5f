// Stand-in for Minecraft's Direction.
package net.minecraft.core;

/**
 * There is no DOWN here, while Minecraft's Direction has six values.
 */
public enum Direction {
	UP(Axis.Y, 0, 1, 0),
	NORTH(Axis.Z, 0, 0, -1),
	SOUTH(Axis.Z, 0, 0, 1),
	WEST(Axis.X, -1, 0, 0),
	EAST(Axis.X, 1, 0, 0);

	private static final Direction[] BY_Y_ROTATION = {SOUTH, WEST, NORTH, EAST};
	private final Axis axis;
	private final int stepX;
	private final int stepY;
	private final int stepZ;

	Direction(Axis axis, int stepX, int stepY, int stepZ) {
		this.axis = axis;
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public static Direction fromYRot(double yRot) {
		return BY_Y_ROTATION[Math.floorMod((int) Math.floor(yRot / 90.0D + 0.5D), 4)];
	}

	public Axis getAxis() {
		return this.axis;
	}

	public int getStepX() {
		return this.stepX;
	}

	public int getStepY() {
		return this.stepY;
	}

	public int getStepZ() {
		return this.stepZ;
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			// UP comes back unchanged here, while Minecraft throws for vertical directions.
			default -> this;
		};
	}

	public enum Axis {
		X, Y, Z
	}
}
