/*
 * Form screen that edits an existing waypoint's name and first corner, pre-filled with its current
 * values. Save replaces the entry by removing it at the index recorded when the screen was built
 * and adding a new one with the edited values plus the old second corner and color, then returns
 * to a fresh waypointsScreen. Cancel goes back to that list with no change, and Save stays
 * disabled while the name is empty.
 */
package net.ralterex.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class editWaypointScreen extends class_437 {
    private final WaypointManager.Waypoint waypoint;

    private class_4185 save;
    private class_4185 cancel;
    private class_342 xBox;
    private class_342 yBox;
    private class_342 zBox;
    private class_342 nameBox;
    /**
     * Position of the waypoint in WaypointManager at construction, found with indexOf; Save
     * removes by this index, so the manager list must not be reordered while this screen is open.
     */
    private final int originalIndex;

    public editWaypointScreen(WaypointManager.Waypoint waypoint) {
        super(class_2561.method_43470("Edit Waypoint"));
        this.waypoint = waypoint;
        this.originalIndex = WaypointManager.getWaypoints().indexOf(waypoint);
    }

    /**
     * Uses the same layout as the create screen; unlike that screen, Y is saved exactly as typed,
     * with no one-block offset.
     */
    @Override
    protected void method_25426() {
        int buttonWidth = 120;
        int buttonHeight = 20;
        int spacing = 20;

        int buttonsY = field_22790 / 2 + 50;
        int editY = field_22790 / 2 - 20;

        int editWidth = 45;
        int editHeight = 20;

        this.save = class_4185.method_46430(class_2561.method_43470("Save"), button -> {
                int x;
                int y;
                int z;
                try {
                    x = getX();
                    y = getY();
                    z = getZ();
                } catch (NumberFormatException e) {
                    // A box that holds no whole number keeps the screen open and the old entry as it is.
                    return;
                }
                // The edited waypoint is a new object added through addWaypoint after the old one
                // is removed, not the old object changed in place.
                WaypointManager.getWaypoints().remove(originalIndex); // elimina el viejo
                WaypointManager.addWaypoint(
                        x, y, z,
                        waypoint.x2, waypoint.y2, waypoint.z2,
                        nameBox.method_1882(),
                        waypoint.color);
            // A new list screen is built so its rows match the changed manager list.
            this.field_22787.method_1507(new waypointsScreen());
        }).method_46434(this.field_22789 / 2 - buttonWidth - spacing, buttonsY, buttonWidth, buttonHeight).method_46431();

        this.cancel = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> {
            this.field_22787.method_1507(new waypointsScreen());
        }).method_46434(this.field_22789 / 2 - buttonWidth / 2, buttonsY + buttonHeight + spacing, buttonWidth, buttonHeight).method_46431();

        this.xBox = new class_342(field_22793, this.field_22789 / 2 - (editWidth * 2), editY, editWidth, editHeight, class_2561.method_43470(""));
        this.yBox = new class_342(field_22793, this.field_22789 / 2 - editWidth / 2, editY, editWidth, editHeight, class_2561.method_43470(""));
        this.zBox = new class_342(field_22793, this.field_22789 / 2 + editWidth / 2 + spacing, editY, editWidth, editHeight, class_2561.method_43470(""));
        this.nameBox = new class_342(field_22793, this.field_22789 / 2 - 75, editY - (editHeight * 2), 150, editHeight, class_2561.method_43470(""));


        // Boxes start filled with the current values, so saving without edits keeps the same
        // coordinates and name.
        this.xBox.method_1852(String.valueOf(waypoint.x));
        this.yBox.method_1852(String.valueOf(waypoint.y));
        this.zBox.method_1852(String.valueOf(waypoint.z));
        this.nameBox.method_1852(waypoint.name);

        xBox.method_1880(10);
        yBox.method_1880(10);
        zBox.method_1880(10);
        nameBox.method_1880(30);

        this.method_37063(this.xBox);
        this.method_37063(this.yBox);
        this.method_37063(this.zBox);
        this.method_37063(this.nameBox);

        this.method_37063(this.save);
        this.method_37063(this.cancel);


    }

    /**
     * Getters fall back to the waypoint's stored value when a box is cleared, e.g. an empty X
     * keeps waypoint.x, and throw NumberFormatException for non-integer text, which Save catches.
     */
    private int getX() {
        return xBox.method_1882().isEmpty() ? waypoint.x : Integer.parseInt(xBox.method_1882());
    }

    private int getY() {
        return yBox.method_1882().isEmpty() ? waypoint.y : Integer.parseInt(yBox.method_1882());
    }

    private int getZ() {
        return zBox.method_1882().isEmpty() ? waypoint.z : Integer.parseInt(zBox.method_1882());
    }


    /**
     * Recomputed every frame: Save is enabled only while the name is non-empty, and each box's
     * text is white when focused and grey otherwise.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.save.field_22763 = !this.nameBox.method_1882().isEmpty();

        xBox.method_1868(xBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);
        yBox.method_1868(yBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);
        zBox.method_1868(zBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);

        this.nameBox.method_1868(nameBox.method_25370()? 0xFFFFFFFF : 0xFFAAAAAA);

        super.method_25394(graphics, mouseX, mouseY, delta);
    }
}
