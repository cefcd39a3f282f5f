/*
 * Hooks the start of the client's attack action. When the crosshair is not on a block and a clone
 * is active, the clone is cleared, and the normal attack then continues because the injection does
 * not cancel.
 */
package no.tellanor.simplifiedbuilding.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.HitResult;

import no.tellanor.simplifiedbuilding.client.ClonePreviewState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
abstract class MinecraftMixin {
	@Inject(method = "startAttack", at = @At("HEAD"))
	private void tellanor$finishCloneInAir(CallbackInfo info) {
		Minecraft minecraft = (Minecraft) (Object) this;
		// A null hit result counts as not aimed at a block, as do misses and entity hits.
		boolean blockHit = minecraft.hitResult != null && minecraft.hitResult.getType() == HitResult.Type.BLOCK;
		if (!blockHit && ClonePreviewState.hasActiveClone(minecraft)) {
			ClonePreviewState.clearActiveClone(minecraft);
		}
	}
}
