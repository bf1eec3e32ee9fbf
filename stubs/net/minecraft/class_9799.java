// Stand-in of the host (Minecraft): BufferAllocator. Every allocator is kept, so the game can show
// which were released.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class class_9799 implements AutoCloseable {
    public static final List<class_9799> ALL = new ArrayList<>();
    final ByteBuffer memory;
    public boolean closed;

    public class_9799(int size) {
        memory = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        ALL.add(this);
    }

    @Override
    public void close() {
        closed = true;
    }
}
