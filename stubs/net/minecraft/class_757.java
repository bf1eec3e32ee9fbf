// Stand-in of the host (Minecraft): GameRenderer and its camera.
package net.minecraft;

import org.joml.Quaternionf;

public class class_757 {
    public final Camera camera = new Camera();
    public boolean closed;

    public Camera method_19418() {
        return camera;
    }

    public void close() {
        // Only sets a flag; Minecraft's close frees renderer resources.
        closed = true;
    }

    public static class Camera {
        public final Quaternionf rotation = new Quaternionf();

        public Quaternionf method_23767() {
            return rotation;
        }
    }
}
