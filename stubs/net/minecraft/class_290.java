// Stand-in of the host (Minecraft): VertexFormats; position and colour take 16 bytes.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
    public static final VertexFormat field_1576 = new VertexFormat(16);
}
