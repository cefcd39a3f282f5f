/*
 * Registers the mod's content (a building tool, a mining box with its block, block entity and
 * menu, and six tiers of vein paxels) and wires its server behaviour. Static fields build the
 * objects and onInitialize registers them. It then connects four client-to-server payloads, a
 * left-click handler and a disconnect cleanup to the per-player state in ClonePlacementState and
 * to the tool's stored points. A server tick hook runs drop collection for every online player.
 * The tool tier list also drives the upgrade table returned by findUpgrade.
 */
package no.tellanor.simplifiedbuilding;

import com.mojang.datafixers.util.Unit;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import no.tellanor.simplifiedbuilding.block.MiningBoxBlock;
import no.tellanor.simplifiedbuilding.block.entity.MiningBoxBlockEntity;
import no.tellanor.simplifiedbuilding.inventory.MiningBoxMenu;
import no.tellanor.simplifiedbuilding.item.BuildingToolItem;
import no.tellanor.simplifiedbuilding.item.MiningBoxItem;
import no.tellanor.simplifiedbuilding.item.VeinPaxelItem;
import no.tellanor.simplifiedbuilding.network.ActivateMiningBoxPayload;
import no.tellanor.simplifiedbuilding.network.ClearSelectionPayload;
import no.tellanor.simplifiedbuilding.network.CloneStatePayload;
import no.tellanor.simplifiedbuilding.network.DeleteClonePayload;
import no.tellanor.simplifiedbuilding.server.ClonePlacementState;
import no.tellanor.simplifiedbuilding.server.MoveStorage;
import no.tellanor.simplifiedbuilding.server.VeinMiningHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TellaNorSimplifiedBuilding implements ModInitializer {
    public static final String MOD_ID = "tellanor_simplified_building";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final ResourceKey<Item> BUILDING_TOOL_KEY = ResourceKey.create(Registries.ITEM, id("building_tool"));
    /**
     * Stack size 1 keeps each building tool a single stack.
     */
    public static final Item BUILDING_TOOL = new BuildingToolItem(new Item.Properties()
        .stacksTo(1)
        .setId(BUILDING_TOOL_KEY));

    public static final ResourceKey<Item> MINING_BOX_KEY = ResourceKey.create(Registries.ITEM, id("mining_box"));
    public static final ResourceKey<Block> MINING_BOX_BLOCK_KEY = ResourceKey.create(Registries.BLOCK, id("mining_box"));
    /**
     * With no loot table, breaking the block drops nothing through loot rules, and noOcclusion
     * stops it from hiding the faces of neighbouring blocks.
     */
    public static final MiningBoxBlock MINING_BOX_BLOCK = new MiningBoxBlock(BlockBehaviour.Properties.of()
        .strength(3.0F)
        .setId(MINING_BOX_BLOCK_KEY)
        .noLootTable()
        .noOcclusion());
    public static final Item MINING_BOX = new MiningBoxItem(MINING_BOX_BLOCK, new Item.Properties().setId(MINING_BOX_KEY));
    /**
     * The block entity type is valid only on MINING_BOX_BLOCK.
     */
    public static final BlockEntityType<MiningBoxBlockEntity> MINING_BOX_BLOCK_ENTITY = new BlockEntityType<>(
        MiningBoxBlockEntity::new,
        Set.of(MINING_BOX_BLOCK)
    );
    /**
     * The unit codec sends no extra opening data, so the client-side factory ignores data and
     * builds the menu from the sync id and inventory alone.
     */
    public static final MenuType<MiningBoxMenu> MINING_BOX_MENU = new ExtendedMenuType<>(
        (syncId, inventory, data) -> new MiningBoxMenu(syncId, inventory),
        StreamCodec.unit(Unit.INSTANCE)
    );

    public static final ResourceKey<CreativeModeTab> ITEM_GROUP_KEY = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("main"));

    /**
     * Order is cheapest to best, and createToolUpgrades relies on it: the tool at index i upgrades
     * to the one at i + 1. The last argument is the vein block limit given to each paxel.
     */
    public static final List<RegisteredTool> SURVIVAL_TOOLS = List.of(
        tool("wooden_vein_paxel", ToolMaterial.WOOD, 8),
        tool("stone_vein_paxel", ToolMaterial.STONE, 12),
        tool("copper_vein_paxel", ToolMaterial.COPPER, 16),
        tool("iron_vein_paxel", ToolMaterial.IRON, 24),
        tool("diamond_vein_paxel", ToolMaterial.DIAMOND, 32),
        tool("netherite_vein_paxel", ToolMaterial.NETHERITE, 64)
    );
    /**
     * This must stay below SURVIVAL_TOOLS, because static fields initialise in textual order and
     * createToolUpgrades reads that list.
     */
    private static final Map<Item, ToolUpgrade> TOOL_UPGRADES = createToolUpgrades();

    @Override
    public void onInitialize() {
        Registry.register(BuiltInRegistries.BLOCK, MINING_BOX_BLOCK_KEY, MINING_BOX_BLOCK);
        Registry.register(BuiltInRegistries.ITEM, BUILDING_TOOL_KEY, BUILDING_TOOL);
        Registry.register(BuiltInRegistries.ITEM, MINING_BOX_KEY, MINING_BOX);
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("mining_box"), MINING_BOX_BLOCK_ENTITY);
        Registry.register(BuiltInRegistries.MENU, id("mining_box"), MINING_BOX_MENU);
        SURVIVAL_TOOLS.forEach(tool -> Registry.register(BuiltInRegistries.ITEM, tool.key(), tool.item()));

        // The listener fills the tab with the building tool, the mining box, then each paxel in
        // tier order.
        CreativeModeTabEvents.modifyOutputEvent(ITEM_GROUP_KEY).register(output -> {
            output.accept(BUILDING_TOOL);
            output.accept(MINING_BOX);
            SURVIVAL_TOOLS.forEach(tool -> output.accept(tool.item()));
        });

        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ITEM_GROUP_KEY, FabricCreativeModeTab.builder()
            .title(Component.translatable("itemGroup.tellanor_simplified_building.main"))
            .icon(() -> new ItemStack(BUILDING_TOOL))
            .build());

        // All four payloads are registered as serverbound only, so they travel from client to
        // server.
        PayloadTypeRegistry.serverboundPlay().register(CloneStatePayload.TYPE, CloneStatePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ClearSelectionPayload.TYPE, ClearSelectionPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(DeleteClonePayload.TYPE, DeleteClonePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ActivateMiningBoxPayload.TYPE, ActivateMiningBoxPayload.CODEC);

        // Stores the client's chosen offset, rotation, mirroring and copy flags under the player's
        // UUID, replacing any earlier transform.
        ServerPlayNetworking.registerGlobalReceiver(CloneStatePayload.TYPE, (payload, context) -> ClonePlacementState.set(
            context.player().getUUID(), payload.offset(), payload.rotation(), payload.mirrorX(), payload.mirrorZ(), payload.copyAir(), payload.keepExisting()
        ));
        // Clears the points on every building tool the player carries as well as the stored
        // transform, so neither is left stale.
        ServerPlayNetworking.registerGlobalReceiver(ClearSelectionPayload.TYPE, (payload, context) -> {
            BuildingToolItem.clearAllTools(context.player());
            ClonePlacementState.clear(context.player().getUUID());
            context.player().sendOverlayMessage(Component.literal("Selection cleared."));
        });
        // If the player is marked in MoveStorage, including by this payload's move flag, the
        // handler returns before deleting anything.
        ServerPlayNetworking.registerGlobalReceiver(DeleteClonePayload.TYPE, (payload, context) -> {
            if (payload.move()) {
                MoveStorage.mark(context.player().getUUID());
            }
            // The main hand wins when it holds the tool. Otherwise the offhand is taken even if it
            // is not the tool, and the check below filters that case.
            var held = context.player().getMainHandItem().is(BUILDING_TOOL) ? context.player().getMainHandItem() : context.player().getOffhandItem();
            var a = BuildingToolItem.getPointA(held);
            var b = BuildingToolItem.getPointB(held);
            var state = ClonePlacementState.get(context.player().getUUID());
            if (MoveStorage.isMarked(context.player().getUUID())) {
                return;
            }
            // Deletion needs both points. With a stored transform it removes the clone area;
            // otherwise it removes the raw A–B selection.
            if (held.is(BUILDING_TOOL) && a != null && b != null) {
                if (state.hasTransform()) {
                    BuildingToolItem.deleteCloneArea(context.player().level(), context.player(), a, b, state);
                } else {
                    BuildingToolItem.deleteSelectionArea(context.player().level(), context.player(), a, b);
                }
            }
        });
        ServerPlayNetworking.registerGlobalReceiver(ActivateMiningBoxPayload.TYPE, (payload, context) -> MiningBoxItem.activateHeld(context.player()));

        // Left-clicking with the building tool sets point A. If a clone is already active, the
        // click cancels the whole selection instead.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (!stack.is(BUILDING_TOOL)) {
                return InteractionResult.PASS;
            }
            // State changes only on the server, but the result below is still SUCCESS on both
            // sides. That ends the event rather than passing it on, so the tool does not start
            // breaking the block.
            if (!level.isClientSide()) {
                var state = ClonePlacementState.get(player.getUUID());
                // A clone counts as active only when both points are set and a transform is
                // stored. A lone point A or a missing transform leads to setting point A again.
                boolean activeClone = BuildingToolItem.getPointA(stack) != null && BuildingToolItem.getPointB(stack) != null && state.hasTransform();
                if (activeClone) {
                    BuildingToolItem.clearSelection(stack);
                    ClonePlacementState.clear(player.getUUID());
                    player.sendOverlayMessage(Component.literal("Selection cleared."));
                } else {
                    BuildingToolItem.setPointA(stack, pos);
                    // Setting a new point A also drops any old transform, so a later clone starts
                    // untransformed.
                    ClonePlacementState.clear(player.getUUID());
                    player.sendOverlayMessage(Component.literal("Point A: " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()));
                }
            }
            return InteractionResult.SUCCESS;
        });
        // Dropping the UUID entry on disconnect keeps the per-player map from holding state for
        // players who have left.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            ClonePlacementState.clear(handler.getPlayer().getUUID());
            BuildingToolItem.clearAllTools(handler.getPlayer());
        });
        VeinMiningHandler.register();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only collect drops every fifth tick
            if (server.getTickCount() % 5 != 0) {
                return;
            }
            for (var player : server.getPlayerList().getPlayers()) {
                MiningBoxItem.collectNearbyDrops(player);
            }
        });

        LOGGER.info("TellaNor Simplified Building 26.2 loaded.");
    }

    /**
     * Builds identifiers in the mod namespace, for example id("mining_box") gives
     * tellanor_simplified_building:mining_box.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * Creates the item key and binds it to the properties before the item is built. Only the
     * netherite tier is made fire resistant.
     */
    private static RegisteredTool tool(String name, ToolMaterial material, int veinBlocks) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        Item.Properties properties = new Item.Properties().setId(key);
        if (material == ToolMaterial.NETHERITE) {
            properties.fireResistant();
        }
        return new RegisteredTool(key, new VeinPaxelItem(material, veinBlocks, properties));
    }

    /**
     * Returns null for any item that is not a key, including the netherite paxel, which has no
     * higher tier.
     */
    public static ToolUpgrade findUpgrade(Item item) {
        return TOOL_UPGRADES.get(item);
    }

    /**
     * Ingredient i upgrades tool i to tool i + 1. For example, a wooden paxel with cobblestone
     * gives a stone paxel, and a diamond paxel with a netherite ingot gives a netherite paxel.
     */
    private static Map<Item, ToolUpgrade> createToolUpgrades() {
        // Identity keys fit here because each paxel is one shared Item instance.
        Map<Item, ToolUpgrade> upgrades = new IdentityHashMap<>();
        Item[] ingredients = {
            Items.COBBLESTONE,
            Items.COPPER_INGOT,
            Items.IRON_INGOT,
            Items.DIAMOND,
            Items.NETHERITE_INGOT
        };
        // Five ingredients cover six tools. An extra ingredient would make get(i + 1) run past the
        // end of the list and throw.
        for (int i = 0; i < ingredients.length; i++) {
            Item current = SURVIVAL_TOOLS.get(i).item();
            Item next = SURVIVAL_TOOLS.get(i + 1).item();
            upgrades.put(current, new ToolUpgrade(next, ingredients[i]));
        }
        // Map.copyOf returns an unmodifiable map, so the table cannot change after class
        // initialisation.
        return Map.copyOf(upgrades);
    }

    /**
     * Pairs a paxel's registry key with its item so registration and the creative tab use the same
     * instance.
     */
    public record RegisteredTool(ResourceKey<Item> key, Item item) {
    }

    /**
     * Describes one upgrade step: the next-tier item and the ingredient needed to reach it.
     */
    public record ToolUpgrade(Item result, Item ingredient) {
    }
}
