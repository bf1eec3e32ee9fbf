// Stand-in of the host (Minecraft): VertexConsumerProvider.
package net.minecraft;

public interface class_4597 {
}
