// Stand-in of the host (Minecraft): the main Framebuffer. Its colour target keeps each drawn vertex
// as x, y, z, r, g, b, a and 1 when the draw was depth tested.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_276 {
    public final List<float[]> colour = new ArrayList<>();
    private final Object depth = new Object();

    public List<float[]> method_71639() {
        return colour;
    }

    public Object method_71640() {
        return depth;
    }
}
