// Stand-in of the host (Minecraft): WorldRenderState, holding the camera's state.
package net.minecraft;

public class class_11658 {
    public final class_12075 field_63082 = new class_12075();
}
