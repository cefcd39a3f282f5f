/*
 * Shared base for the in-game tests. Before each test it gets the client from Launcher.start and
 * restores a known state: air around the origin, no item drops, an empty inventory, a fixed player
 * pose, no open screen and cleared clone state on both sides. Subclasses use its helpers to hold
 * items, aim the client's hit result, fill regions, build and read mining box items, advance ticks
 * and send OS-level input.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import no.tellanor.simplifiedbuilding.client.ClonePreviewState;
import no.tellanor.simplifiedbuilding.server.ClonePlacementState;

import org.junit.jupiter.api.BeforeEach;

import standin.Launcher;

public abstract class Host {
	/**
	 * Query box for item entities, reaching past the cleared region.
	 */
	protected static final AABB EVERYWHERE = new AABB(-64, -64, -64, 64, 64, 64);
	protected Minecraft minecraft;
	protected ServerPlayer player;
	protected ServerLevel level;

	@BeforeEach
	void resetWorld() throws Exception {
		minecraft = Launcher.start();
		player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
		level = player.level();
		// Clears 25 × 17 × 25 cells, from -12 to 12 on X and Z and -4 to 12 on Y, so each test
		// builds on air.
		for (int x = -12; x <= 12; x++) {
			for (int y = -4; y <= 12; y++) {
				for (int z = -12; z <= 12; z++) {
					level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				}
			}
		}
		// Removes leftover drops so that drop counts start from zero.
		level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE).forEach(ItemEntity::discard);
		Inventory inventory = player.getInventory();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			inventory.setItem(slot, ItemStack.EMPTY);
		}
		inventory.setSelectedSlot(0);
		player.getAbilities().instabuild = false;
		player.setShiftKeyDown(false);
		// Server and client players both stand at 0.5, 0, 0.5 with yaw and pitch 0. View-based
		// scrolling and camera-relative outlines depend on this pose.
		player.setPos(0.5, 0, 0.5);
		minecraft.player.setPos(0.5, 0, 0.5);
		minecraft.player.setXRot(0);
		minecraft.player.setYRot(0);
		minecraft.setScreenAndShow(null);
		minecraft.hitResult = null;
		// Resets the server placement state and the client preview so no transform carries over
		// between tests.
		ClonePlacementState.clear(player.getUUID());
		ClonePreviewState.reset();
	}

	protected void hold(ItemStack stack) {
		player.getInventory().setItem(0, stack);
	}

	protected void lookAt(BlockPos pos, Direction face) {
		// Sets the client's hit result directly instead of turning the camera, so clicks act on
		// the given block and face.
		minecraft.hitResult = new BlockHitResult(new Vec3(pos.getX(), pos.getY(), pos.getZ()), face, pos, false);
	}

	protected void lookAt(BlockPos pos) {
		lookAt(pos, Direction.UP);
	}

	protected void lookAtAir() {
		// A miss result makes clicks behave as if aimed at nothing.
		minecraft.hitResult = BlockHitResult.miss(new Vec3(0, 10, 0), Direction.UP, new BlockPos(0, 10, 0));
	}

	/**
	 * Each loop counts upward, so from must be the lower corner on every axis; on any axis where
	 * it is higher, nothing is filled.
	 */
	protected void fill(BlockPos from, BlockPos to, Block block) {
		for (int x = from.getX(); x <= to.getX(); x++) {
			for (int y = from.getY(); y <= to.getY(); y++) {
				for (int z = from.getZ(); z <= to.getZ(); z++) {
					level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
				}
			}
		}
	}

	/**
	 * The stacks are stored in slot order, so the first argument becomes slot 0.
	 */
	protected static ItemStack box(ItemStack... contents) {
		ItemStack box = new ItemStack(TellaNorSimplifiedBuilding.MINING_BOX);
		box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(contents)));
		return box;
	}

	protected static NonNullList<ItemStack> contents(ItemStack box) {
		// The box is read as 81 slots, matching the slot indices the tests use, up to 80.
		NonNullList<ItemStack> items = NonNullList.withSize(81, ItemStack.EMPTY);
		box.get(DataComponents.CONTAINER).copyInto(items);
		return items;
	}

	protected String overlay() {
		return minecraft.gui.overlayMessage().getString();
	}

	protected int count(net.minecraft.world.item.Item item) {
		int total = 0;
		Inventory inventory = player.getInventory();
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			// Counts every inventory slot, armour and offhand included.
			total += inventory.getItem(slot).is(item) ? inventory.getItem(slot).getCount() : 0;
		}
		return total;
	}

	protected static void ticks(int count) {
		for (int tick = 0; tick < count; tick++) {
			Launcher.tick();
		}
	}

	/**
	 * Requires xdotool to exit with 0, then polls GLFW ten times at 10 ms intervals so the window
	 * takes in the synthetic input before the test goes on.
	 */
	protected void xdotool(String... args) throws Exception {
		List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList(args));
		command.add(0, "xdotool");
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
		for (int poll = 0; poll < 10; poll++) {
			Thread.sleep(10);
			org.lwjgl.glfw.GLFW.glfwPollEvents();
		}
	}
}
