// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SubmitNodeCollector {
	public final List<Vec3> vertices = new ArrayList<>();
	public final List<AABB> outlines = new ArrayList<>();

	public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
		renderer.render(poseStack.last(), new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
				SubmitNodeCollector.this.vertices.add(pose.transform(x, y, z));
				return this;
			}

			@Override
			public VertexConsumer setColor(int color) {
				return this;
			}
		});
	}

	public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType, int color, float width, boolean seeThrough) {
		PoseStack.Pose pose = poseStack.last();
		// Keeps only the shape's overall bounds shifted by the pose; colour, width and see-through
		// are ignored, whereas Minecraft draws every edge.
		this.outlines.add(shape.bounds().move(pose.x(), pose.y(), pose.z()));
	}

	public interface CustomGeometryRenderer {
		void render(PoseStack.Pose pose, VertexConsumer consumer);
	}
}
