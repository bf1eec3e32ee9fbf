// Stand-in of the host (Minecraft): InGameHud and its chat HUD, which keeps its lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_329 {
    private final Chat chat = new Chat();

    public Chat method_1743() {
        return chat;
    }

    public static class Chat {
        public final List<class_2561> lines = new ArrayList<>();

        public void method_1812(class_2561 message) {
            lines.add(message);
        }
    }
}
