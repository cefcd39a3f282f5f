/*
 * Building tool that keeps two selection corners as integer keys in the stack's custom data and
 * acts on them through the player's ClonePlacementState. A block click sets point B; setting point
 * A clears B, so every new selection starts from A. Once both points exist and the placement state
 * has a transform, a right-click first offers the move to MoveStorage and otherwise clones the box
 * to its rotated, mirrored and offset position. Outside creative mode, placing uses up matching
 * items from the inventory or the Mining Box. The two delete methods clear either the selection
 * box or the hologram's footprint and hand the removed blocks back to the player.
 */
package no.tellanor.simplifiedbuilding.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

import no.tellanor.simplifiedbuilding.server.ClonePlacementState;
import no.tellanor.simplifiedbuilding.server.MoveStorage;
import no.tellanor.simplifiedbuilding.util.CloneTransform;

public final class BuildingToolItem extends Item {
    /**
     * 64 × 64 × 64; the cap on box volume checked by placeClone, deleteSelectionArea and
     * deleteCloneArea.
     */
    private static final int MAX_CLONE_BLOCKS = 262144;
    /**
     * Keys of the stack's custom-data tag; a point counts as present only when all three of its
     * keys exist.
     */
    private static final String POS_1_X = "SelectionPos1X";
    private static final String POS_1_Y = "SelectionPos1Y";
    private static final String POS_1_Z = "SelectionPos1Z";
    private static final String POS_2_X = "SelectionPos2X";
    private static final String POS_2_Y = "SelectionPos2Y";
    private static final String POS_2_Z = "SelectionPos2Z";

    public BuildingToolItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (context.getPlayer() == null) {
            return InteractionResult.PASS;
        }

        ItemStack stack = context.getItemInHand();
        BlockPos first = getPointA(stack);
        BlockPos second = getPointB(stack);
        ClonePlacementState.State placement = ClonePlacementState.get(context.getPlayer().getUUID());

        // With a complete selection and an active transform, block clicks pass through so the
        // placement is left to use().
        if (first != null && second != null && placement.hasTransform()) {
            return InteractionResult.PASS; // Only second-phase right-click does anything in use().
        }

        // Only the server writes point B and reports it; point A is kept, so the size text shows
        // whenever A already exists.
        if (!context.getLevel().isClientSide()) {
            setPointB(stack, context.getClickedPos());
            context.getPlayer().sendOverlayMessage(Component.literal(
                    "Point B: " + format(context.getClickedPos()) + selectionSizeText(stack)
            ));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockPos first = getPointA(stack);
        BlockPos second = getPointB(stack);
        ClonePlacementState.State placement = ClonePlacementState.get(player.getUUID());

        // Right-clicking does nothing unless both corners are stored and the placement has a
        // transform.
        if (first == null || second == null || !placement.hasTransform()) {
            return InteractionResult.PASS;
        }

        // The clone runs only on the server, and only when MoveStorage.tryMove returns false; the
        // client returns SUCCESS without touching the world.
        if (!level.isClientSide() && !MoveStorage.tryMove(level, player, first, second, placement, stack)) {
            placeClone(level, player, first, second, placement);
        }
        return InteractionResult.SUCCESS;
    }

