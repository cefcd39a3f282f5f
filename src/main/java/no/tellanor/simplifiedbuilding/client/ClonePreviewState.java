/*
 * Keeps the client-side clone settings for the building tool in static fields shared by every
 * caller: offset, quarter-turn rotation, X/Z mirroring, and the copy-air and keep-existing flags.
 * Each change is mirrored to the server through a CloneStatePayload. Input handlers first check
 * canMove, then change the fields, send the full state and show a status overlay message. Before a
 * transform is read or changed, refreshSelection compares a signature of the tool's two corners
 * with the last one seen, and puts offset, rotation and mirroring back to identity when the
 * selection changed. HologramRenderer reads the same getters each frame.
 */
package no.tellanor.simplifiedbuilding.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.network.ClearSelectionPayload;
import no.tellanor.simplifiedbuilding.network.CloneStatePayload;
import no.tellanor.simplifiedbuilding.network.DeleteClonePayload;

import org.lwjgl.glfw.GLFW;

public final class ClonePreviewState {
    /**
     * Translation from the selection's minimum corner to the clone's minimum corner; ZERO means
     * not moved.
     */
    private static BlockPos offset = BlockPos.ZERO;
    /**
     * Clockwise quarter turns, kept in 0..3 by the mask in rotateClockwise and shown as rotation *
     * 90 degrees.
     */
    private static int rotation;
    private static boolean mirrorX;
    private static boolean mirrorZ;
    /**
     * copyAir and keepExisting survive a change of selection; only reset() clears them.
     */
    private static boolean copyAir;
    private static boolean keepExisting;
    /**
     * Signature of the corner pair last seen by refreshSelection. Long.MIN_VALUE is also what
     * signature returns when a corner is missing, so starting here means an empty selection never
     * triggers a reset or a send.
     */
    private static long selectionSignature = Long.MIN_VALUE;

    private ClonePreviewState() {
    }

    /**
     * Each transform getter runs refreshSelection first, so a changed selection reads as identity
     * instead of the old transform.
     */
    public static BlockPos getOffset(ItemStack stack) {
        refreshSelection(stack);
        return offset;
    }

    public static int getRotation(ItemStack stack) {
        refreshSelection(stack);
        return rotation;
    }

    public static boolean isMirrorX(ItemStack stack) {
        refreshSelection(stack);
        return mirrorX;
    }

    public static boolean isMirrorZ(ItemStack stack) {
        refreshSelection(stack);
        return mirrorZ;
    }

    /**
     * The two flags are read without a refresh because a new selection leaves them as they are.
     */
    public static boolean isCopyAir() {
        return copyAir;
    }

    public static boolean isKeepExisting() {
        return keepExisting;
    }

    /**
     * Gate for the edit actions: false with no player or level, while any screen is open, or when
     * the held stack is not the tool or lacks either corner.
     */
    public static boolean canMove(Minecraft minecraft) {
        if (minecraft.player == null || minecraft.level == null || minecraft.gui.screen() != null) {
            return false;
        }
        ItemStack stack = heldTool(minecraft);
        return stack.is(TellaNorSimplifiedBuilding.BUILDING_TOOL)
                && BuildingToolItem.getPointA(stack) != null
                && BuildingToolItem.getPointB(stack) != null;
    }

