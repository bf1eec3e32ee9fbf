// Stand-in of the host (Minecraft): MappableRingBuffer, three GPU buffers used in turn. Every ring
// is kept, so the game can show which were released.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBuffer;

public class class_11285 implements AutoCloseable {
    public static final List<class_11285> ALL = new ArrayList<>();
    private final GpuBuffer[] buffers = new GpuBuffer[3];
    private final int size;
    private int current;
    public boolean closed;

    public class_11285(Supplier<String> label, int usage, int size) {
        this.size = size;
        for (int i = 0; i < buffers.length; i++) buffers[i] = new GpuBuffer(size);
        ALL.add(this);
    }

    public int method_71312() {
        return size;
    }

    public GpuBuffer method_71119() {
        return buffers[current];
    }

    public void method_71121() {
        current = (current + 1) % buffers.length;
    }

    @Override
    public void close() {
        for (GpuBuffer buffer : buffers) buffer.close();
        closed = true;
    }
}
