/*
 * Draws each waypoint as a translucent coloured box that skips the depth test, so it shows through
 * blocks, with a name and distance label above it. On the BEFORE_TRANSLUCENT event, renderWaypoint
 * writes box vertices into a lazily created buffer and queues labels to the context's consumers.
 * drawFilledThroughWalls then builds that buffer, copies it into a reusable GPU vertex buffer and
 * issues one indexed draw. The buffer field links the two steps and is reset to null after each
 * draw.
 */
package net.ralterex.waypoints;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10799;
import net.minecraft.class_11285;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_9799;
import net.minecraft.class_9801;
import net.minecraft.class_9974;

import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

public class RenderWaypoints implements ClientModInitializer {

    /**
     * Set in onInitializeClient, so getInstance returns null until that has run.
     */
    private static RenderWaypoints instance;
    public static RenderWaypoints getInstance() {
        return instance;
    }
    /**
     * Built from class_10799.field_56860 with depth testing turned off. Its vertex format and mode
     * also configure buffer in renderWaypoint.
     */
    private static final RenderPipeline FILLED_THROUGH_WALLS = class_10799.method_67887(
            RenderPipeline.builder(class_10799.field_56860)
                    .withLocation(class_2960.method_60655("betterwaypoints", "pipeline/debug_filled_box_through_walls"))
                    .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27380)
                    .withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
                    .build()
    );
    private static final class_9799 allocator = new class_9799(786432);
    /**
     * Created for the first frame that has waypoints and set back to null once drawn, so each
     * frame writes fresh vertices.
     */
    private class_287 buffer;
    private static final Vector4f COLOR_MODULATOR = new Vector4f(1f, 1f, 1f, 1f);
    private class_11285 vertexBuffer;

    @Override
    public void onInitializeClient() {
        instance = this;
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(this::extractAndDrawWaypoint);
    }

    private void extractAndDrawWaypoint(WorldRenderContext context) {
        // This return is required: only renderWaypoint creates buffer, and it skips that for an
        // empty list. drawFilledThroughWalls dereferences buffer unchecked, so it must also run
        // after renderWaypoint.
        if (WaypointManager.getWaypoints().isEmpty()) return;
        renderWaypoint(context);

        class_310 client = class_310.method_1551();
        drawFilledThroughWalls(client, FILLED_THROUGH_WALLS);
    }

    private void renderWaypoint(WorldRenderContext context) {
        if (WaypointManager.getWaypoints().isEmpty()) return;
        class_4587 matrices = context.matrices();
        class_243 camera = context.worldState().field_63082.field_63078;
        class_327 font = class_310.method_1551().field_1772;
        class_4597 bufferSource = context.consumers();

        if (buffer == null)
            buffer = new class_287(allocator, FILLED_THROUGH_WALLS.getVertexFormatMode(), FILLED_THROUGH_WALLS.getVertexFormat());

        for (WaypointManager.Waypoint wp : WaypointManager.getWaypoints()) {
            matrices.method_22903();
            matrices.method_22904(-camera.field_1352, -camera.field_1351, -camera.field_1350);

            // The distance is measured to the label point, 0.5 into the block and 1.5 above y. For
            // a box, the midpoint of the corners is used, so x=0 and x2=9 give 5.0.
            double dx, dz;
            if (wp.hasSecondCoords()) {
                dx = ((wp.x + wp.x2) / 2.0 + 0.5) - camera.field_1352;
                dz = ((wp.z + wp.z2) / 2.0 + 0.5) - camera.field_1350;
            } else {
                dx = wp.x + 0.5 - camera.field_1352;
                dz = wp.z + 0.5 - camera.field_1350;
            }

            double dy = wp.y + 1.5 - camera.field_1351;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Nearer waypoints are fainter: 3 blocks gives alpha 0.17, 10 gives 0.27 and 50 gives
            // 0.6.
            float opaqueness;
            if (distance <= 4.0) {
                opaqueness = 0.17f;
            } else if (distance <= 20.0) {
                opaqueness = 0.27f;
            } else {
                opaqueness = 0.6f;
            }

            if (wp.hasSecondCoords()) {
                int wpx = wp.x;
                int wpx2 = wp.x2;
                int wpz = wp.z;
                int wpz2 = wp.z2;
                int wpy = wp.y;
                int wpy2 = wp.y2;

                // A reversed pair is shifted so the box still covers both end blocks. With x=10
                // and x2=5, wpx=11 and wpx2+1=5, which spans 5 to 11, the same blocks as x=5 and
                // x2=10.
                if (wpx > wpx2) {
                    wpx = wp.x + 1;
                    wpx2 = wp.x2 - 1;
                }
                if (wpy > wpy2) {
                    wpy = wp.y + 1;
                    wpy2 = wp.y2 - 1;
                }
                if (wpz > wpz2) {
                    wpz = wp.z + 1;
                    wpz2 = wp.z2 - 1;
                }

                class_9974.method_62294(
                        matrices,
                        buffer,
                        wpx,
                        wpy,
                        wpz,
                        wpx2 + 1,
                        wpy2 + 1,
                        wpz2 + 1,
                        wp.color.x,
                        wp.color.y,
                        wp.color.z,
                        opaqueness
                );
            } else {
                // A single waypoint fills its one block, from x,y,z to x+1,y+1,z+1.
                class_9974.method_62294(
                        matrices,
                        buffer,
                        wp.x,
                        wp.y,
                        wp.z,
                        wp.x + 1,
                        wp.y + 1,
                        wp.z + 1,
                        wp.color.x,
                        wp.color.y,
                        wp.color.z,
                        opaqueness
                );
            }
            matrices.method_22909();

            matrices.method_22903();
            if (wp.hasSecondCoords()) {
                matrices.method_22904((wp.x + wp.x2) / 2.0 + 0.5 - camera.field_1352, wp.y + 1.5 - camera.field_1351, (wp.z + wp.z2) / 2.0 + 0.5 - camera.field_1350);
            } else {
                matrices.method_22904(wp.x + 0.5 - camera.field_1352, wp.y + 1.5 - camera.field_1351, wp.z + 0.5 - camera.field_1350);
            }
            // The label goes to bufferSource rather than buffer, so it is not drawn by the
            // through-walls pipeline. It is turned by a rotation read from the client, then by two
            // fixed 180-degree turns.
            matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
            matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));
            matrices.method_22907(class_7833.field_40717.rotationDegrees(180f));
            // Scale grows with distance, 0.3 at 100 blocks and 0.03 at 10, which offsets
            // perspective shrinking.
            float scale = (float)distance * 0.003f;
            matrices.method_22905(scale, scale, scale);

            String text = wp.name;
            String distanceText = String.format("%.2f", distance);
            // Each line is shifted left by half its width so it centres on the waypoint. The
            // distance line, with two decimals such as "12.35", sits 10 units from the name.
            font.method_27521(text, -font.method_1727(text) / 2f, 0, -1, false, matrices.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33994, 0, 15728880);
            font.method_27521(distanceText, -font.method_1727(distanceText) / 2f, -10, -256, false, matrices.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33994, 0, 15728880);
            matrices.method_22909();
        }
    }

    private void drawFilledThroughWalls(class_310 client, RenderPipeline pipeline) {
        class_9801 builtBuffer = buffer.method_60800();

        class_9801.class_4574 drawParameters = builtBuffer.method_60822();
        VertexFormat format = drawParameters.comp_749();

        GpuBuffer vertices = this.upload(drawParameters, format, builtBuffer);
        draw(client, pipeline, builtBuffer, drawParameters, vertices, format);
        vertexBuffer.method_71121();
        // Nulling buffer makes the next frame's renderWaypoint create a new one instead of reusing
        // this one.
        buffer = null;
    }

    private GpuBuffer upload(class_9801.class_4574 drawParameters, VertexFormat format, class_9801 builtBuffer) {
        // Size in bytes is vertex count times vertex size, so 48 vertices of 16 bytes need 768.
        int vertexBufferSize = drawParameters.comp_750() * format.getVertexSize();

        // Reused while large enough and replaced, closing the old one, only when this frame needs
        // more, so its capacity never shrinks.
        if (vertexBuffer == null || vertexBuffer.method_71312() < vertexBufferSize) {
            if (vertexBuffer != null) vertexBuffer.close();
            vertexBuffer = new class_11285(() -> "betterwaypoints example render pipeline", 34, vertexBufferSize);
        }

        CommandEncoder commandEncoder = RenderSystem.getDevice().createCommandEncoder();
        // Only the filled bytes are copied, from offset 0. The mapping closes before the buffer is
        // returned for drawing.
        try (GpuBuffer.MappedView mappedView = commandEncoder.mapBuffer(
                vertexBuffer.method_71119().slice(0, builtBuffer.method_60818().remaining()), false, true)) {
            MemoryUtil.memCopy(builtBuffer.method_60818(), mappedView.data());
        }

        return vertexBuffer.method_71119();
    }

    private static void draw(
            class_310 client,
            RenderPipeline pipeline,
            class_9801 builtBuffer,
            class_9801.class_4574 drawParameters,
            GpuBuffer vertices,
            VertexFormat format
    ) {
        GpuBuffer indices;
        VertexFormat.class_5595 indexType;

        // FILLED_THROUGH_WALLS uses mode field_27380, so for it the else branch runs and takes a
        // shared sequential index buffer sized to the index count.
        if (pipeline.getVertexFormatMode() == VertexFormat.class_5596.field_27382) {
            builtBuffer.method_60819(allocator, RenderSystem.getProjectionType().method_65045());
            indices = pipeline.getVertexFormat().uploadImmediateIndexBuffer(builtBuffer.method_60821());
            indexType = builtBuffer.method_60822().comp_753();
        } else {
            RenderSystem.class_5590 shapeIndexBuffer = RenderSystem.getSequentialBuffer(pipeline.getVertexFormatMode());
            indices = shapeIndexBuffer.method_68274(drawParameters.comp_751());
            indexType = shapeIndexBuffer.method_31924();
        }

        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(
                RenderSystem.getModelViewMatrix(),
                COLOR_MODULATOR,
                new Vector3f(),
                RenderSystem.getTextureMatrix(),
                1f
        );

        // The pass targets the colour and depth attachments of client.method_1522(). With the
        // depth test off, the boxes land over the scene.
        try (RenderPass renderPass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                () -> "betterwaypoints example render pipeline rendering",
                client.method_1522().method_71639(),
                OptionalInt.empty(),
                client.method_1522().method_71640(),
                OptionalDouble.empty()
        )) {
            renderPass.setPipeline(pipeline);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform("DynamicTransforms", dynamicTransforms);

            renderPass.setVertexBuffer(0, vertices);
            renderPass.setIndexBuffer(indices, indexType);
            renderPass.drawIndexed(0 / format.getVertexSize(), 0, drawParameters.comp_751(), 1);
        }

        // The built buffer is closed only after the render pass has ended.
        builtBuffer.close();
    }

    public void close() {
        allocator.close();
        if (vertexBuffer != null) {
            // Nulling after closing makes a later upload allocate a new buffer rather than close
            // this one again.
            vertexBuffer.close();
            vertexBuffer = null;
        }
    }
}
