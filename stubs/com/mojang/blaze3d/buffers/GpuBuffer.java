// Stand-in of the host (Blaze3D): a GPU buffer kept in direct memory.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public final ByteBuffer data;
    public boolean closed;

    public GpuBuffer(int size) {
        data = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public GpuBufferSlice slice(int offset, int length) {
        return new GpuBufferSlice(this, offset, length);
    }

    @Override
    public void close() {
        // Only sets a flag here, where Blaze3D frees the buffer's GPU storage.
        closed = true;
    }

    public record MappedView(ByteBuffer data) implements AutoCloseable {
        @Override
        public void close() {
        }
    }
}
