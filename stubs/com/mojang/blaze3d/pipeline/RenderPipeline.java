// Stand-in of the host (Blaze3D): a pipeline's vertex format, draw mode and depth test.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.class_2960;

public class RenderPipeline {
    private final Builder settings;

    private RenderPipeline(Builder settings) {
        this.settings = settings;
    }

    /**
     * The snippet is ignored here. Blaze3D's builder starts from the snippet's settings, but in
     * this stub a pipeline gets only what its own builder calls set.
     */
    public static Builder builder(Snippet snippet) {
        return new Builder();
    }

    public VertexFormat getVertexFormat() {
        return settings.format;
    }

    public VertexFormat.class_5596 getVertexFormatMode() {
        return settings.mode;
    }

    public DepthTestFunction getDepthTestFunction() {
        return settings.depthTest;
    }

    public record Snippet() {
    }

    public static class Builder {
        private class_2960 location;
        private VertexFormat format;
        private VertexFormat.class_5596 mode;
        private DepthTestFunction depthTest = DepthTestFunction.LEQUAL_DEPTH_TEST;

        public Builder withLocation(class_2960 location) {
            this.location = location;
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) {
            this.format = format;
            this.mode = mode;
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction depthTest) {
            this.depthTest = depthTest;
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(this);
        }
    }
}
