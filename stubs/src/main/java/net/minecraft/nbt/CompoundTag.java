// Stand-in for Minecraft's CompoundTag: named int and boolean values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void putInt(String key, int value) {
		this.values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		this.values.put(key, value);
	}

	public int getIntOr(String key, int fallback) {
		// A boolean gives the fallback here; Minecraft stores booleans as bytes and returns 0 or
		// 1.
		return this.values.get(key) instanceof Integer value ? value : fallback;
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return this.values.get(key) instanceof Boolean value ? value : fallback;
	}

	public boolean contains(String key) {
		return this.values.containsKey(key);
	}

	public void remove(String key) {
		this.values.remove(key);
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		copy.values.putAll(this.values);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CompoundTag tag && tag.values.equals(this.values);
	}

	@Override
	public int hashCode() {
		return this.values.hashCode();
	}
}
