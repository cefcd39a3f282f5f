// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		// Shares the server player's inventory and abilities, unlike Minecraft, where each side
		// keeps its own.
		super(level, serverPlayer.getUUID(), serverPlayer.getInventory(), serverPlayer.getAbilities());
	}
}
