// Stand-in for Minecraft's HolderSet: the members of a tag.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
	boolean contains(T value);

	record Named<T>(TagKey<T> key, Set<T> members) implements HolderSet<T> {
		@Override
		public boolean contains(T value) {
			return this.members.contains(value);
		}
	}
}
