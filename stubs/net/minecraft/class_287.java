// Stand-in of the host (Minecraft): BufferBuilder, writing position and colour vertices into its
// allocator.
package net.minecraft;

import java.nio.ByteBuffer;

import com.mojang.blaze3d.vertex.VertexFormat;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 {
    private final ByteBuffer memory;
    private final VertexFormat.class_5596 mode;
    private final VertexFormat format;
    private int vertices;

    public class_287(class_9799 allocator, VertexFormat.class_5596 mode, VertexFormat format) {
        this.memory = allocator.memory.clear();
        this.mode = mode;
        this.format = format;
    }

    public void vertex(Matrix4f matrix, float x, float y, float z, float r, float g, float b, float a) {
        Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
        // Writes into a fixed buffer that throws when full, whereas Minecraft's allocator grows.
        memory.putFloat(position.x).putFloat(position.y).putFloat(position.z)
                .put((byte) (r * 255)).put((byte) (g * 255)).put((byte) (b * 255)).put((byte) (a * 255));
        vertices++;
    }

    public class_9801 method_60800() {
        int indices = mode == VertexFormat.class_5596.field_27382 ? vertices / 4 * 6 : vertices;
        return new class_9801(memory.slice(0, vertices * format.getVertexSize()).order(memory.order()),
                new class_9801.class_4574(format, vertices, indices, mode, VertexFormat.class_5595.field_27373));
    }
}
