// Stand-in of the host (Blaze3D).
package com.mojang.blaze3d.systems;

import java.nio.ByteOrder;
import java.util.List;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class CommandEncoder {
    /**
     * The read and write flags are ignored here, whereas Blaze3D checks them.
     */
    public GpuBuffer.MappedView mapBuffer(GpuBufferSlice slice, boolean read, boolean write) {
        return new GpuBuffer.MappedView(slice.buffer().data.slice(slice.offset(), slice.length()).order(ByteOrder.nativeOrder()));
    }

    public RenderPass createRenderPass(Supplier<String> label, List<float[]> colour, OptionalInt clearColour,
                                       Object depth, OptionalDouble clearDepth) {
        return new RenderPass(colour);
    }
}
