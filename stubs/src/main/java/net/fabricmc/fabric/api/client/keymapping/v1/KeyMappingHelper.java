// Replacement for Fabric API's KeyMappingHelper.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingHelper {
	/**
	 * There is no duplicate check here, unlike Fabric API, which throws when a mapping is
	 * registered twice.
	 */
	public static KeyMapping registerKeyMapping(KeyMapping mapping) {
		Minecraft.getInstance().options.keyMappings.add(mapping);
		return mapping;
	}
}
