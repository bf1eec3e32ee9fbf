// Stand-in of the host (Minecraft): AlwaysSelectedEntryListWidget, with its entries and selection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4280<E extends class_4280.class_4281<E>> implements class_4068 {
    private final List<E> entries = new ArrayList<>();
    private final int top;
    private final int itemHeight;
    private E selected;
    private double scrollY;
    public int field_22758;

    public class_4280(class_310 client, int width, int height, int top, int itemHeight) {
        this.field_22758 = width;
        this.top = top;
        this.itemHeight = itemHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    public int method_25342() {
        return field_22758 / 2 - method_25322() / 2;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Scrolling stops only at zero here; Minecraft's list also stops at its end.
        scrollY = Math.max(0, scrollY - verticalAmount * itemHeight);
        return true;
    }

    public class_364 method_25399() {
        return selected;
    }

    public E method_25336() {
        return selected;
    }

    public E method_25334() {
        return selected;
    }

    public void method_25313(E entry) {
        selected = entry;
    }

    public List<E> method_25396() {
        return entries;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Every entry is drawn here, even outside the list's area, which Minecraft's widget skips.
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            entry.y = top + i * itemHeight - (int) scrollY;
            entry.height = itemHeight;
            boolean hovered = mouseY >= entry.y && mouseY < entry.y + itemHeight
                    && mouseX >= method_25342() && mouseX < method_25342() + method_25322();
            entry.method_25343(context, mouseX, mouseY, hovered, delta);
        }
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        int y;
        int height;

        public abstract void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float delta);

        public abstract class_2561 method_37006();

        public int method_46427() {
            return y;
        }

        public int method_25364() {
            return height;
        }
    }
}
