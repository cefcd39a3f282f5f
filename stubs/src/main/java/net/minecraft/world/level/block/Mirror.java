// Stand-in for Minecraft's Mirror.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
	LEFT_RIGHT(Direction.Axis.Z),
	/**
	 * Unlike Minecraft's Mirror, this stub has no NONE constant.
	 */
	FRONT_BACK(Direction.Axis.X);

	private final Direction.Axis axis;

	Mirror(Direction.Axis axis) {
		this.axis = axis;
	}

	public Direction mirror(Direction direction) {
		return direction.getAxis() == this.axis ? direction.getClockWise().getClockWise() : direction;
	}
}
