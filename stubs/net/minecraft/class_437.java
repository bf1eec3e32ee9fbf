// Stand-in of the host (Minecraft): Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068 {
    public final class_2561 title;
    public final List<Object> children = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (Object child : children) {
            if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    protected <T> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** The screen's own handling of a click on styled text: a copy payload goes to the clipboard. */
    public boolean method_25430(class_2583 style) {
        // Only copy payloads are handled here; Minecraft's screen also acts on other click kinds,
        // such as opening a link.
        if (style != null && style.method_10970() instanceof class_2558.class_10606 copy) {
            field_22787.clipboard = copy.comp_3503();
            return true;
        }
        return false;
    }
}
