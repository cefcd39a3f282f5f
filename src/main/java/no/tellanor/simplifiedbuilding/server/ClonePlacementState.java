/*
 * Keeps one clone placement per player in a concurrent map keyed by player id: offset,
 * quarter-turn rotation, two mirror flags and two copy options. set normalizes its input and
 * stores only non-default placements, so get returns State.DEFAULT after clear or when nothing was
 * stored.
 */
package no.tellanor.simplifiedbuilding.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public final class ClonePlacementState {
	private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

	private ClonePlacementState() {
	}

	public static void set(UUID playerId, BlockPos offset, int rotationSteps, boolean mirrorX, boolean mirrorZ, boolean copyAir, boolean keepExisting) {
		// A null offset becomes zero and rotation is reduced to 0..3, for example -1 becomes 3, so
		// normalized default input compares equal to DEFAULT.
		State state = new State(
			offset == null ? BlockPos.ZERO : offset.immutable(),
			Math.floorMod(rotationSteps, 4),
			mirrorX,
			mirrorZ,
			copyAir,
			keepExisting
		);
		// Default placements are not stored so get() falls back to State.DEFAULT
		if (state.isDefault()) {
			STATES.remove(playerId);
		} else {
			STATES.put(playerId, state);
		}
	}

	public static State get(UUID playerId) {
		return STATES.getOrDefault(playerId, State.DEFAULT);
	}

	public static void clear(UUID playerId) {
		STATES.remove(playerId);
	}

	public record State(
		BlockPos offset,
		int rotation,
		boolean mirrorX,
		boolean mirrorZ,
		boolean copyAir,
		boolean keepExisting
	) {
		public static final State DEFAULT = new State(BlockPos.ZERO, 0, false, false, false, false);

		public boolean hasTransform() {
			// The copyAir and keepExisting flags are ignored here; only position-changing settings
			// count.
			return !this.offset.equals(BlockPos.ZERO) || this.rotation != 0 || this.mirrorX || this.mirrorZ;
		}

		private boolean isDefault() {
			return this.equals(DEFAULT);
		}
	}
}
