/*
 * Signals a mining-box activation with an empty packet. It has no fields, and its unit codec
 * writes no bytes and decodes every message to one fixed instance, so the type id alone carries
 * the meaning.
 */
package no.tellanor.simplifiedbuilding.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;

public record ActivateMiningBoxPayload() implements CustomPacketPayload {
	public static final Type<ActivateMiningBoxPayload> TYPE = new Type<>(TellaNorSimplifiedBuilding.id("activate_mining_box"));
	public static final StreamCodec<RegistryFriendlyByteBuf, ActivateMiningBoxPayload> CODEC = StreamCodec.unit(new ActivateMiningBoxPayload());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
