// Replacement for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static Set<Identifier> getGlobalReceivers() {
		return RECEIVERS.keySet().stream().map(CustomPacketPayload.Type::id).collect(Collectors.toSet());
	}

	public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T payload) {
		((PlayPayloadHandler<T>) RECEIVERS.get(payload.type())).receive(payload, () -> player);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	/**
	 * Fabric's context also gives the server and a response sender; this stub offers only the
	 * player.
	 */
	public interface Context {
		ServerPlayer player();
	}
}
