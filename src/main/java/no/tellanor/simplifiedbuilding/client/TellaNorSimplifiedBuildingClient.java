/*
 * Client entry point that registers the hologram renderer, the Mining Box screen, five rebindable
 * key mappings, a disconnect hook and one end-of-tick handler. The static fields carry state from
 * one tick to the next. On each tick with a player present and no screen open, Mining Box key
 * presses are handled first, whatever the selection state. If ClonePreviewState.canMove is false,
 * every queued selection-key press is thrown away. Otherwise each queued press goes to
 * ClonePreviewState or to the server, and the B and N keys are polled so each physical press flips
 * its option once.
 */
package no.tellanor.simplifiedbuilding.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;

import no.tellanor.simplifiedbuilding.TellaNorSimplifiedBuilding;
import no.tellanor.simplifiedbuilding.item.MiningBoxItem;
import no.tellanor.simplifiedbuilding.network.ActivateMiningBoxPayload;
import no.tellanor.simplifiedbuilding.network.DeleteClonePayload;

import org.lwjgl.glfw.GLFW;

public final class TellaNorSimplifiedBuildingClient implements ClientModInitializer {
    /** Fabric key category for every Simplified Building binding. */
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(TellaNorSimplifiedBuilding.id("controls"));

    /**
     * Assigned once in onInitializeClient before the tick handler is registered, so the handler
     * never sees them null.
     */
    private static KeyMapping rotateSelectionKey;
    private static KeyMapping flipSelectionKey;
    private static KeyMapping deleteSelectionKey;
    private static KeyMapping moveSelectionKey;
    private static KeyMapping activateMiningBoxKey;
    /**
     * Whether B was down on the previous handled tick; comparing it with the current poll finds
     * the press edge.
     */
    private static boolean copyAirWasDown;
    private static boolean keepExistingWasDown;

    @Override
    public void onInitializeClient() {
        HologramRenderer.register();
        MiningBoxScreenRegistration.register();
        // Default rebindable hotkeys: [, ], Delete, M, "G" for the Mining Box.
        rotateSelectionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tellanor_simplified_building.rotate_selection",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_LEFT_BRACKET,
                CATEGORY
        ));
        flipSelectionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tellanor_simplified_building.flip_selection",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_RIGHT_BRACKET,
                CATEGORY
        ));
        deleteSelectionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tellanor_simplified_building.delete_hologram_contents",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_DELETE,
                CATEGORY
        ));
        moveSelectionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tellanor_simplified_building.move_selection",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_M,
                CATEGORY
        ));
        activateMiningBoxKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.tellanor_simplified_building.activate_mining_box",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));
        // Preview state is static on the client, so it is reset on disconnect rather than carried
        // into the next connection.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClonePreviewState.reset());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skipping the whole tick also leaves the B/N flags untouched until the player is back
            // in the world with no screen open.
            if (client.player == null || client.gui.screen() != null) {
                return;
            }
            // Each queued press is handled separately: one payload per press while either hand
            // holds a Mining Box, otherwise one overlay hint per press.
            while (activateMiningBoxKey.consumeClick()) {
                if (client.player.getMainHandItem().getItem() instanceof MiningBoxItem
                        || client.player.getOffhandItem().getItem() instanceof MiningBoxItem) {
                    ClientPlayNetworking.send(new ActivateMiningBoxPayload());
                } else {
                    client.player.sendOverlayMessage(Component.literal("Hold a Mining Box to activate it."));
                }
            }
            // Clearing both flags here means a key already held when movement becomes possible
            // counts as a fresh press on the first movable tick and toggles at once.
            if (!ClonePreviewState.canMove(client)) {
                copyAirWasDown = false;
                keepExistingWasDown = false;
                // Presses without a movable selection are dropped, not kept for a later one
                while (rotateSelectionKey.consumeClick() || flipSelectionKey.consumeClick()
                        || moveSelectionKey.consumeClick() || deleteSelectionKey.consumeClick()) {
                }
                return;
            }
            // B and N are polled directly and toggle on the press edge.
            long window = client.getWindow().handle();
            // Read straight from GLFW, not through a KeyMapping, so these two keys are fixed and
            // do not appear in the controls screen.
            boolean copyAirDown = keyDown(window, GLFW.GLFW_KEY_B);
            boolean keepExistingDown = keyDown(window, GLFW.GLFW_KEY_N);

            while (rotateSelectionKey.consumeClick()) {
                ClonePreviewState.rotateClockwise(client);
            }
            while (flipSelectionKey.consumeClick()) {
                ClonePreviewState.mirrorFacing(client);
            }
            while (moveSelectionKey.consumeClick()) {
                // The server payload is sent before the local moveToTarget call, and both happen
                // once for every queued press.
                ClientPlayNetworking.send(new DeleteClonePayload(true));
                ClonePreviewState.moveToTarget(client);
                client.player.sendOverlayMessage(Component.literal("Moving selection..."));
            }
            while (deleteSelectionKey.consumeClick()) {
                ClonePreviewState.deleteCloneArea(client);
            }
            // Only a false-to-true change toggles, so holding B for 20 ticks flips the option
            // once; releasing it and pressing again flips it back.
            if (copyAirDown && !copyAirWasDown) {
                ClonePreviewState.toggleCopyAir(client);
            }
            if (keepExistingDown && !keepExistingWasDown) {
                ClonePreviewState.toggleKeepExisting(client);
            }
            // Saved after the toggles so the next tick compares against this tick's state.
            copyAirWasDown = copyAirDown;
            keepExistingWasDown = keepExistingDown;
        });
    }

    /**
     * glfwGetKey reports only GLFW_PRESS or GLFW_RELEASE, so a held key stays true for every tick
     * it is held.
     */
    private static boolean keyDown(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }
}
