// Stand-in of the host (Minecraft): Window, with its scaled size and the keys held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
    public final int scaledWidth = 427;
    public final int scaledHeight = 240;
    public final Set<Integer> heldKeys = new HashSet<>();
}
