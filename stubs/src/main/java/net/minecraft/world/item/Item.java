// Stand-in for Minecraft's Item: default components and the use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.datafixers.util.Unit;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item {
	static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) {
		this.components = Map.copyOf(properties.components);
	}

	public static Item byBlock(Block block) {
		return BY_BLOCK.getOrDefault(block, Items.AIR);
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public boolean isFoil(ItemStack stack) {
		return false;
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));

		public Properties stacksTo(int size) {
			return component(DataComponents.MAX_STACK_SIZE, size);
		}

		public Properties durability(int durability) {
			return component(DataComponents.MAX_DAMAGE, durability).component(DataComponents.DAMAGE, 0).stacksTo(1);
		}

		public Properties fireResistant() {
			return component(DataComponents.DAMAGE_RESISTANT, Unit.INSTANCE);
		}

		/**
		 * Ignores attackDamage and attackSpeed, which Minecraft turns into attribute modifiers;
		 * only durability and the mining rules are set.
		 */
		public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
			var blocks = BuiltInRegistries.acquireBootstrapRegistrationLookup(BuiltInRegistries.BLOCK);
			return durability(material.durability()).component(DataComponents.TOOL, new Tool(List.of(
					Tool.Rule.deniesDrops(blocks.getOrThrow(material.incorrectBlocksForDrops())),
					Tool.Rule.minesAndDrops(blocks.getOrThrow(BlockTags.MINEABLE_WITH_PICKAXE), material.speed())
			), 1.0F, 1, true));
		}

		/**
		 * Ignores the key; Minecraft stores it and cannot build an item without one.
		 */
		public Properties setId(ResourceKey<Item> id) {
			return this;
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			this.components.put(type, value);
			return this;
		}
	}
}
