// Stand-in of the host (Blaze3D): the device, shared index buffers and uniforms.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.vertex.VertexFormat;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public final class RenderSystem {
    private static final Device DEVICE = new Device();
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final Matrix4f TEXTURE = new Matrix4f();

    public static Device getDevice() {
        return DEVICE;
    }

    public static ProjectionType getProjectionType() {
        return ProjectionType.PERSPECTIVE;
    }

    /**
     * Ignores the mode and builds a new buffer on each call. Blaze3D's shared buffer repeats a
     * pattern for each mode, such as two triangles per quad.
     */
    public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
        return new class_5590();
    }

    public static DynamicUniforms getDynamicUniforms() {
        return new DynamicUniforms();
    }

    public static Matrix4f getModelViewMatrix() {
        return MODEL_VIEW;
    }

    public static Matrix4f getTextureMatrix() {
        return TEXTURE;
    }

    /**
     * Empty here, while Blaze3D binds its shared uniforms, such as the projection.
     */
    public static void bindDefaultUniforms(RenderPass pass) {
    }

    public static class Device {
        public CommandEncoder createCommandEncoder() {
            return new CommandEncoder();
        }
    }

    public enum ProjectionType {
        PERSPECTIVE;

        /** The vertex sorter: the stand-in keeps the built order. */
        public Object method_65045() {
            return this;
        }
    }

    /** Shared index buffer counting 0, 1, 2, ... */
    public static class class_5590 {
        public GpuBuffer method_68274(int indexCount) {
            GpuBuffer buffer = new GpuBuffer(indexCount * 4);
            for (int i = 0; i < indexCount; i++) buffer.data.putInt(i * 4, i);
            return buffer;
        }

        public VertexFormat.class_5595 method_31924() {
            return VertexFormat.class_5595.field_27373;
        }
    }

    public static class DynamicUniforms {
        public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset,
                                           Matrix4fc textureMatrix, float lineWidth) {
            GpuBuffer buffer = new GpuBuffer(164);
            modelView.get(0, buffer.data);
            colorModulator.get(64, buffer.data);
            modelOffset.get(80, buffer.data);
            textureMatrix.get(96, buffer.data);
            buffer.data.putFloat(160, lineWidth);
            return buffer.slice(0, 164);
        }
    }
}