    private static void placeClone(Level level, Player player, BlockPos first, BlockPos second, ClonePlacementState.State placement) {
        // Corners are normalized to min/max; for example, A(5,70,-2) and B(1,64,3) give min
        // (1,64,-2), max (5,70,3), width 5, height 7, length 6 and volume 210.
        int minX = Math.min(first.getX(), second.getX());
        int minY = Math.min(first.getY(), second.getY());
        int minZ = Math.min(first.getZ(), second.getZ());
        int maxX = Math.max(first.getX(), second.getX());
        int maxY = Math.max(first.getY(), second.getY());
        int maxZ = Math.max(first.getZ(), second.getZ());
        int width = maxX - minX + 1;
        int length = maxZ - minZ + 1;
        // The product is taken in long so very large boxes cannot overflow int before the limit
        // check.
        long volume = (long) width * (maxY - minY + 1) * length;
        if (volume > MAX_CLONE_BLOCKS) {
            player.sendOverlayMessage(Component.literal("Selection too large. Maximum: " + MAX_CLONE_BLOCKS + " blocks."));
            return;
        }

        // Cast is in range because volume has already been capped at 262144.
        List<StoredBlock> clipboard = new ArrayList<>((int) volume);
        // Every source state is read before any block is written, so when source and target
        // overlap the copy still uses the original blocks.
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    BlockPos source = new BlockPos(x, y, z);
                    BlockState sourceState = level.getBlockState(source);
                    if (sourceState.isAir() && !placement.copyAir()) {
                        continue;
                    }
                    // Coordinates relative to the box's min corner are transformed with the box's
                    // width and length; the target is min corner + placement offset + transformed
                    // offset.
                    BlockPos targetOffset = CloneTransform.transformRelative(x - minX, y - minY, z - minZ, width, length, placement.rotation(), placement.mirrorX(), placement.mirrorZ());
                    BlockPos target = new BlockPos(minX, minY, minZ).offset(placement.offset()).offset(targetOffset);
                    BlockState transformed = transformState(sourceState, placement);
                    clipboard.add(new StoredBlock(target, transformed));
                }
            }
        }

        int placed = 0;
        int missing = 0;
        for (StoredBlock entry : clipboard) {
            // Occupied targets are skipped before any material is charged, so nothing is used up
            // for them.
            if (placement.keepExisting() && !level.getBlockState(entry.target()).isAir()) {
                continue; // Keep-existing mode leaves occupied target positions untouched.
            }
            // A target that already holds the same block costs nothing, and its state is
            // overwritten; otherwise a missing item only adds to the missing count and skips that
            // position.
            if (!level.getBlockState(entry.target()).is(entry.state().getBlock()) && !takeMaterial(player, entry.state())) {
                missing++;
                continue;
            }
            level.setBlock(entry.target(), entry.state(), Block.UPDATE_ALL);
            placed++;
        }

        player.sendOverlayMessage(Component.literal(
                "Clone placed: " + placed + " blocks"
                        + (missing > 0 ? "; missing materials for " + missing : "")
                        + ". Right-click again to repeat; left-click to finish."
        ));
    }

    /**
     * Clears every non-air block in the original selection box, returning each removed block to
     * the player; the stored corners are left unchanged.
     */
    public static void deleteSelectionArea(Level level, Player player, BlockPos first, BlockPos second) {
        int minX = Math.min(first.getX(), second.getX());
        int minY = Math.min(first.getY(), second.getY());
        int minZ = Math.min(first.getZ(), second.getZ());
        int maxX = Math.max(first.getX(), second.getX());
        int maxY = Math.max(first.getY(), second.getY());
        int maxZ = Math.max(first.getZ(), second.getZ());
        long volume = (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
        if (volume > MAX_CLONE_BLOCKS) {
            player.sendOverlayMessage(Component.literal("Selection too large. Maximum: " + MAX_CLONE_BLOCKS + " blocks."));
            return;
        }

        int removed = 0;
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    BlockPos target = new BlockPos(x, y, z);
                    if (!level.getBlockState(target).isAir()) {
                        collectRemovedBlock(level, player, target);
                        level.setBlock(target, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        removed++;
                    }
                }
            }
        }
        player.sendOverlayMessage(Component.literal("Deleted " + removed + " blocks inside the selection. The selection remains active."));
    }

    /**
     * Walks the source box in relative coordinates and maps each through the same transform
     * placeClone uses, so it clears the whole transformed footprint no matter what the source
     * blocks are or how copyAir is set.
     */
    public static void deleteCloneArea(Level level, Player player, BlockPos first, BlockPos second, ClonePlacementState.State placement) {
        int minX = Math.min(first.getX(), second.getX());
        int minY = Math.min(first.getY(), second.getY());
        int minZ = Math.min(first.getZ(), second.getZ());
        int maxX = Math.max(first.getX(), second.getX());
        int maxY = Math.max(first.getY(), second.getY());
        int maxZ = Math.max(first.getZ(), second.getZ());
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        int length = maxZ - minZ + 1;
        if ((long) width * height * length > MAX_CLONE_BLOCKS) {
            player.sendOverlayMessage(Component.literal("Selection too large. Maximum: " + MAX_CLONE_BLOCKS + " blocks."));
            return;
        }

        // Same target origin as placeClone: min corner plus the placement offset.
        BlockPos moved = new BlockPos(minX, minY, minZ).offset(placement.offset());
        int removed = 0;
        for (int y = 0; y < height; y++) {
            for (int z = 0; z < length; z++) {
                for (int x = 0; x < width; x++) {
                    BlockPos offset = CloneTransform.transformRelative(x, y, z, width, length, placement.rotation(), placement.mirrorX(), placement.mirrorZ());
                    BlockPos target = moved.offset(offset);
                    if (!level.getBlockState(target).isAir()) {
                        collectRemovedBlock(level, player, target);
                        level.setBlock(target, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        removed++;
                    }
                }
            }
        }
        player.sendOverlayMessage(Component.literal("Deleted " + removed + " blocks inside the hologram. The hologram remains active."));
    }

    /**
     * Mirrors are applied first, then the rotation; floorMod maps negative counts, so -1 becomes 3
     * and gives COUNTERCLOCKWISE_90.
     */
    private static BlockState transformState(BlockState state, ClonePlacementState.State placement) {
        BlockState result = state;
        if (placement.mirrorX()) result = result.mirror(Mirror.FRONT_BACK);
        if (placement.mirrorZ()) result = result.mirror(Mirror.LEFT_RIGHT);
        Rotation rotation = switch (Math.floorMod(placement.rotation(), 4)) {
            case 1 -> Rotation.CLOCKWISE_90;
            case 2 -> Rotation.CLOCKWISE_180;
            case 3 -> Rotation.COUNTERCLOCKWISE_90;
            default -> Rotation.NONE;
        };
        return result.rotate(rotation);
    }

    private static boolean takeMaterial(Player player, BlockState state) {
        // Creative players and air placements never need materials.
        if (player.isCreative() || state.isAir()) {
            return true;
        }
        Item requiredItem = state.getBlock().asItem();
        // A block with no item form can never be paid for and always ends up in the missing count.
        if (requiredItem == Items.AIR) {
            return false;
        }
        // One item is taken from the first matching inventory slot; only when no slot matches is
        // the Mining Box tried.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack inventoryStack = player.getInventory().getItem(i);
            if (inventoryStack.is(requiredItem)) {
                inventoryStack.shrink(1);
                return true;
            }
        }
        return MiningBoxItem.consume(player, requiredItem);
    }

    /**
     * Creative players get nothing back; everyone else gets the block's pick-block stack, not its
     * loot-table drops.
     */
    private static void collectRemovedBlock(Level level, Player player, BlockPos target) {
        if (player.isCreative()) {
            return;
        }
        ItemStack returned = level.getBlockState(target).getCloneItemStack(level, target, true);
        if (returned.isEmpty()) {
            return;
        }
        // The Mining Box takes what it can first, the rest goes to the inventory, and anything the
        // inventory cannot hold is dropped.
        returned = MiningBoxItem.insert(player, returned);
        if (!returned.isEmpty() && !player.getInventory().add(returned)) {
            player.drop(returned, false);
        }
    }

    /**
     * Writing A always removes B, so a stale second corner cannot pair with the new first one.
     */
    public static void setPointA(ItemStack stack, BlockPos pos) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> writePosition(tag, pos, true));
        clearPointB(stack);
    }

    public static void setPointB(ItemStack stack, BlockPos pos) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> writePosition(tag, pos, false));
    }

    public static BlockPos getPointA(ItemStack stack) {
        return readPosition(stack, true);
    }

    public static BlockPos getPointB(ItemStack stack) {
        return readPosition(stack, false);
    }

    /**
     * Removes both corners in one update of the custom data.
     */
    public static void clearSelection(ItemStack stack) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            removePosition(tag, true);
            removePosition(tag, false);
        });
    }

    /**
     * Clears the selection stored on every Building Tool in the player's inventory.
     */
    public static void clearAllTools(ServerPlayer player) {
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (stack.getItem() instanceof BuildingToolItem) {
                clearSelection(stack);
            }
        }
    }

    private static void clearPointB(ItemStack stack) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> removePosition(tag, false));
    }

    private static void removePosition(CompoundTag tag, boolean first) {
        tag.remove(first ? POS_1_X : POS_2_X);
        tag.remove(first ? POS_1_Y : POS_2_Y);
        tag.remove(first ? POS_1_Z : POS_2_Z);
    }

    private static void writePosition(CompoundTag tag, BlockPos pos, boolean first) {
        if (first) {
            tag.putInt(POS_1_X, pos.getX());
            tag.putInt(POS_1_Y, pos.getY());
            tag.putInt(POS_1_Z, pos.getZ());
        } else {
            tag.putInt(POS_2_X, pos.getX());
            tag.putInt(POS_2_Y, pos.getY());
            tag.putInt(POS_2_Z, pos.getZ());
        }
    }

    private static BlockPos readPosition(ItemStack stack, boolean first) {
        // A stack without custom data reads as an empty tag and so has no points.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!hasPosition(tag, first)) {
            return null;
        }

        String xKey = first ? POS_1_X : POS_2_X;
        String yKey = first ? POS_1_Y : POS_2_Y;
        String zKey = first ? POS_1_Z : POS_2_Z;
        // Defaults of 0 are not reached, because all three keys were checked above.
        return new BlockPos(
                tag.getIntOr(xKey, 0),
                tag.getIntOr(yKey, 0),
                tag.getIntOr(zKey, 0)
        );
    }

    /**
     * For example, A(0,64,0) and B(2,66,4) give " | Selection: 3 × 3 × 5 (45 blocks)"; with either
     * point missing the text is empty.
     */
    private static String selectionSizeText(ItemStack stack) {
        BlockPos first = getPointA(stack);
        BlockPos second = getPointB(stack);
        if (first == null || second == null) {
            return "";
        }
        int width = Math.abs(second.getX() - first.getX()) + 1;
        int height = Math.abs(second.getY() - first.getY()) + 1;
        int length = Math.abs(second.getZ() - first.getZ()) + 1;
        return " | Selection: " + width + " × " + height + " × " + length + " (" + ((long) width * height * length) + " blocks)";
    }

    private static boolean hasPosition(CompoundTag tag, boolean first) {
        String xKey = first ? POS_1_X : POS_2_X;
        String yKey = first ? POS_1_Y : POS_2_Y;
        String zKey = first ? POS_1_Z : POS_2_Z;
        return tag.contains(xKey) && tag.contains(yKey) && tag.contains(zKey);
    }

    private static String format(BlockPos pos) {
        return pos.getX() + ", " + pos.getY() + ", " + pos.getZ();
    }

    /**
     * Pairs a world target with its already mirrored and rotated state, so the placement pass
     * needs no further transform.
     */
    private record StoredBlock(BlockPos target, BlockState state) {
    }
}
