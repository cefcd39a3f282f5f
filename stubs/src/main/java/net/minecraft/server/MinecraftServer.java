// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel();
	private final PlayerList playerList = new PlayerList();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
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

	public void execute(Runnable task) {
		// The task is always queued here, while Minecraft runs it at once when called on the
		// server thread.
		this.tasks.add(task);
	}

	public void tick() {
		this.tickCount++;
		for (Runnable task; (task = this.tasks.poll()) != null; ) {
			task.run();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}
}
