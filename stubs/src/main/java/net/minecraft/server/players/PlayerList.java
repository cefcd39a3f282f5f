// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	/**
	 * Only adds the player to the list, unlike Minecraft, which also sends the join packets.
	 */
	public void placeNewPlayer(ServerPlayer player) {
		this.players.add(player);
	}

	public List<ServerPlayer> getPlayers() {
		return this.players;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		return this.players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
	}
}
