// Stand-in of the host (Minecraft): KeyBinding, which counts its presses.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final int code;
    public final class_11900 category;
    private int timesPressed;

    /**
     * Unlike Minecraft's constructor, this one registers the binding nowhere.
     */
    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
    }
}
