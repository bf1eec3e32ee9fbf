/*
 * Keeps waypoints in one static in-memory list that chat clicks add to and the renderer reads
 * every frame. A waypoint is either a single block or a box between two corners.
 */
package net.ralterex.waypoints;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class WaypointManager {

    public static class Waypoint {
        public final int x, y, z;
        /**
         * These are boxed so they can be null. The constructors set all three or none, so
         * hasSecondCoords is true exactly for eight-argument waypoints.
         */
        public final Integer x2, y2, z2;
        public final String name;
        public final Vector3f color;

        public Waypoint(int x, int y, int z, String name, Vector3f color) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.x2 = null;
            this.y2 = null;
            this.z2 = null;
            this.name = name;
            this.color = color;
        }

        public Waypoint(int x, int y, int z, int x2, int y2, int z2, String name, Vector3f color) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.x2 = x2;
            this.y2 = y2;
            this.z2 = z2;
            this.name = name;
            this.color = color;
        }
        public boolean hasSecondCoords() {
            return x2 != null && y2 != null && z2 != null;
        }
    }

    private static final List<Waypoint> waypoints = new ArrayList<>();

    public static void addWaypoint(int x, int y, int z, String name, Vector3f color) {
        waypoints.add(new Waypoint(x, y, z, name, color));
        System.out.println("added waypoint");
    }

    /**
     * Any null second coordinate falls back to a single-block waypoint. x, y and z are unboxed, so
     * a null there throws NullPointerException.
     */
    public static void addWaypoint(Integer x, Integer y, Integer z, Integer x2, Integer y2, Integer z2, String name, Vector3f color) {
        if (x2 == null || y2 == null || z2 == null) {
            addWaypoint(x, y, z, name, color);
        } else {
            waypoints.add(new Waypoint(x, y, z, x2, y2, z2, name, color));
            System.out.println("added waypoint (2 coords)");
        }
    }

    public static List<Waypoint> getWaypoints() {
        // This returns the live list itself, so callers see and can change the stored waypoints.
        return waypoints;
    }

    public static void clearWaypoints() {
        waypoints.clear();
    }
}
