// Stand-in of the host (Minecraft): VertexRendering. A filled box is written as its eight corners.
package net.minecraft;

import org.joml.Matrix4f;

public class class_9974 {
    public static void method_62294(class_4587 matrices, class_287 buffer, double x1, double y1, double z1,
                                    double x2, double y2, double z2, float r, float g, float b, float a) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        for (int corner = 0; corner < 8; corner++) {
            buffer.vertex(matrix, (float) ((corner & 1) == 0 ? x1 : x2), (float) ((corner & 2) == 0 ? y1 : y2),
                    (float) ((corner & 4) == 0 ? z1 : z2), r, g, b, a);
        }
    }
}
