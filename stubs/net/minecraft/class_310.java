// Stand-in of the host (Minecraft): MinecraftClient, the one game client.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public class_437 currentScreen;
    public String clipboard = "";
    private final class_1041 window = new class_1041();
    private final class_276 framebuffer = new class_276();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Swaps screens without calling removed() on the old one, which Minecraft's setScreen does.
     */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.method_25423(this, window.scaledWidth, window.scaledHeight);
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_276 method_1522() {
        return framebuffer;
    }
}
