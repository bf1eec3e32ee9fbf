// Stand-in of the host (Minecraft): Element.
package net.minecraft;

public interface class_364 {
}
