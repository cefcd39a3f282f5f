/*
 * Checks the vein paxel tiers. Sneaking breaks connected blocks of the target type up to a tier
 * limit, while standing or an unaccepted block breaks just one. A tier too low for iron ore drops
 * nothing, and the vein stops when the tool breaks. Anvils then raise a paxel one tier at a time
 * while keeping its damage and custom data.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VeinPaxelTest extends Host {
	/**
	 * Indexes SURVIVAL_TOOLS. The anvil test relies on index + 1 being the next tier up.
	 */
	private static Item tier(int index) {
		return TellaNorSimplifiedBuilding.SURVIVAL_TOOLS.get(index).item();
	}

	private int mine(ItemStack paxel, boolean sneaking, Block block) {
		// Fills 5 × 3 × 5 = 75 cells with the target and puts dirt in one of them, leaving 74. The
		// return value is how many targets were broken.
		fill(new BlockPos(-2, 0, -2), new BlockPos(2, 2, 2), block);
		level.setBlock(new BlockPos(1, 1, 1), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		hold(paxel);
		player.setShiftKeyDown(sneaking);
		lookAt(new BlockPos(0, 0, 0));
		minecraft.startAttack();
		int left = 0;
		for (int x = -2; x <= 2; x++) {
			for (int y = 0; y <= 2; y++) {
				for (int z = -2; z <= 2; z++) {
					left += level.getBlockState(new BlockPos(x, y, z)).is(block) ? 1 : 0;
				}
			}
		}
		return 74 - left;
	}

	private int dropped() {
		return level.getEntitiesOfClass(ItemEntity.class, EVERYWHERE).stream().mapToInt(entity -> entity.getItem().getCount()).sum();
	}

	@Test
	void sneakingBreaksConnectedBlocksUpToTheTierLimit() {
		ItemStack paxel = new ItemStack(tier(1));
		// Tier 1 stops at 12 blocks, each one dropping an item and adding one damage, and the dirt
		// cell in the vein area is untouched.
		assertEquals(12, mine(paxel, true, Blocks.STONE));
		assertEquals(12, dropped());
		assertEquals(12, paxel.get(DataComponents.DAMAGE));
		assertTrue(level.getBlockState(new BlockPos(1, 1, 1)).is(Blocks.DIRT));
	}

	@Test
	void standingOrUnacceptedBlocksBreakOnlyOne() {
		// Standing breaks a single log, and the mining box block is not veined even when sneaking
		// with the top tier.
		assertEquals(1, mine(new ItemStack(tier(5)), false, Blocks.OAK_LOG));
		assertEquals(1, mine(new ItemStack(tier(5)), true, TellaNorSimplifiedBuilding.MINING_BOX_BLOCK));
	}

	@Test
	void tooLowTierGetsNoDropsAndBreakingToolStopsTheVein() {
		ItemStack paxel = new ItemStack(tier(0));
		// Three uses remain, so the tool breaks on the third block and the vein stops there. Tier
		// 0 gets no iron ore drops.
		paxel.set(DataComponents.DAMAGE, paxel.get(DataComponents.MAX_DAMAGE) - 3);
		assertEquals(3, mine(paxel, true, Blocks.IRON_ORE));
		assertTrue(paxel.isEmpty());
		assertEquals(0, dropped());
	}

	@Test
	void anvilUpgradesEachTierKeepingTheStacksChanges() {
		List<Item> ingredients = List.of(Items.COBBLESTONE, Items.COPPER_INGOT, Items.IRON_INGOT, Items.DIAMOND, Items.NETHERITE_INGOT);
		ItemStack paxel = new ItemStack(tier(0));
		paxel.set(DataComponents.DAMAGE, 7);
		CompoundTag tag = new CompoundTag();
		tag.putInt("Mark", 3);
		paxel.set(DataComponents.CUSTOM_DATA, new CustomData(tag));
		for (int index = 0; index < 5; index++) {
			AnvilMenu anvil = new AnvilMenu(1, player.getInventory());
			anvil.slots.get(0).set(paxel);
			// Giving the next tier's ingredient produces no result.
			anvil.slots.get(1).set(new ItemStack(ingredients.get((index + 1) % 5)));
			assertTrue(anvil.slots.get(2).getItem().isEmpty());
			// Two paxels of the same tier combine as a repair. The test expects damage max(0, 14 −
			// MAX_DAMAGE) at a cost of 2.
			anvil.slots.get(1).set(paxel.copy());
			assertEquals(Math.max(0, 14 - paxel.get(DataComponents.MAX_DAMAGE)), anvil.slots.get(2).getItem().get(DataComponents.DAMAGE));
			assertEquals(2, anvil.getCost());
			// The matching ingredient lifts the paxel to the next tier at a cost of 1.
			anvil.slots.get(1).set(new ItemStack(ingredients.get(index)));
			paxel = anvil.slots.get(2).getItem();
			assertTrue(paxel.is(tier(index + 1)));
			assertEquals(1, anvil.getCost());
		}
		// After five upgrades, damage 7 and the Mark tag remain, and the maximum damage is 2031 ×
		// 3.
		assertEquals(7, paxel.get(DataComponents.DAMAGE));
		assertEquals(3, paxel.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("Mark", 0));
		assertEquals(2031 * 3, paxel.get(DataComponents.MAX_DAMAGE));
	}
}
