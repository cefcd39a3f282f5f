/*
 * Container menu for the Mining Box: a 9×9 grid of 81 box slots with the player's standard
 * inventory slots below it. Slot indices 0–80 belong to the box and every higher index to the
 * player, and shift-clicking moves stacks across that boundary. The constructor calls startOpen on
 * the container and removed calls stopOpen, so the container sees matched open and close calls for
 * each player.
 */
package no.tellanor.simplifiedbuilding.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

public final class MiningBoxMenu extends AbstractContainerMenu {
    /**
     * 9 rows × 9 columns; also the first menu index that belongs to the player's inventory.
     */
    public static final int BOX_SLOTS = 81;
    private final Container container;

    public MiningBoxMenu(int syncId, Inventory playerInventory) {
        // Uses a new empty SimpleContainer of the required size when no backing container is
        // given.
        this(syncId, playerInventory, new SimpleContainer(BOX_SLOTS));
    }

    public MiningBoxMenu(int syncId, Inventory playerInventory, Container container) {
        super(TellaNorSimplifiedBuilding.MINING_BOX_MENU, syncId);
        // Throws if the given container has fewer than 81 slots, so the slot loop below never goes
        // out of range.
        checkContainerSize(container, BOX_SLOTS);
        this.container = container;
        container.startOpen(playerInventory.player);
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                // Container index is column + row * 9; for example, row 2, column 3 is index 21,
                // drawn at x = 8 + 3*18 = 62 and y = 18 + 2*18 = 54.
                addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        addStandardInventorySlots(playerInventory, 8, 85 + 100);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack movedStack = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return movedStack;
        }
        ItemStack stack = slot.getItem();
        movedStack = stack.copy();
        // Box stacks go to the player's slots, filled from the end of the menu backward; player
        // stacks go into box slots 0–80 from the front.
        if (index < BOX_SLOTS) {
            if (!moveItemStackTo(stack, BOX_SLOTS, slots.size(), true)) {
                // Returning EMPTY tells the caller that nothing moved.
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, BOX_SLOTS, false)) {
            return ItemStack.EMPTY;
        }
        // An emptied source slot is cleared outright; a partly moved stack only marks the slot
        // changed so the smaller count syncs.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return movedStack;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        // Matches the startOpen call made in the constructor.
        super.removed(player);
        container.stopOpen(player);
    }
}
