// Stand-in of the host (Minecraft): ClickEvent.
package net.minecraft;

public interface class_2558 {
    record class_10606(String comp_3503) implements class_2558 {
    }
}
