// Replacement for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
	public static <T extends CustomPacketPayload> void send(T payload) {
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().get((CustomPacketPayload.Type<T>) payload.type());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		Minecraft minecraft = Minecraft.getInstance();
		// This works only with an integrated server, unlike Fabric API, which sends the payload
		// over the client's network connection.
		ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
		T received = codec.decode(buffer);
		// the server handles it during its next tick
		minecraft.getSingleplayerServer().execute(() -> ServerPlayNetworking.receive(player, received));
	}
}
