// Replacement for Fabric API's LevelRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
	public static final Event<BeforeTranslucentTerrain> BEFORE_TRANSLUCENT_TERRAIN = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.beforeTranslucentTerrain(context)));

	public interface BeforeTranslucentTerrain {
		void beforeTranslucentTerrain(LevelRenderContext context);
	}
}
