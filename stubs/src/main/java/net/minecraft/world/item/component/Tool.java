// Stand-in for Minecraft's Tool component.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock, boolean canDestroyBlocksInCreative) {
	public boolean isCorrectForDrops(BlockState state) {
		for (Rule rule : this.rules) {
			if (rule.correctForDrops().isPresent() && rule.blocks().contains(state.getBlock())) {
				return rule.correctForDrops().get();
			}
		}
		return false;
	}

	public record Rule(HolderSet<Block> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
		public static Rule deniesDrops(HolderSet<Block> blocks) {
			return new Rule(blocks, Optional.empty(), Optional.of(false));
		}

		public static Rule minesAndDrops(HolderSet<Block> blocks, float speed) {
			return new Rule(blocks, Optional.of(speed), Optional.of(true));
		}
	}
}
