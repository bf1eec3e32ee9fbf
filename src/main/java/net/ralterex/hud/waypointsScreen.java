/*
 * Lists every waypoint from WaypointManager, with Edit, Delete, Share and Close buttons along the
 * bottom. Rows are added in the manager's order, so each action turns the selected row's position
 * back into a manager index and checks that it is in range before use. Edit opens
 * editWaypointScreen, Delete removes the entry and opens a new list screen, and Share sends the
 * selected coordinates as a /pc command line.
 */
package net.ralterex.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class waypointsScreen extends class_437 {

    private WaypointList list;
    private class_4185 editButton;
    private class_4185 deleteButton;
    private class_4185 shareButton;
    private class_4185 closeButton;

    public waypointsScreen() {
        super(class_2561.method_43470("Waypoints"));
    }


    @Override
    protected void method_25426() {
        int listTop = 10;
        int buttonHeight = 20;
        int gap = 10;
        int screenPadding = 100;

        // The list starts 10 pixels down with 18-pixel rows and leaves the bottom 100 pixels of
        // the screen height for the buttons.
        list = new WaypointList(field_22787, field_22789, field_22790 - screenPadding, listTop, 18);

        for (WaypointManager.Waypoint wp : WaypointManager.getWaypoints()) {
            list.addWaypoint(wp);
        }

        method_37063(list);

        // Buttons are 80 pixels wide at x 10, 100, 190 and 90 pixels in from the right edge, all
        // with their top 30 pixels above the bottom.
        editButton = class_4185.method_46430(class_2561.method_43470("Edit"), button -> {
            onEditClicked();
        }).method_46434(10, field_22790 - buttonHeight - gap, 80, buttonHeight).method_46431();
        method_37063(editButton);

        // Botón Delete
        deleteButton = class_4185.method_46430(class_2561.method_43470("Delete"), button -> {
            onDeleteClicked();
        }).method_46434(90 + gap, field_22790 - buttonHeight - gap, 80, buttonHeight).method_46431();
        method_37063(deleteButton);

        shareButton = class_4185.method_46430(class_2561.method_43470("Share"), button -> {
            onShareClicked();
        }).method_46434(90 + gap + 90, field_22790 - buttonHeight - gap, 80, buttonHeight).method_46431();
        method_37063(shareButton);

        // Botón Close
        closeButton = class_4185.method_46430(class_2561.method_43470("Close"), button -> {
            method_25419();
        }).method_46434(field_22789 - 80 - 10, field_22790 - buttonHeight - gap, 80, buttonHeight).method_46431();
        method_37063(closeButton);
    }

    /**
     * Does nothing when no row is selected or the row's position falls outside the manager list.
     */
    private void onEditClicked() {
        WaypointList.Entry selected = list.method_25334();
        if (selected != null) {
            int index = list.method_25396().indexOf(selected);
            if (index >= 0 && index < WaypointManager.getWaypoints().size()) {
                WaypointManager.Waypoint wp = WaypointManager.getWaypoints().get(index);
                this.field_22787.method_1507(new editWaypointScreen(wp));
            }
        }
    }

    private void onDeleteClicked() {
        WaypointList.Entry selected = list.method_25334();
        if (selected != null) {
            int index = list.method_25396().indexOf(selected);
            if (index >= 0 && index < WaypointManager.getWaypoints().size()) {
                WaypointManager.getWaypoints().remove(index);
                // Opening a new screen rebuilds the rows so their positions match the manager list
                // again.
                this.field_22787.method_1507(new waypointsScreen());
            }
        }
    }

    private void onShareClicked() {

        WaypointList.Entry selected = list.method_25334();
        if (selected == null) {
            return;
        }
        int index = list.method_25396().indexOf(selected);
        if (index < 0 || index >= WaypointManager.getWaypoints().size()) {
            return;
        }
        WaypointManager.Waypoint wp = WaypointManager.getWaypoints().get(index);

        // Sends only when a client and player exist; a waypoint at 10, 64, -5 sends "/pc 10 64
        // -5", and only the first corner is shared.
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.field_3944.method_45729("/pc " + wp.x + " " + wp.y + " " + wp.z);
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Fills the whole screen before the widgets draw; the top byte 0xC0 is an alpha of 192 out
        // of 255, so the world shows faintly behind the list.
        graphics.method_25294(0, 0, field_22789, field_22790, 0xC0101010); // #C0101010 semi-transparente
        super.method_25394(graphics, mouseX, mouseY, delta);
    }


}
