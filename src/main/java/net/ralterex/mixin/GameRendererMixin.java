/*
 * Hooks the end of class_757's close() so the waypoint renderer closes its allocator and GPU
 * vertex buffer along with it.
 */
package net.ralterex.mixin;

import net.ralterex.waypoints.RenderWaypoints;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "close()V", at = @At("RETURN"))
    private void onGameRendererClose(CallbackInfo ci) {
        RenderWaypoints.getInstance().close();
    }
}
