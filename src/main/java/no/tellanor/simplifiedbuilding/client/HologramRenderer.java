/*
 * Draws the building tool's clone preview in the world each frame, hooked before translucent
 * terrain. From the held tool's two corners it derives the selection box, and reads the transform
 * through ClonePreviewState's getters, which may reset it for a new selection. When the clone has
 * been moved and the box holds at most MAX_PREVIEW_BLOCKS positions, each copied block becomes a
 * slightly shrunk filled cube at the place given by CloneTransform.transformRelative. An outline
 * of the whole box is drawn either way, at the selection when unmoved and at the offset spot
 * otherwise. Geometry is built in world coordinates and shifted by the camera position.
 */
package no.tellanor.simplifiedbuilding.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.util.CloneTransform;

final class HologramRenderer {
    /**
     * Upper bound on selection volume for the per-block fill; larger selections show only the
     * outline. It also caps the list's starting capacity.
     */
    private static final int MAX_PREVIEW_BLOCKS = 65_536;

    private HologramRenderer() {
    }

    static void register() {
        LevelRenderEvents.BEFORE_TRANSLUCENT_TERRAIN.register(HologramRenderer::render);
    }

    private static void render(LevelRenderContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.level == null) {
            return;
        }

        ItemStack stack = heldTool(minecraft);
        if (!stack.is(TellaNorSimplifiedBuilding.BUILDING_TOOL)) {
            return;
        }

        BlockPos a = BuildingToolItem.getPointA(stack);
        BlockPos b = BuildingToolItem.getPointB(stack);
        if (a == null || b == null) {
            return;
        }

        int minX = Math.min(a.getX(), b.getX());
        int minY = Math.min(a.getY(), b.getY());
        int minZ = Math.min(a.getZ(), b.getZ());
        int maxX = Math.max(a.getX(), b.getX());
        int maxY = Math.max(a.getY(), b.getY());
        int maxZ = Math.max(a.getZ(), b.getZ());

        // Corners are inclusive, hence the +1: corners (0,0,0) and (9,4,2) give 10 x 5 x 3 = 150
        // blocks.
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        int depth = maxZ - minZ + 1;

        // Multiplied as long so a huge selection can't overflow int before the limit check.
        long potentialBlocks = (long) width * height * depth;
        BlockPos cloneOffset = ClonePreviewState.getOffset(stack);
        int rotation = ClonePreviewState.getRotation(stack);
        boolean mirrorX = ClonePreviewState.isMirrorX(stack);
        boolean mirrorZ = ClonePreviewState.isMirrorZ(stack);
        boolean moved = !cloneOffset.equals(BlockPos.ZERO) || rotation != 0 || mirrorX || mirrorZ;
        ArrayList<AABB> blockBoxes = new ArrayList<>((int) Math.min(potentialBlocks, MAX_PREVIEW_BLOCKS));
        if (moved && potentialBlocks <= MAX_PREVIEW_BLOCKS) {
            BlockPos origin = new BlockPos(minX, minY, minZ).offset(cloneOffset);
            for (int y = 0; y < height; y++) {
                for (int z = 0; z < depth; z++) {
                    for (int x = 0; x < width; x++) {
                        BlockPos sourcePos = new BlockPos(minX + x, minY + y, minZ + z);
                        // With copyAir off, air source blocks get no cube.
                        if (minecraft.level.getBlockState(sourcePos).isAir() && !ClonePreviewState.isCopyAir()) {
                            continue;
                        }

                        // Coordinates relative to the minimum corner go in, and the result is
                        // added to the shifted origin.
                        BlockPos previewOffset = CloneTransform.transformRelative(
                                x,
                                y,
                                z,
                                width,
                                depth,
                                rotation,
                                mirrorX,
                                mirrorZ
                        );
                        BlockPos target = origin.offset(previewOffset);
                        // Shrinking each side by 0.035 leaves a visible gap between neighbouring
                        // cubes.
                        blockBoxes.add(new AABB(target).inflate(-0.035D));
                    }
                }
            }
        }

