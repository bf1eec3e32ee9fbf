// Stand-in of the host (Blaze3D): a draw reads its vertices through the index buffer and writes them
// to the colour target.
package com.mojang.blaze3d.systems;

import java.nio.ByteBuffer;
import java.util.List;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderPass implements AutoCloseable {
    private final List<float[]> colour;
    private RenderPipeline pipeline;
    private GpuBuffer vertices;
    private GpuBuffer indices;
    private VertexFormat.class_5595 indexType;

    RenderPass(List<float[]> colour) {
        this.colour = colour;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /**
     * Empty here, where Blaze3D binds the uniform, so uniforms never change what a draw records.
     */
    public void setUniform(String name, GpuBufferSlice value) {
    }

    public void setVertexBuffer(int slot, GpuBuffer vertices) {
        this.vertices = vertices;
    }

    public void setIndexBuffer(GpuBuffer indices, VertexFormat.class_5595 indexType) {
        this.indices = indices;
        this.indexType = indexType;
    }

    /**
     * Draws nothing; instead, each indexed vertex is appended to the colour list rather than
     * rasterised.
     */
    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instances) {
        ByteBuffer data = vertices.data;
        float depthTested = pipeline.getDepthTestFunction() == DepthTestFunction.NO_DEPTH_TEST ? 0 : 1;
        for (int i = firstIndex; i < firstIndex + indexCount; i++) {
            int index = indexType == VertexFormat.class_5595.field_27373 ? indices.data.getInt(i * 4) : indices.data.getShort(i * 2);
            int at = (baseVertex + index) * pipeline.getVertexFormat().getVertexSize();
            colour.add(new float[] {data.getFloat(at), data.getFloat(at + 4), data.getFloat(at + 8),
                    (data.get(at + 12) & 255) / 255f, (data.get(at + 13) & 255) / 255f, (data.get(at + 14) & 255) / 255f,
                    (data.get(at + 15) & 255) / 255f, depthTested});
        }
    }

    @Override
    public void close() {
    }
}
