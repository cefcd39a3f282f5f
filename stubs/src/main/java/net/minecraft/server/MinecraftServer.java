// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel();
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	public ServerLevel overworld() {
		return this.overworld;
	}

	public PlayerList getPlayerList() {
		return this.playerList;
	}

	public int getTickCount() {
		return this.tickCount;
	}

	public void tick() {
		this.tickCount++;
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
