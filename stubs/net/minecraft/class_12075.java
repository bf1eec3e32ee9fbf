// Stand-in of the host (Minecraft): CameraRenderState, holding the camera position.
package net.minecraft;

public class class_12075 {
    public class_243 field_63078;
}
