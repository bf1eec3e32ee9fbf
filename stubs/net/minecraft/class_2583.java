// Stand-in of the host (Minecraft): Style.
package net.minecraft;

/**
 * Keeps only colour, bold, underline, hover and click; Minecraft's Style also has italic,
 * insertion and font.
 */
public record class_2583(class_124 color, boolean bold, boolean underline, class_2568 hover, class_2558 click) {
    public static final class_2583 field_24360 = new class_2583(null, false, false, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, underline, hover, click);
    }

    public class_2583 method_10982(boolean bold) {
        return new class_2583(color, bold, underline, hover, click);
    }

    public class_2583 method_30938(boolean underline) {
        return new class_2583(color, bold, underline, hover, click);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(color, bold, underline, hover, click);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(color, bold, underline, hover, click);
    }

    public class_2558 method_10970() {
        return click;
    }
}
