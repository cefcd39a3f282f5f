// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	private final Map<BlockPos, BlockState> blocks;
	private final Map<BlockPos, BlockEntity> blockEntities;
	private final List<Entity> entities;

	protected Level() {
		this.blocks = new HashMap<>();
		this.blockEntities = new HashMap<>();
		this.entities = new ArrayList<>();
	}

	protected Level(Level shared) {
		// Shares one block and entity store with the given level, whereas Minecraft's client and
		// server each keep their own.
		this.blocks = shared.blocks;
		this.blockEntities = shared.blockEntities;
		this.entities = shared.entities;
	}

	public abstract boolean isClientSide();

	public BlockState getBlockState(BlockPos pos) {
		return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Flags are ignored; Minecraft uses them for neighbour and client updates.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) {
			return false;
		}
		if (state.isAir()) {
			this.blocks.remove(pos);
		} else {
			this.blocks.put(pos, state);
		}
		if (old.getBlock() != state.getBlock()) {
			this.blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) {
				this.blockEntities.put(pos, block.newBlockEntity(pos, state));
			}
		}
		return true;
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return this.blockEntities.get(pos);
	}

	public boolean addFreshEntity(Entity entity) {
		return this.entities.add(entity);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		this.entities.removeIf(Entity::isRemoved);
		return this.entities.stream()
				.filter(entity -> type.isInstance(entity) && entity.getBoundingBox().intersects(area))
				.map(type::cast)
				.toList();
	}
}