        // An odd number of quarter turns swaps the horizontal extents. The 10 x 5 x 3 box at
        // rotation 1 is outlined 3 wide on X and 10 deep on Z, with height unchanged.
        int previewWidth = (rotation & 1) == 0 ? width : depth;
        int previewDepth = (rotation & 1) == 0 ? depth : width;
        // When unmoved the offset is ZERO anyway, so both branches give the selection's own
        // minimum corner.
        BlockPos previewStart = moved ? new BlockPos(minX, minY, minZ).offset(cloneOffset) : new BlockPos(minX, minY, minZ);
        AABB box = new AABB(
                previewStart.getX(),
                previewStart.getY(),
                previewStart.getZ(),
                previewStart.getX() + previewWidth,
                previewStart.getY() + height,
                previewStart.getZ() + previewDepth
        );

        PoseStack poseStack = context.poseStack();
        Vec3 cameraPos = context.levelState().cameraRenderState.pos;
        // Pushed and popped around the camera shift so the translation doesn't leak past this
        // method.
        poseStack.pushPose();
        poseStack.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);
        int fillColor = ARGB.colorFromFloat(0.12F, 0.2F, 0.75F, 1.0F);
        // Only the outline colour depends on moved; the fill colour is fixed.
        int outlineColor = ARGB.colorFromFloat(
                0.98F,
                moved ? 0.15F : 0.1F,
                moved ? 0.65F : 1.0F,
                moved ? 1.0F : 0.25F
        );
        // The lambda captures blockBoxes, so no fill geometry is emitted when the list is empty,
        // as when unmoved or over the limit.
        context.submitNodeCollector().submitCustomGeometry(poseStack, RenderTypes.debugFilledBox(), (pose, vertexConsumer) -> {
            for (AABB blockBox : blockBoxes) {
                drawFilledBox(pose, vertexConsumer, blockBox, fillColor);
            }
        });
        // Submitted even when no cubes were built, so an oversized selection still shows its
        // bounds.
        context.submitNodeCollector().submitShapeOutline(
                poseStack,
                Shapes.create(box),
                RenderTypes.lines(),
                outlineColor,
                5.0F,
                true
        );
        poseStack.popPose();
    }

    private static ItemStack heldTool(Minecraft minecraft) {
        ItemStack mainHand = minecraft.player.getMainHandItem();
        return mainHand.is(TellaNorSimplifiedBuilding.BUILDING_TOOL) ? mainHand : minecraft.player.getOffhandItem();
    }

    /**
     * Emits six faces of four vertices each, in the order -Z, +Z, -X, +X, +Y, -Y, for 24 vertices
     * in total.
     */
    private static void drawFilledBox(PoseStack.Pose pose, VertexConsumer vertexConsumer, AABB box, int color) {
        vertex(vertexConsumer, pose, box.minX, box.minY, box.minZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.minY, box.minZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.minZ, color);
        vertex(vertexConsumer, pose, box.minX, box.maxY, box.minZ, color);

        vertex(vertexConsumer, pose, box.maxX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.minX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.minX, box.maxY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.maxZ, color);

        vertex(vertexConsumer, pose, box.minX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.minX, box.minY, box.minZ, color);
        vertex(vertexConsumer, pose, box.minX, box.maxY, box.minZ, color);
        vertex(vertexConsumer, pose, box.minX, box.maxY, box.maxZ, color);

        vertex(vertexConsumer, pose, box.maxX, box.minY, box.minZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.minZ, color);

        vertex(vertexConsumer, pose, box.minX, box.maxY, box.minZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.minZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.maxY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.minX, box.maxY, box.maxZ, color);

        vertex(vertexConsumer, pose, box.minX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.minY, box.maxZ, color);
        vertex(vertexConsumer, pose, box.maxX, box.minY, box.minZ, color);
        vertex(vertexConsumer, pose, box.minX, box.minY, box.minZ, color);
    }

    /**
     * World coordinates are narrowed to float; the pose, already shifted by the camera, places
     * them.
     */
    private static void vertex(VertexConsumer vertexConsumer, PoseStack.Pose pose, double x, double y, double z, int color) {
        vertexConsumer.addVertex(pose, (float) x, (float) y, (float) z).setColor(color);
    }
}
