// Stand-in of the host (Minecraft): Formatting (gold, bold, aqua, yellow).
package net.minecraft;

public enum class_124 { field_1065, field_1067, field_1075, field_1054 }
