// Stand-in of the host (Minecraft): RenderPipelines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
    public static final List<RenderPipeline> REGISTERED = new ArrayList<>();
    public static final RenderPipeline.Snippet field_56860 = new RenderPipeline.Snippet();

    public static RenderPipeline method_67887(RenderPipeline pipeline) {
        REGISTERED.add(pipeline);
        return pipeline;
    }
}
