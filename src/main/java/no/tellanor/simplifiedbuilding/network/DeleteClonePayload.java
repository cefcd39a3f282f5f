/*
 * Carries one flag, move, for a delete-clone request. It is encoded as a single boolean by write
 * and read back by the buffer constructor.
 */
package no.tellanor.simplifiedbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

public record DeleteClonePayload(boolean move) implements CustomPacketPayload {
	public static final Type<DeleteClonePayload> TYPE = new Type<>(TellaNorSimplifiedBuilding.id("delete_clone"));
	public static final StreamCodec<RegistryFriendlyByteBuf, DeleteClonePayload> CODEC = CustomPacketPayload.codec(DeleteClonePayload::write, DeleteClonePayload::new);

	public DeleteClonePayload(RegistryFriendlyByteBuf buffer) {
		this(buffer.readBoolean());
	}

	private void write(RegistryFriendlyByteBuf buffer) {
		buffer.writeBoolean(this.move);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
