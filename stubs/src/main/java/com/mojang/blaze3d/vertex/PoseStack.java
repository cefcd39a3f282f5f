// Stand-in for Minecraft's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's PoseStack, whose poses hold pose and normal matrices, each pose here is just
 * an offset.
 */
public final class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		this.poses.push(new Pose(0.0D, 0.0D, 0.0D));
	}

	public void pushPose() {
		this.poses.push(last());
	}

	public void popPose() {
		this.poses.pop();
	}

	public void translate(double x, double y, double z) {
		Pose pose = this.poses.pop();
		this.poses.push(new Pose(pose.x() + x, pose.y() + y, pose.z() + z));
	}

	public Pose last() {
		return this.poses.peek();
	}

	public record Pose(double x, double y, double z) {
		public Vec3 transform(double px, double py, double pz) {
			return new Vec3(px + this.x, py + this.y, pz + this.z);
		}
	}
}
