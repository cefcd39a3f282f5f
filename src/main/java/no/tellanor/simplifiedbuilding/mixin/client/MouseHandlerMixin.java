/*
 * Intercepts mouse scrolling on the client. While ClonePreviewState allows moving, the scroll is
 * handed to it and the event is cancelled, so the game's own scroll handling does not run.
 */
package no.tellanor.simplifiedbuilding.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import no.tellanor.simplifiedbuilding.client.ClonePreviewState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
abstract class MouseHandlerMixin {
	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void tellanor$moveHologram(long window, double xOffset, double yOffset, CallbackInfo info) {
		Minecraft minecraft = Minecraft.getInstance();
		if (ClonePreviewState.canMove(minecraft)) {
			// Only the vertical amount is passed on; horizontal scrolling is ignored.
			ClonePreviewState.moveFromScroll(minecraft, yOffset);
			info.cancel();
		}
	}
}
