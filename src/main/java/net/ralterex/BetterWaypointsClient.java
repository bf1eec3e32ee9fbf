/*
 * Sets up the client side: registers four key bindings, checks them at the end of every client
 * tick to open screens or add waypoints to WaypointManager, and resets the waypoint list to a
 * single origin marker on each world join. Incoming chat and game messages pass through
 * processCoordinates, which turns each "X Y Z" triple into a colored, hoverable, clickable span.
 * Game messages that mention a supply drop also add a waypoint from their first two numbers. The
 * area key keeps its first corner in static state between presses, so its presses pair up in
 * order.
 */
package net.ralterex;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.ralterex.hud.createWaypointScreen;
import net.ralterex.hud.waypointsScreen;
import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_746;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public class BetterWaypointsClient implements ClientModInitializer {
    public static class_304 CREATE_WAYPOINT;
    public static class_304 WAYPOINTS;
    public static class_304 QUICK_WAYPOINT;
    public static class_304 AREA_WAYPOINT;
    private static final class_310 mc = class_310.method_1551();
    /**
     * All four bindings share this category, keyed by the id betterwaypoints:category.
     */
    public static final class_304.class_11900 CATEGORY_BW = new class_304.class_11900(class_2960.method_60654("betterwaypoints:category"));

    /**
     * First corner of an area waypoint, held from an odd press of the area key until the following
     * even press.
     */
    private static Vector3f areaFirstPos = null;
    /**
     * Counts area key presses starting at 1 and only ever increases, so its parity says whether
     * the next press starts or finishes an area.
     */
    private static int counter = 1;

    // Regex para detectar "X Y Z"
    private static final Pattern COORD_PATTERN = Pattern.compile("(-?\\d+)\\s+(-?\\d+)\\s+(-?\\d+)");

    public void onInitializeClient() {
        CREATE_WAYPOINT = KeyBindingHelper.registerKeyBinding(new class_304("key.betterwaypoints.create_waypoints", GLFW.GLFW_KEY_X, CATEGORY_BW));
        WAYPOINTS = KeyBindingHelper.registerKeyBinding(new class_304("key.betterwaypoints.waypoints", GLFW.GLFW_KEY_U, CATEGORY_BW));
        QUICK_WAYPOINT = KeyBindingHelper.registerKeyBinding(new class_304("key.betterwaypoints.quick_waypoint", GLFW.GLFW_KEY_M, CATEGORY_BW));
        AREA_WAYPOINT = KeyBindingHelper.registerKeyBinding(new class_304("key.betterwaypoints.area_waypoint", GLFW.GLFW_KEY_G, CATEGORY_BW));

        Random rand = new Random();
        // Picked once here and captured by the join handler, so the origin marker gets the same
        // color on every join during one session.
        Vector3f color = new Vector3f(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());

        // Al entrar al mundo
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) ->
                class_310.method_1551().execute(() -> {
                    // Clearing first means each world starts with only the marker named "0" at 0,
                    // 65, 0; the work is queued through execute rather than run inside the
                    // connection callback.
                    WaypointManager.clearWaypoints();
                    WaypointManager.addWaypoint(0, 65, 0, "0", color);
                })
        );

        // Tick del cliente (para teclas)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop keeps going as long as the binding reports a pending press, so
            // several presses within one tick are each handled rather than merged.
            while (CREATE_WAYPOINT.method_1436()) {
                class_310.method_1551().method_1507(new createWaypointScreen());
            }
            while (WAYPOINTS.method_1436()) {
                class_310.method_1551().method_1507(new waypointsScreen());
            }
            while (QUICK_WAYPOINT.method_1436()) {
                class_746 player = class_310.method_1551().field_1724;
                Vector3f quickColor = new Vector3f(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());
                // Marks the block beneath the player: standing at y 64.0 gives 63, and floor
                // rounds negative x and z downward, e.g. -3.2 becomes -4 rather than the -3 a
                // plain cast would give.
                WaypointManager.addWaypoint(
                        (int) Math.floor(player.method_23317()),
                        (int) Math.floor(player.method_23318()) - 1,
                        (int) Math.floor(player.method_23321()),
                        "Quick Waypoint",
                        quickColor
                );
            }
            while (AREA_WAYPOINT.method_1436()) {
                class_746 player = class_310.method_1551().field_1724;
                // A new color is drawn on every press, but only the one drawn on the closing press
                // is used.
                Vector3f areaColor = new Vector3f(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());

                int px = (int) Math.floor(player.method_23317());
                int py = (int) Math.floor(player.method_23318()) - 1;
                int pz = (int) Math.floor(player.method_23321());

                // With counter starting at 1, press one stores the corner, press two adds the area
                // from that corner to the current block, press three starts the next area, and so
                // on.
                if (counter % 2 == 1) {
                    areaFirstPos = new Vector3f(px, py, pz);
                } else {
                    WaypointManager.addWaypoint(
                            (int) areaFirstPos.x, (int) areaFirstPos.y, (int) areaFirstPos.z,
                            px, py, pz,
                            "Area Waypoint",
                            areaColor
                    );
                }
                counter++;
            }
        });

        // Interceptar chat y juego
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            // processCoordinates returns the same instance when nothing matched, so this identity
            // check tells whether any triple was found.
            class_2561 modified = processCoordinates(message);
            if (modified != message) {
                // The rebuilt text is added to the chat display directly and the original is
                // cancelled by returning false, so the message appears once.
                class_310.method_1551().field_1705.method_1743().method_1812(modified);
                return false; // cancel original
            }
            return true;
        });

        // Game messages are replaced in place rather than cancelled; unmatched ones come back
        // unchanged.
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) ->
                processCoordinates(message)
        );

        // Seguir con tu lógica de supply drop
        ClientReceiveMessageEvents.GAME.register((msg, overlay) -> {
            String text = msg.getString().toLowerCase();
            if (text.contains("supply drop")) {
                // Keeps only digits, spaces and minus signs that start a number, then uses the first
                // two numbers as X and Z with Y fixed at 65. For example, "Supply drop at 120 -340"
                // gives x=120 and z=-340.
                String cleaned = text.replaceAll("[^0-9- ]|-(?!\\d)", "").trim();
                String[] parts = cleaned.split("\\s+");
                // Fewer than two numbers after cleaning adds nothing; an empty cleaned string
                // splits into a single empty part and is skipped here too.
                if (parts.length >= 2) {
                    int x;
                    int z;
                    try {
                        x = Integer.parseInt(parts[0]);
                        z = Integer.parseInt(parts[1]);
                    } catch (NumberFormatException e) {
                        // Out-of-range numbers add no waypoint.
                        return;
                    }
                    // Y is fixed because only X and Z are read from the message.
                    int y = 65;
                    Vector3f dropColor = new Vector3f(rand.nextFloat(), rand.nextFloat(), rand.nextFloat());
                    WaypointManager.addWaypoint(x, y, z, "Supply Drop", dropColor);
                }
            }
        });
    }

    /**
     * Splits the message's plain string around every match of three whitespace-separated,
     * optionally negative integers, copying the gaps as unstyled text and turning each in-range
     * triple into a styled span. For example "go to 10 64 -5 now" becomes "go to ", a span for "10
     * 64 -5" and " now". The result is assembled from the flattened string, so styles of the
     * original pieces are not carried over.
     */
    private static class_2561 processCoordinates(class_2561 originalMessage) {
        String messageString = originalMessage.getString();
        Matcher matcher = COORD_PATTERN.matcher(messageString);

        // Returning the original object here is what lets the chat handler detect that nothing
        // changed.
        if (!matcher.find()) {
            return originalMessage;
        }
        // reset rewinds the matcher so the loop below sees the first match again.
        matcher.reset();

        class_5250 result = class_2561.method_43473();
        int lastIndex = 0;

        while (matcher.find()) {
            // Copies any text between the previous span's end and this match; back-to-back matches
            // leave no gap to copy.
            if (matcher.start() > lastIndex) {
                result.method_10852(class_2561.method_43470(messageString.substring(lastIndex, matcher.start())));
            }

            int x;
            int y;
            int z;
            try {
                x = Integer.parseInt(matcher.group(1));
                y = Integer.parseInt(matcher.group(2));
                z = Integer.parseInt(matcher.group(3));
            } catch (NumberFormatException e) {
                // An out-of-range triple stays plain text, copied with the next gap.
                lastIndex = matcher.start();
                continue;
            }
            String coordString = matcher.group(0);

            // The tooltip repeats the parsed numbers, one per line, under the Ctrl + Click hint.
            class_2561 tooltip = class_2561.method_43470("Ctrl + Click to make a waypoint in\n").method_27695(class_124.field_1065, class_124.field_1067)
                    .method_10852(class_2561.method_43470("X: " + x + "\n").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("Y: " + y + "\n").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("Z: " + z).method_27692(class_124.field_1075));

            // Each span is colored, shows the tooltip on hover and carries the payload BW:x,y,z on
            // click, e.g. BW:10,64,-5 for the triple "10 64 -5".
            class_2583 coordStyle = class_2583.field_24360
                    .method_10977(class_124.field_1054)
                    .method_30938(true)
                    .method_10949(new class_2568.class_10613(tooltip))
                    .method_10958(new class_2558.class_10606("BW:" + x + "," + y + "," + z));

            class_5250 coordText = class_2561.method_43470(coordString).method_27696(coordStyle);
            result.method_10852(coordText);

            // Moving past the match keeps the next gap from repeating the coordinates.
            lastIndex = matcher.end();
        }

        // Appends any text after the last span, which also picks up a final triple that failed to
        // parse.
        if (lastIndex < messageString.length()) {
            result.method_10852(class_2561.method_43470(messageString.substring(lastIndex)));
        }

        return result;
    }
}
