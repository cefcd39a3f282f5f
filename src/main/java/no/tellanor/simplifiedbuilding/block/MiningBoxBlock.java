/*
 * A storage block backed by a MiningBoxBlockEntity. Using it with an empty hand opens that
 * entity's menu on the server. Breaking it drops the block's item with the entity's items written
 * into its container component. Both methods look the entity up by position, so it must still be
 * in the level when they run.
 */
package no.tellanor.simplifiedbuilding.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.block.entity.MiningBoxBlockEntity;

public final class MiningBoxBlock extends Block implements EntityBlock {
    public MiningBoxBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed box gets a fresh entity from the mod's registered type.
        return TellaNorSimplifiedBuilding.MINING_BOX_BLOCK_ENTITY.create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The instanceof test also covers a missing entity, which simply skips opening the menu.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MiningBoxBlockEntity box) {
            player.openMenu(box);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The block has no loot table: the box item carries its contents out
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof MiningBoxBlockEntity box) {
            ItemStack stack = new ItemStack(asItem());
            // The stack is filled before super runs, while the entity and its items are still
            // present; no game mode is checked, so creative breaking drops it too.
            stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(box.getItems()));
            popResource(level, pos, stack);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
