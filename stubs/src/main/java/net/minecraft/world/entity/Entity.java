// Stand-in for Minecraft's Entity: position, look, sneaking and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final Level level;
	private final UUID uuid;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	private boolean shiftKeyDown;
	private boolean removed;

	protected Entity(Level level, UUID uuid) {
		this.level = level;
		this.uuid = uuid;
	}

	public Level level() {
		return this.level;
	}

	public UUID getUUID() {
		return this.uuid;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 position() {
		return new Vec3(this.x, this.y, this.z);
	}

	public AABB getBoundingBox() {
		// Every entity gets a 0.6 by 1.8 box, unlike Minecraft, where the size comes from the
		// entity type and pose.
		return new AABB(this.x - 0.3D, this.y, this.z - 0.3D, this.x + 0.3D, this.y + 1.8D, this.z + 0.3D);
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public Direction getDirection() {
		return Direction.fromYRot(this.yRot);
	}

	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(this.xRot);
		double yaw = Math.toRadians(-this.yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public boolean isShiftKeyDown() {
		return this.shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public void discard() {
		this.removed = true;
	}

	public boolean isRemoved() {
		return this.removed;
	}
}
