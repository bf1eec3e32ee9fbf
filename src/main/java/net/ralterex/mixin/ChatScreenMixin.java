/*
 * Intercepts clicks on styled text in class_437 while a control key is held and turns a "BW:x,y,z"
 * click value into a waypoint with a random colour. The cancellable injection runs before the
 * original handler. Every early return lets that handler proceed, and only a fully parsed payload
 * sets the return value to true, which cancels it.
 */
package net.ralterex.mixin;

import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_1041;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_437.class)
public abstract class ChatScreenMixin {

    @Inject(method = "method_25430(Lnet/minecraft/class_2583;)Z", at = @At("HEAD"), cancellable = true)
    private void onComponentClicked(class_2583 style, CallbackInfoReturnable<Boolean> cir) {
        if (style == null) return;
        class_310 mc = class_310.method_1551();
        class_1041 window = mc.method_22683();
        // Either the left or the right control key counts.
        boolean ctrlDown =
                class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_CONTROL) ||
                        class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_CONTROL);
        if (!ctrlDown) return;
        class_2558 ev = style.method_10970();
        if (ev == null) return;

        // Clipboard payloads of the form "BW:x,y,z" become waypoints on ctrl-click
        if (ev instanceof class_2558.class_10606 ctc) {
            String value = ctc.comp_3503();
            if (!value.startsWith("BW:")) return;
            // For "BW:10, 64,-3" the parts "10", " 64" and "-3" trim and parse to 10, 64 and -3.
            // "BW:1,2" has two parts and is ignored, as is any non-integer part.
            String[] parts = value.substring(3).split(",");
            if (parts.length != 3) return;
            int x;
            int y;
            int z;
            try {
                x = Integer.parseInt(parts[0].trim());
                y = Integer.parseInt(parts[1].trim());
                z = Integer.parseInt(parts[2].trim());
            } catch (NumberFormatException e) {
                return;
            }
            Vector3f color = new Vector3f((float)Math.random(), (float)Math.random(), (float)Math.random());
            WaypointManager.addWaypoint(x, y, z, "Chat Waypoint", color);
            // The message needs field_1724 to be set, but the waypoint is added either way.
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("\u00a7aWaypoint added at " + x + " " + y + " " + z), false);
            }
            cir.setReturnValue(true);
        }
    }
}
