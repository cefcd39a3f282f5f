/*
 * Identifies a clear-selection message with an empty packet. It is a singleton with a private
 * constructor, and its unit codec writes nothing and always decodes to INSTANCE.
 */
package no.tellanor.simplifiedbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

public final class ClearSelectionPayload implements CustomPacketPayload {
	/**
	 * Must be declared before CODEC: static fields initialize in order, and CODEC captures this
	 * value when it is built.
	 */
	public static final ClearSelectionPayload INSTANCE = new ClearSelectionPayload();
	public static final Type<ClearSelectionPayload> TYPE = new Type<>(TellaNorSimplifiedBuilding.id("clear_selection"));
	public static final StreamCodec<RegistryFriendlyByteBuf, ClearSelectionPayload> CODEC = StreamCodec.unit(INSTANCE);

	private ClearSelectionPayload() {
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
