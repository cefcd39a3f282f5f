/*
 * Checks the mining box in three roles: a held item, an active collector and a placed block. The
 * tests open its menu and move stacks by shift-click, switch the active box with G, and let an
 * active box pull nearby drops until its slots are full. They also place and break the box to
 * confirm its contents carry over both ways.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import no.tellanor.simplifiedbuilding.client.MiningBoxScreen;
import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;
import no.tellanor.simplifiedbuilding.item.MiningBoxItem;

import org.junit.jupiter.api.Test;

class MiningBoxTest extends Host {
	@Test
	void menuKeepsItemsAndShiftClickMovesThem() {
		ItemStack box = box();
		hold(box);
		lookAtAir();
		minecraft.startUseItem();
		MiningBoxMenu menu = assertInstanceOf(MiningBoxMenu.class, player.containerMenu);
		assertInstanceOf(MiningBoxScreen.class, minecraft.gui.screen());
		assertEquals(menu.containerId, minecraft.player.containerMenu.containerId);
		ticks(1);
		// Counts 117 fills of this colour, one per slot: 81 box slots plus 36 player slots.
		assertEquals(117, minecraft.lastDrawn.fills.stream().filter(fill -> fill.color() == 0xFF373737).count());

		// Setting a menu slot writes through to the held item's component.
		menu.slots.get(0).set(new ItemStack(Items.STONE, 10));
		assertEquals(10, contents(box).get(0).getCount());
		// Shift-click moves box slot 0 into the player inventory, and the test expects it in
		// hotbar slot 8.
		menu.quickMoveStack(player, 0);
		assertTrue(contents(box).get(0).isEmpty());
		assertEquals(10, player.getInventory().getItem(8).getCount());
		// The box slots come first and the hotbar last, so menu index 116, which is 81 + 36 − 1,
		// is hotbar slot 8; shift-click sends it back to box slot 0.
		menu.quickMoveStack(player, 116);
		assertEquals(10, contents(box).get(0).getCount());

		// Once active, the box takes up the 3 dirt dropped nearby within five ticks. The dirt
		// lands in slot 1 because slot 0 holds the stone.
		MiningBoxItem.activateHeld(player);
		level.addFreshEntity(new ItemEntity(level, 1, 0, 1, new ItemStack(Items.DIRT, 3)));
		ticks(5);
		menu.quickMoveStack(player, 0);
		assertEquals(3, contents(box).get(1).getCount());
	}

	@Test
	void gKeyActivatesOneBox() throws Exception {
		ItemStack first = box();
		ItemStack second = box();
		hold(first);
		player.getInventory().setItem(1, second);
		xdotool("mousemove", "200", "200");
		xdotool("key", "g");
		ticks(1);
		assertEquals("Mining Box active.", overlay());
		assertTrue(first.getItem().isFoil(first));
		player.getInventory().setSelectedSlot(1);
		xdotool("key", "g");
		ticks(1);
		assertFalse(MiningBoxItem.isActive(first));
		assertTrue(MiningBoxItem.isActive(second));
		player.getInventory().setSelectedSlot(2);
		xdotool("key", "g");
		ticks(1);
		assertEquals("Hold a Mining Box to activate it.", overlay());
	}

	@Test
	void activeBoxVacuumsNearbyDropsUntilFull() {
		// 80 full dirt stacks and 60 stone in slot 80 leave room for only 4 more stone.
		List<ItemStack> full = new ArrayList<>(Collections.nCopies(80, new ItemStack(Items.DIRT, 64)));
		full.add(new ItemStack(Items.STONE, 60));
		ItemStack box = box(full.toArray(new ItemStack[0]));
		hold(box);
		MiningBoxItem.activateHeld(player);
		ItemEntity stone = new ItemEntity(level, 3, 0, 3, new ItemStack(Items.STONE, 10));
		ItemEntity dirt = new ItemEntity(level, -3, 0, 0, new ItemStack(Items.DIRT, 5));
		ItemEntity far = new ItemEntity(level, 20, 0, 0, new ItemStack(Items.STONE, 1));
		List.of(stone, dirt, far).forEach(level::addFreshEntity);
		ticks(5);
		// The stone drop gives 4 and keeps 6, the dirt finds no room, and the drop at x 20 is left
		// alone, so all three entities remain.
		assertEquals(64, contents(box).get(80).getCount());
		assertEquals(6, stone.getItem().getCount());
		assertEquals(5, dirt.getItem().getCount());
		assertEquals(3, level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE).size());
	}

	@Test
	void placedBoxKeepsContentsOpensMenuAndDropsItself() {
		player.getAbilities().instabuild = true;
		ItemStack box = box(new ItemStack(Items.STONE, 5));
		hold(box);
		MiningBoxItem.activateHeld(player);
		BlockPos placed = new BlockPos(0, 1, 0);
		lookAt(BlockPos.ZERO);
		// Using the box on the top face of the origin places the block above it, and the held box
		// is no longer active afterwards.
		minecraft.startUseItem();
		assertTrue(level.getBlockState(placed).is(TellaNorSimplifiedBuilding.MINING_BOX_BLOCK));
		assertFalse(MiningBoxItem.isActive(box));

		player.getAbilities().instabuild = false;
		lookAt(placed);
		minecraft.startUseItem();
		MiningBoxMenu menu = assertInstanceOf(MiningBoxMenu.class, player.containerMenu);
		assertEquals(5, menu.slots.get(0).getItem().getCount());
		// Editing the open menu changes the block entity's items, and breaking must carry those
		// items into the dropped box.
		menu.slots.get(1).set(new ItemStack(Items.DIRT, 2));

		// Breaking yields exactly one entity: the box item, with both stacks in its component.
		player.gameMode.destroyBlock(placed);
		List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE);
		assertEquals(1, drops.size());
		ItemStack dropped = drops.get(0).getItem();
		assertTrue(dropped.is(TellaNorSimplifiedBuilding.MINING_BOX));
		assertEquals(5, contents(dropped).get(0).getCount());
		assertEquals(2, contents(dropped).get(1).getCount());
	}
}
