// Stand-in of the host (Minecraft): TextFieldWidget.
package net.minecraft;

public class class_342 {
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    public class_2561 placeholder;
    public int editableColor;

    /**
     * All arguments are ignored here; Minecraft's widget keeps its position, size and message.
     */
    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
    }

    public String method_1882() {
        return text;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1868(int color) {
        editableColor = color;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }
}
