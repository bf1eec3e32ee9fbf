// Stand-in of the host (Minecraft): ClientPlayerEntity, with its position and network handler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    public double x, y, z;
    public final Network field_3944 = new Network();

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Overlay messages are dropped here; Minecraft shows them above the hotbar.
        if (!overlay) class_310.method_1551().field_1705.method_1743().method_1812(message);
    }

    public static class Network {
        public final List<String> sent = new ArrayList<>();

        public void method_45729(String message) {
            sent.add(message);
        }
    }
}
