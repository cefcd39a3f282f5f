// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Registry<T> implements Iterable<T> {
	private final Map<Identifier, T> byId = new LinkedHashMap<>();
	private final Map<T, Identifier> keys = new IdentityHashMap<>();
	private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		// A repeated id replaces the entry here, while Minecraft rejects duplicate keys.
		registry.byId.put(id, value);
		registry.keys.put(value, id);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.identifier(), value);
	}

	public T getValue(Identifier id) {
		return this.byId.get(id);
	}

	public Identifier getKey(T value) {
		return this.keys.get(value);
	}

	public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
		// A missing tag becomes an empty set here, unlike Minecraft, which throws.
		return this.tags.computeIfAbsent(tag, key -> new HolderSet.Named<>(key, new HashSet<>()));
	}

	@Override
	public Iterator<T> iterator() {
		return this.byId.values().iterator();
	}
}
