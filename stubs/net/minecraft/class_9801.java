// Stand-in of the host (Minecraft): BuiltBuffer, the vertices one builder finished.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_9801 implements AutoCloseable {
    private final ByteBuffer vertices;
    private final class_4574 parameters;
    private ByteBuffer sortedIndices;

    public class_9801(ByteBuffer vertices, class_4574 parameters) {
        this.vertices = vertices;
        this.parameters = parameters;
    }

    public class_4574 method_60822() {
        return parameters;
    }

    public ByteBuffer method_60818() {
        return vertices;
    }

    /** Quads keep the order they were built in; the stand-in has no translucency sorting. */
    public void method_60819(class_9799 allocator, Object sorter) {
        // Indices go to a fresh buffer here, not to the given allocator as in Minecraft.
        sortedIndices = ByteBuffer.allocateDirect(parameters.comp_751() * 4).order(ByteOrder.nativeOrder());
        for (int quad = 0; quad < parameters.comp_750() / 4; quad++) {
            for (int corner : new int[] {0, 1, 2, 2, 3, 0}) sortedIndices.putInt(quad * 4 + corner);
        }
        sortedIndices.flip();
    }

    public ByteBuffer method_60821() {
        return sortedIndices;
    }

    /**
     * Nothing is freed here, unlike Minecraft's close.
     */
    @Override
    public void close() {
    }

    public record class_4574(VertexFormat comp_749, int comp_750, int comp_751, VertexFormat.class_5596 comp_752,
                             VertexFormat.class_5595 comp_753) {
    }
}
