/*
 * Selectable, scrollable list of waypoint names for the waypoint list screen, each row wrapping
 * one WaypointManager.Waypoint. Rows keep the order in which they were added, which the list
 * screen relies on to map a selected row back to a manager index.
 */
package net.ralterex.hud;

import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4280;

import org.jetbrains.annotations.Nullable;

public class WaypointList extends class_4280<WaypointList.Entry> {


    public WaypointList(class_310 client, int width, int height, int top, int entryHeight) {
        super(client, width, height, top, entryHeight);
    }


    /**
     * Rows appear in call order, so callers that turn a selected row into a WaypointManager index
     * must add waypoints in the manager's order.
     */
    public void addWaypoint(WaypointManager.Waypoint waypoint) {
        this.method_25321(new Entry(this, waypoint));
    }

    @Override
    public int method_25322() {
        // Rows are half as wide as the widget, e.g. 200 pixels on a 400-pixel-wide list.
        return this.field_22758 / 2;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Nullable
    @Override
    public class_364 method_25399() {
        return super.method_25336();
    }

    /**
     * Row that draws and narrates only the waypoint's name; coordinates and color are not shown.
     */
    public static class Entry extends class_4280.class_4281<Entry> {
        private final WaypointList parent;
        private final WaypointManager.Waypoint waypoint;

        public Entry(WaypointList parent, WaypointManager.Waypoint waypoint) {
            this.parent = parent;
            this.waypoint = waypoint;
        }

        /**
         * Centers the 9-pixel font line in the row, so an 18-pixel row puts the text 4 pixels
         * below its top, and draws it 4 pixels in from the row's left edge, white when hovered and
         * grey otherwise.
         */
        @Override
        public void method_25343(class_332 context, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // Ajuste de altura del texto (9 = alto de la fuente)
            int textY = this.method_46427() + (this.method_25364() - 9) / 2;

            // Margen horizontal desde el borde de la fila
            context.method_51433(class_310.method_1551().field_1772, waypoint.name,
                    parent.method_25342() + 4, textY,
                    hovered ? 0xFFFFFFFF : 0xFFAAAAAA, false);

        }


        /**
         * Narration reads out the waypoint name.
         */
        @Override
        public class_2561 method_37006() {
            return class_2561.method_43470(waypoint.name);
        }
    }
}
