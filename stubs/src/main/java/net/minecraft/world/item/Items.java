// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Registers only these eleven items, a small part of Minecraft's list.
 */
public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item STONE = block("stone", Blocks.STONE);
	public static final Item COBBLESTONE = block("cobblestone", Blocks.COBBLESTONE);
	public static final Item DIRT = block("dirt", Blocks.DIRT);
	public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
	public static final Item IRON_ORE = block("iron_ore", Blocks.IRON_ORE);
	public static final Item CARVED_PUMPKIN = block("carved_pumpkin", Blocks.CARVED_PUMPKIN);
	public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
	public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
	public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
	public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));

	private static Item block(String name, Block block) {
		return register(name, new BlockItem(block, new Item.Properties().setId(key(name))));
	}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, key(name), item);
	}

	private static ResourceKey<Item> key(String name) {
		return ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
	}
}
