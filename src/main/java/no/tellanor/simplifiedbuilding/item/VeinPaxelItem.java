/*
 * Makes an item that mines axe, pickaxe and shovel blocks at the material's speed and reports a
 * fixed vein limit through VeinTool. configure starts from the pickaxe properties, triples the
 * durability (a material with 250 gets 750) and then sets a TOOL component of its own. The first
 * rule denies drops from the material's incorrect-blocks tag, followed by a mining rule for each
 * of the three tags. Blocks matching no rule use speed 1.0, and each mined block costs 1
 * durability.
 */
package no.tellanor.simplifiedbuilding.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Tool;

public final class VeinPaxelItem extends Item implements VeinTool {
	private final int veinLimit;

	public VeinPaxelItem(ToolMaterial material, int veinLimit, Item.Properties properties) {
		super(configure(material, properties));
		this.veinLimit = veinLimit;
	}

	private static Item.Properties configure(ToolMaterial material, Item.Properties properties) {
		var blocks = BuiltInRegistries.acquireBootstrapRegistrationLookup(BuiltInRegistries.BLOCK);
		Tool tool = new Tool(
				List.of(
						Tool.Rule.deniesDrops(blocks.getOrThrow(material.incorrectBlocksForDrops())),
						Tool.Rule.minesAndDrops(blocks.getOrThrow(BlockTags.MINEABLE_WITH_AXE), material.speed()),
						Tool.Rule.minesAndDrops(blocks.getOrThrow(BlockTags.MINEABLE_WITH_PICKAXE), material.speed()),
						Tool.Rule.minesAndDrops(blocks.getOrThrow(BlockTags.MINEABLE_WITH_SHOVEL), material.speed())
				),
				1.0F,
				1,
				true
		);
		return properties.pickaxe(material, 1.0F, -2.8F)
				.durability(material.durability() * 3)
				.component(DataComponents.TOOL, tool);
	}

	@Override
	public int veinLimit() {
		return this.veinLimit;
	}
}
