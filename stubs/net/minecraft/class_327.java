// Stand-in of the host (Minecraft): TextRenderer, six pixels a character; it keeps the labels drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_327 {
    public final List<String> drawn = new ArrayList<>();

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 consumers, class_6415 layer, int backgroundColor, int light) {
        drawn.add(text);
        return (int) x + method_1727(text);
    }

    public enum class_6415 { field_33993, field_33994 }
}
