// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
	private final String name;
	private final int defaultKey;
	private final Category category;
	private int clickCount;

	public KeyMapping(String name, InputConstants.Type type, int defaultKey, Category category) {
		this.name = name;
		this.defaultKey = defaultKey;
		this.category = category;
	}

	public static void click(int key) {
		for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
			// Matches the default key, unlike Minecraft, which matches each mapping's current
			// binding.
			if (mapping.defaultKey == key) {
				mapping.clickCount++;
			}
		}
	}

	public String getName() {
		return this.name;
	}

	public int getDefaultKey() {
		return this.defaultKey;
	}

	public Category getCategory() {
		return this.category;
	}

	public boolean consumeClick() {
		if (this.clickCount == 0) {
			return false;
		}
		this.clickCount--;
		return true;
	}

	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}
	}
}