    /**
     * Active only when position, rotation or mirroring differ from identity; copyAir or
     * keepExisting alone don't count.
     */
    public static boolean hasActiveClone(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return false;
        }
        ItemStack stack = heldTool(minecraft);
        refreshSelection(stack);
        return !offset.equals(BlockPos.ZERO) || rotation != 0 || mirrorX || mirrorZ;
    }

    /**
     * Clears the corners on the local stack when it is the tool, resets all state including both
     * flags and the signature, then asks the server to clear too. Unlike the other actions it
     * skips canMove, so it also runs with a screen open.
     */
    public static void clearActiveClone(Minecraft minecraft) {
        if (minecraft.player == null) {
            return;
        }

        ItemStack stack = heldTool(minecraft);
        if (stack.is(TellaNorSimplifiedBuilding.BUILDING_TOOL)) {
            BuildingToolItem.clearSelection(stack);
        }
        reset();
        ClientPlayNetworking.send(ClearSelectionPayload.INSTANCE);
    }

    public static void moveFromScroll(Minecraft minecraft, double scrollY) {
        // A zero scroll is ignored; any positive amount moves +1 and any negative amount -1,
        // however large the wheel step.
        if (!canMove(minecraft) || scrollY == 0.0D) {
            return;
        }

        ItemStack stack = heldTool(minecraft);
        refreshSelection(stack);

        int amount = scrollY > 0.0D ? 1 : -1;
        int dx = 0;
        int dy = 0;
        int dz = 0;

        long window = minecraft.getWindow().handle();
        boolean forceX = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_X) == GLFW.GLFW_PRESS;
        boolean forceY = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_Y) == GLFW.GLFW_PRESS;
        boolean forceZ = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_Z) == GLFW.GLFW_PRESS;
        // Held axis keys override the view direction; if several are held, X wins over Y and Y
        // over Z.
        if (forceX || forceY || forceZ) {
            if (forceX) {
                dx = amount;
            } else if (forceY) {
                dy = amount;
            } else {
                dz = amount;
            }
        } else {
            // Otherwise the axis the player looks along most is used, with ties going to Y, then
            // X. The sign follows the look vector, so scrolling up moves toward where the player
            // looks. E.g. look (0.6, -0.2, 0.77) picks Z, and scrolling down gives dz = -1.
            Vec3 look = minecraft.player.getLookAngle();
            double absX = Math.abs(look.x);
            double absY = Math.abs(look.y);
            double absZ = Math.abs(look.z);

            if (absY >= absX && absY >= absZ) {
                dy = look.y >= 0.0D ? amount : -amount;
            } else if (absX >= absZ) {
                dx = look.x >= 0.0D ? amount : -amount;
            } else {
                dz = look.z >= 0.0D ? amount : -amount;
            }
        }

        offset = offset.offset(dx, dy, dz);
        sendStateToServer();
        showStatus(minecraft, axisName(forceX, forceY, forceZ));
    }

    /**
     * Does nothing and returns false unless the crosshair is on a block.
     */
    public static boolean moveToTarget(Minecraft minecraft) {
        if (!canMove(minecraft) || !(minecraft.hitResult instanceof BlockHitResult hitResult)
                || hitResult.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        ItemStack stack = heldTool(minecraft);
        refreshSelection(stack);
        BlockPos a = BuildingToolItem.getPointA(stack);
        BlockPos b = BuildingToolItem.getPointB(stack);
        if (a == null || b == null) {
            return false;
        }

        BlockPos selectionMin = new BlockPos(
                Math.min(a.getX(), b.getX()),
                Math.min(a.getY(), b.getY()),
                Math.min(a.getZ(), b.getZ())
        );
        // The block beside the clicked face becomes the new minimum corner. E.g. selection min
        // (10, 64, 10) and the top face of (20, 63, 5) give target (20, 64, 5) and offset (10, 0,
        // -5). Rotation and mirroring are kept.
        BlockPos target = hitResult.getBlockPos().relative(hitResult.getDirection());
        offset = target.subtract(selectionMin);
        sendStateToServer();
        showStatus(minecraft, "target");
        return true;
    }

    public static void rotateClockwise(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return;
        }

        ItemStack stack = heldTool(minecraft);
        refreshSelection(stack);
        // Masking with 3 wraps a fourth turn from 3 back to 0.
        rotation = (rotation + 1) & 3;
        sendStateToServer();
        showStatus(minecraft, "rotate");
    }

    public static void mirrorFacing(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return;
        }

        ItemStack stack = heldTool(minecraft);
        refreshSelection(stack);
        // A horizontal facing along X flips mirrorX; north or south flips mirrorZ.
        if (minecraft.player.getDirection().getAxis() == Direction.Axis.X) {
            mirrorX = !mirrorX;
        } else {
            mirrorZ = !mirrorZ;
        }
        sendStateToServer();
        showStatus(minecraft, "mirror");
    }

    public static void toggleCopyAir(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return;
        }
        copyAir = !copyAir;
        sendStateToServer();
        showStatus(minecraft, "Copy Air");
    }

    public static void toggleKeepExisting(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return;
        }
        keepExisting = !keepExisting;
        sendStateToServer();
        showStatus(minecraft, "Keep Existing");
    }

    public static void deleteCloneArea(Minecraft minecraft) {
        if (!canMove(minecraft)) {
            return;
        }
        // Read before sending, only to choose the message text; the same payload is sent either
        // way.
        boolean useHologram = hasActiveClone(minecraft);
        ClientPlayNetworking.send(new DeleteClonePayload(false));
        if (minecraft.player != null) {
            minecraft.player.sendOverlayMessage(Component.literal(useHologram
                    ? "Deleting blocks inside hologram..."
                    : "Deleting blocks inside selection..."));
        }
    }

    /**
     * Resetting the signature as well means the next refresh that sees a selection treats it as
     * new and sends identity state.
     */
    public static void reset() {
        offset = BlockPos.ZERO;
        rotation = 0;
        mirrorX = false;
        mirrorZ = false;
        copyAir = false;
        keepExisting = false;
        selectionSignature = Long.MIN_VALUE;
    }

    /**
     * Every send carries all six values, not just the one that changed.
     */
    private static void sendStateToServer() {
        ClientPlayNetworking.send(new CloneStatePayload(offset, rotation, mirrorX, mirrorZ, copyAir, keepExisting));
    }

    /**
     * Main hand wins; otherwise the offhand stack is returned even when it is not the tool, so
     * callers test it with is().
     */
    private static ItemStack heldTool(Minecraft minecraft) {
        ItemStack mainHand = minecraft.player.getMainHandItem();
        return mainHand.is(TellaNorSimplifiedBuilding.BUILDING_TOOL) ? mainHand : minecraft.player.getOffhandItem();
    }

    /**
     * Sends the identity transform at once, since the previous send held the old selection's
     * transform.
     */
    private static void refreshSelection(ItemStack stack) {
        long signature = signature(BuildingToolItem.getPointA(stack), BuildingToolItem.getPointB(stack));
        if (signature != selectionSignature) {
            selectionSignature = signature;
            offset = BlockPos.ZERO;
            rotation = 0;
            mirrorX = false;
            mirrorZ = false;
            sendStateToServer();
        }
    }

    /**
     * Mixes both packed positions with a 17/31 hash. The order of a and b matters, so swapping the
     * corners counts as a new selection even though the box is the same.
     */
    private static long signature(BlockPos a, BlockPos b) {
        if (a == null || b == null) {
            return Long.MIN_VALUE;
        }
        return 31L * (31L * 17L + a.asLong()) + b.asLong();
    }

    private static String axisName(boolean forceX, boolean forceY, boolean forceZ) {
        if (forceX) {
            return "X lock";
        }
        if (forceY) {
            return "Y lock";
        }
        if (forceZ) {
            return "Z lock";
        }
        return "view direction";
    }

    private static void showStatus(Minecraft minecraft, String label) {
        if (minecraft.player == null) {
            return;
        }
        // After one rotation from identity this reads "rotate | Offset 0, 0, 0 | Rotation 90° |
        // Copy Air OFF | Keep Existing OFF".
        minecraft.player.sendOverlayMessage(Component.literal(label + " | Offset "
                + offset.getX() + ", " + offset.getY() + ", " + offset.getZ()
                + " | Rotation " + (rotation * 90) + "° | Copy Air " + onOff(copyAir)
                + " | Keep Existing " + onOff(keepExisting)));
    }

    private static String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }
}
