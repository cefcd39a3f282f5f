/*
 * Turns a single-stack block item into a portable 81-slot store whose contents live in its
 * CONTAINER component, plus an "active" flag in its custom data. Using it in the air on the server
 * opens MiningBoxMenu over a SavedContainer that wraps the held stack. The static helpers
 * collectNearbyDrops, insert and consume find the active box with findActive and get its container
 * from container(). That method reuses the container of an open menu on the same stack, and each
 * helper writes the contents back with save(). activateHeld clears the flag on every inventory box
 * before setting it on the held one.
 */
package no.tellanor.simplifiedbuilding.item;

import com.mojang.datafixers.util.Unit;

import java.util.ArrayList;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;

public final class MiningBoxItem extends BlockItem {
	/**
	 * Slot count: nine rows of nine, 81, used both for the container and for the list the stored
	 * contents are copied into.
	 */
	private static final int SIZE = 9 * 9;
	private static final String ACTIVE = "ActiveMiningBox";

	public MiningBoxItem(Block block, Item.Properties properties) {
		// One box per stack keeps each stored inventory tied to a single item, and the empty
		// CONTAINER default gives a new box an explicit empty inventory.
		super(block, properties.stacksTo(1).component(DataComponents.CONTAINER, ItemContainerContents.EMPTY));
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// The client reports success without doing anything, so the menu is only opened by the
		// server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		// The container holds the very stack object in the hand, so its saves land on the held
		// item and container() can match it by identity.
		var container = new SavedContainer(stack);
		player.openMenu(new ExtendedMenuProvider<Unit>() {
			@Override
			public Unit getScreenOpeningData(ServerPlayer player) {
				// No extra opening data is needed, so the unit value is sent.
				return Unit.INSTANCE;
			}

			@Override
			public Component getDisplayName() {
				return Component.translatable("item.tellanor_simplified_building.mining_box");
			}

			@Override
			public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
				return new MiningBoxMenu(containerId, inventory, container);
			}
		});
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// The flag is cleared before placement is attempted, so it is cleared even if placing
		// fails.
		setActive(context.getItemInHand(), false);
		return super.useOn(context);
	}

	@Override
	public boolean isFoil(ItemStack stack) {
		// An active box shows the enchantment glint.
		return isActive(stack) || super.isFoil(stack);
	}

	public static void collectNearbyDrops(Player player) {
		// Only the server-side player collects drops.
		if (!(player instanceof ServerPlayer)) {
			return;
		}
		ItemStack box = findActive(player);
		if (box.isEmpty()) {
			return;
		}

		SavedContainer inventory = container(player, box);
		Level level = player.level();
		// The search box is the player's bounding box grown by 8 blocks in every direction.
		AABB area = player.getBoundingBox().inflate(8);
		for (ItemEntity entity : new ArrayList<>(level.getEntitiesOfClass(ItemEntity.class, area))) {
			// addItem returns what did not fit: 64 cobblestone with room for 40 stores 40, and the
			// entity is left holding 24; a full fit removes the entity.
			ItemStack remaining = inventory.addItem(entity.getItem().copy());
			if (remaining.isEmpty()) {
				entity.discard();
			} else {
				entity.setItem(remaining);
			}
		}
		// Contents are written to the box once, after all drops are handled.
		inventory.save();
	}

	public static void activateHeld(Player player) {
		ItemStack stack = player.getMainHandItem();
		// The main hand is checked first, so if both hands hold a box the main-hand one is
		// activated.
		if (!(stack.getItem() instanceof MiningBoxItem)) {
			stack = player.getOffhandItem();
		}
		if (!(stack.getItem() instanceof MiningBoxItem)) {
			player.sendOverlayMessage(Component.literal("Hold a Mining Box to activate it."));
			return;
		}

		// Clearing every box first leaves the held one as the only flagged box among the inventory
		// slots.
		deactivateAll(player);
		setActive(stack, true);
		player.sendOverlayMessage(Component.literal("Mining Box active."));
	}

	public static ItemStack findActive(Player player) {
		// Returns the first flagged box in slot order, or EMPTY when none is flagged.
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.getItem() instanceof MiningBoxItem && isActive(stack)) {
				return stack;
			}
		}
		return ItemStack.EMPTY;
	}

	private static void deactivateAll(Player player) {
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
			ItemStack stack = player.getInventory().getItem(i);
			if (stack.getItem() instanceof MiningBoxItem) {
				setActive(stack, false);
			}
		}
	}

	public static boolean isActive(ItemStack stack) {
		// A box that never had the flag written reads as inactive.
		CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
		return tag.getBooleanOr(ACTIVE, false);
	}

	private static void setActive(ItemStack stack, boolean active) {
		// The update rewrites only this key, so other custom data on the stack is kept.
		CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(ACTIVE, active));
	}

	/**
	 * Returns the part of the stack that did not fit; with no active box the given stack itself is
	 * returned, untouched.
	 */
	public static ItemStack insert(Player player, ItemStack stack) {
		ItemStack box = findActive(player);
		if (box.isEmpty()) {
			return stack;
		}
		SavedContainer inventory = container(player, box);
		// A copy is added so the caller's stack is not changed by the container.
		ItemStack remaining = inventory.addItem(stack.copy());
		inventory.save();
		return remaining;
	}

	/**
	 * Takes one item of the given type from the active box and reports whether one was found;
	 * without an active box it returns false.
	 */
	public static boolean consume(Player player, Item item) {
		ItemStack box = findActive(player);
		if (box.isEmpty()) {
			return false;
		}
		SavedContainer inventory = container(player, box);
		ItemStack removed = inventory.removeItemType(item, 1);
		inventory.save();
		return !removed.isEmpty();
	}

	private static SavedContainer container(Player player, ItemStack box) {
		// A menu open on the box saves its own copy of the contents, so changes go through that copy
		if (player.containerMenu instanceof MiningBoxMenu menu && menu.slots.get(0).container instanceof SavedContainer open && open.box == box) {
			return open;
		}
		return new SavedContainer(box);
	}

	/**
	 * A SimpleContainer mirroring one box stack: after loading, every change is written back to
	 * the stack's CONTAINER component.
	 */
	private static final class SavedContainer extends SimpleContainer {
		private final ItemStack box;
		/**
		 * True only while the constructor fills slots, so the setChanged calls from those setItem
		 * calls do not write a half-filled inventory back to the box.
		 */
		private boolean loading;

		private SavedContainer(ItemStack box) {
			super(SIZE);
			this.box = box;
			this.loading = true;
			NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
			// Stored items fill the list in slot order; any slots not stored stay empty.
			box.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
			for (int i = 0; i < SIZE; i++) {
				super.setItem(i, items.get(i));
			}
			this.loading = false;
		}

		@Override
		public void setChanged() {
			super.setChanged();
			if (!this.loading) {
				this.save();
			}
		}

		private void save() {
			// Builds a fresh component value from the current slots and replaces the old one on
			// the box.
			this.box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
		}
	}
}
