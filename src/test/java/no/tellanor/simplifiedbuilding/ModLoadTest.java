/*
 * Confirms that both entrypoints ran. The main one registered the mining box block, block entity
 * and menu under one id, a creative tab listing eight items in a set order, and four server packet
 * receivers. The client one registered five key mappings in the mod's controls category and added
 * tellanor$ methods to three vanilla classes.
 */
package no.tellanor.simplifiedbuilding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ModLoadTest extends Host {
	@Test
	void mainEntrypointRegistersContent() {
		// Order matters here, because the tab's display items are compared as a list.
		List<String> items = List.of("building_tool", "mining_box", "wooden_vein_paxel", "stone_vein_paxel", "copper_vein_paxel",
				"iron_vein_paxel", "diamond_vein_paxel", "netherite_vein_paxel");
		assertSame(TellaNorSimplifiedBuilding.MINING_BOX_BLOCK, BuiltInRegistries.BLOCK.getValue(TellaNorSimplifiedBuilding.id("mining_box")));
		assertSame(TellaNorSimplifiedBuilding.MINING_BOX_BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(TellaNorSimplifiedBuilding.id("mining_box")));
		assertSame(TellaNorSimplifiedBuilding.MINING_BOX_MENU, BuiltInRegistries.MENU.getValue(TellaNorSimplifiedBuilding.id("mining_box")));

		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(TellaNorSimplifiedBuilding.id("main"));
		assertEquals("itemGroup.tellanor_simplified_building.main", tab.getDisplayName().getString());
		List<Item> contents = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
		assertEquals(items.stream().map(name -> BuiltInRegistries.ITEM.getValue(TellaNorSimplifiedBuilding.id(name))).toList(), contents);

		// Only receivers in the mod's namespace are compared, so receivers from other namespaces
		// do not change the result.
		assertEquals(Set.of("clone_state", "clear_selection", "delete_clone", "activate_mining_box"),
				ServerPlayNetworking.getGlobalReceivers().stream().filter(id -> id.namespace().equals(TellaNorSimplifiedBuilding.MOD_ID))
						.map(id -> id.path()).collect(java.util.stream.Collectors.toSet()));
	}

	@Test
	void clientEntrypointRegistersKeysAndMixins() {
		List<KeyMapping> keys = minecraft.options.keyMappings.stream()
				.filter(key -> key.getName().startsWith("key.tellanor_simplified_building.")).toList();
		// Default keys are checked in registration order: left bracket, right bracket, Delete, M
		// and G.
		assertEquals(List.of(GLFW.GLFW_KEY_LEFT_BRACKET, GLFW.GLFW_KEY_RIGHT_BRACKET, GLFW.GLFW_KEY_DELETE, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_G),
				keys.stream().map(KeyMapping::getDefaultKey).toList());
		keys.forEach(key -> assertEquals(TellaNorSimplifiedBuilding.id("controls"), key.getCategory().id()));

		// A class counts as mixed into when one of its declared methods has tellanor$ in its name.
		for (Class<?> target : List.of(AnvilMenu.class, Minecraft.class, MouseHandler.class)) {
			assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(method -> method.getName().contains("tellanor$")), target + " has no mixin");
		}
	}
}
