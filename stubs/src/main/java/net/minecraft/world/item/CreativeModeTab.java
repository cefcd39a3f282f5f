// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTab {
	private final Component displayName;
	private final List<ItemStack> displayItems = new ArrayList<>();

	private CreativeModeTab(Component displayName) {
		this.displayName = displayName;
	}

	public Component getDisplayName() {
		return this.displayName;
	}

	public List<ItemStack> getDisplayItems() {
		return this.displayItems;
	}

	public void buildContents() {
		this.displayItems.clear();
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getKey(this));
		// Filled only by Fabric modify-output listeners, since this tab has no item generator of
		// its own.
		CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(item -> this.displayItems.add(new ItemStack(item)));
	}

	public interface Output {
		void accept(Item item);
	}

	public static final class Builder {
		private Component displayName;

		public Builder title(Component displayName) {
			this.displayName = displayName;
			return this;
		}

		/**
		 * Ignores the supplier, which Minecraft's builder keeps as the tab icon.
		 */
		public Builder icon(Supplier<ItemStack> iconGenerator) {
			return this;
		}

		public CreativeModeTab build() {
			return new CreativeModeTab(this.displayName);
		}
	}
}
