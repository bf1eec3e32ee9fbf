// Stand-in of the host (Blaze3D): a vertex format by its size; draw modes (triangle strip, quads) and
// index types (short, int).
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

import com.mojang.blaze3d.buffers.GpuBuffer;

public class VertexFormat {
    private final int vertexSize;

    public VertexFormat(int vertexSize) {
        this.vertexSize = vertexSize;
    }

    public int getVertexSize() {
        return vertexSize;
    }

    public GpuBuffer uploadImmediateIndexBuffer(ByteBuffer indices) {
        GpuBuffer buffer = new GpuBuffer(indices.remaining());
        buffer.data.put(indices.duplicate()).flip();
        return buffer;
    }

    public enum class_5596 { field_27380, field_27382 }

    public enum class_5595 { field_27372, field_27373 }
}
