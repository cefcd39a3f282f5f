// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block AIR = register("air", new Block(properties("air").noLootTable()));
	/**
	 * Broken stone yields stone here, since the game mode drops the block's own item; in Minecraft
	 * its loot table yields cobblestone.
	 */
	public static final Block STONE = register("stone", new Block(properties("stone").strength(1.5F).requiresCorrectToolForDrops()));
	public static final Block COBBLESTONE = register("cobblestone", new Block(properties("cobblestone").strength(2.0F).requiresCorrectToolForDrops()));
	public static final Block DIRT = register("dirt", new Block(properties("dirt").strength(0.5F)));
	public static final Block OAK_LOG = register("oak_log", new Block(properties("oak_log").strength(2.0F)));
	public static final Block IRON_ORE = register("iron_ore", new Block(properties("iron_ore").strength(3.0F).requiresCorrectToolForDrops()));
	public static final Block CARVED_PUMPKIN = register("carved_pumpkin", new HorizontalDirectionalBlock(properties("carved_pumpkin").strength(1.0F)));

	static {
		tag(BlockTags.MINEABLE_WITH_PICKAXE, STONE, COBBLESTONE, IRON_ORE);
		tag(BlockTags.MINEABLE_WITH_AXE, OAK_LOG, CARVED_PUMPKIN);
		tag(BlockTags.MINEABLE_WITH_SHOVEL, DIRT);
		tag(BlockTags.INCORRECT_FOR_WOODEN_TOOL, IRON_ORE);
	}

	private static Properties properties(String name) {
		return Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)));
	}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
	}

	private static void tag(TagKey<Block> tag, Block... blocks) {
		BuiltInRegistries.BLOCK.getOrThrow(tag).members().addAll(List.of(blocks));
	}
}
