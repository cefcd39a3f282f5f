/*
 * Carries the clone settings: an offset, a rotation number and four flags for mirroring on X and
 * Z, copying air and keeping existing blocks. write and the buffer constructor handle the fields
 * in the same order, block position, VarInt rotation, then the four booleans. Both must change
 * together or the reader will misread every later field.
 */
package no.tellanor.simplifiedbuilding.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

public record CloneStatePayload(
		BlockPos offset,
		int rotation,
		boolean mirrorX,
		boolean mirrorZ,
		boolean copyAir,
		boolean keepExisting
) implements CustomPacketPayload {
	public static final Type<CloneStatePayload> TYPE = new Type<>(TellaNorSimplifiedBuilding.id("clone_state"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CloneStatePayload> CODEC = CustomPacketPayload.codec(CloneStatePayload::write, CloneStatePayload::new);

	public CloneStatePayload(RegistryFriendlyByteBuf buffer) {
		// The read order matches write exactly, so adding a field means changing both.
		this(buffer.readBlockPos(), buffer.readVarInt(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean(), buffer.readBoolean());
	}

	private void write(RegistryFriendlyByteBuf buffer) {
		buffer.writeBlockPos(this.offset);
		buffer.writeVarInt(this.rotation);
		buffer.writeBoolean(this.mirrorX);
		buffer.writeBoolean(this.mirrorZ);
		buffer.writeBoolean(this.copyAir);
		buffer.writeBoolean(this.keepExisting);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
