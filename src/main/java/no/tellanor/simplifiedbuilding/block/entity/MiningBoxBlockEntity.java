/*
 * Keeps the items of a placed mining box in a container sized by MiningBoxMenu.BOX_SLOTS. The
 * stacks are written and read through the block entity save and load hooks, and they are seeded
 * from the item's CONTAINER component when the block is placed. The container passes its change
 * notices to the block entity, and createMenu gives that same container to MiningBoxMenu, so edits
 * in an open screen land in this entity's storage.
 */
package no.tellanor.simplifiedbuilding.block.entity;

import com.mojang.datafixers.util.Unit;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;

public final class MiningBoxBlockEntity extends BlockEntity implements ExtendedMenuProvider<Unit> {
    /**
     * The anonymous override sends container changes to the block entity's setChanged, so edits
     * made through the menu mark this entity as needing a save.
     */
    private final SimpleContainer items = new SimpleContainer(MiningBoxMenu.BOX_SLOTS) {
        @Override
        public void setChanged() {
            MiningBoxBlockEntity.this.setChanged();
        }
    };

    public MiningBoxBlockEntity(BlockPos pos, BlockState state) {
        super(TellaNorSimplifiedBuilding.MINING_BOX_BLOCK_ENTITY, pos, state);
    }

    /**
     * Returns the backing container's stack list, which is the list the component, load and save
     * hooks below pass to copyInto and ContainerHelper.
     */
    public NonNullList<ItemStack> getItems() {
        return this.items.getItems();
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        // Runs when the block is placed from an item. A box item with no CONTAINER component falls
        // back to EMPTY rather than null.
        components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(this.items.getItems());
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // ContainerHelper fills the list by slot index, so the saved slots line up with the
        // BOX_SLOTS-sized list.
        ContainerHelper.loadAllItems(input, this.items.getItems());
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Writes the same list that loadAdditional reads, so the contents survive the block being
        // unloaded.
        ContainerHelper.saveAllItems(output, this.items.getItems());
    }

    @Override
    public Unit getScreenOpeningData(ServerPlayer player) {
        // The menu needs no extra opening data, so the Unit singleton is sent.
        return Unit.INSTANCE;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.tellanor_simplified_building.mining_box");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The menu receives this entity's container itself, so a slot set in the open screen
        // changes the stored items and triggers the setChanged override.
        return new MiningBoxMenu(containerId, inventory, this.items);
    }
}
