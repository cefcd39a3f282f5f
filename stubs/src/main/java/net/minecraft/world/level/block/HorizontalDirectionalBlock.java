// Stand-in for Minecraft's HorizontalDirectionalBlock.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete here, while Minecraft's class is abstract; states are held per facing, not by a FACING
 * property.
 */
public class HorizontalDirectionalBlock extends Block {
	private final Map<Direction, BlockState> states = new EnumMap<>(Direction.class);

	public HorizontalDirectionalBlock(Properties properties) {
		super(properties);
		for (Direction direction : new Direction[] {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
			this.states.put(direction, new BlockState(this, direction));
		}
	}

	@Override
	public BlockState defaultBlockState() {
		return facing(Direction.NORTH);
	}

	public BlockState facing(Direction direction) {
		return this.states.get(direction);
	}
}
