// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
	private final Inventory inventory;
	private final Abilities abilities;
	public AbstractContainerMenu containerMenu;
	private int containerCounter;

	protected Player(Level level, UUID uuid, Inventory inventory, Abilities abilities) {
		super(level, uuid);
		this.inventory = inventory == null ? new Inventory(this) : inventory;
		this.abilities = abilities;
	}

	public Inventory getInventory() {
		return this.inventory;
	}

	public Abilities getAbilities() {
		return this.abilities;
	}

	public boolean isCreative() {
		return this.abilities.instabuild;
	}

	public ItemStack getMainHandItem() {
		return this.inventory.getSelectedItem();
	}

	public ItemStack getOffhandItem() {
		return this.inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
	}

	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		// Spawns the item at rest; Minecraft also tosses it.
		ItemEntity entity = new ItemEntity(level(), position().x, position().y + 1.3D, position().z, stack);
		level().addFreshEntity(entity);
		return entity;
	}

	public void sendOverlayMessage(Component message) {
		Minecraft.getInstance().gui.setOverlayMessage(message, false);
	}

	public void openMenu(MenuProvider provider) {
		this.containerCounter = this.containerCounter % 100 + 1;
		this.containerMenu = provider.createMenu(this.containerCounter, this.inventory, this);
		// Builds the menu and screen at once, whereas Minecraft's server player sends a packet so
		// the client opens the screen.
		MenuScreens.create(this.containerMenu.getType(), Minecraft.getInstance(), this.containerCounter, provider.getDisplayName());
	}
}
