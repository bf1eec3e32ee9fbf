/*
 * Runs each job of the mod through one shared launcher. Each test sends typed commands, such as
 * join, pos, key, type, click, chat, render and quit, and then checks the text log those commands
 * return. Every test keeps the game state that earlier tests left. Each test that plays starts
 * with join, which leaves only the origin waypoint "0" at 0 65 0, so added waypoints do not carry
 * over between tests. Player positions become whole blocks by flooring, and the Y of a new
 * waypoint is taken one block below the feet.
 */
package net.ralterex;

import static net.ralterex.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One test a job, each through the launcher as a player would play it. */
class JobsTest {

    @Test
    void loadRegistersEntrypointsAndNamedKeys() {
        // The launcher's load log must name each entry point and each key binding, the keys with
        // their letter and name and the mod's name in brackets.
        String loaded = Game.LAUNCHER.loaded;
        assertTrue(loaded.contains("main entrypoint net.ralterex.BetterWaypoints"));
        assertTrue(loaded.contains("client entrypoint net.ralterex.BetterWaypointsClient"));
        assertTrue(loaded.contains("client entrypoint net.ralterex.waypoints.RenderWaypoints"));
        for (String key : new String[] {"X: Create Waypoint", "U: Waypoints", "M: Quick Waypoint", "G: Area Waypoint"}) {
            assertTrue(loaded.contains("key " + key + " (BetterWaypoints)"), key);
        }
    }

    @Test
    void joinLeavesOnlyTheOrigin() {
        // The quick waypoint made before join must be gone afterwards, so the regex allows exactly
        // one list row: the origin "0" at 0 65 0, in any colour.
        run("key M", "join");
        assertTrue(run("list").matches("(?s)  \"0\" at 0 65 0 colour [^\n]*\n"));
    }

    @Test
    void createScreenAddsWaypointFromNameAndBoxes() {
        // The hints come from the floored position with Y one below the feet: 10.7 gives 10, 64.2
        // gives 64 and then 63, and -3.4 gives -4.
        String out = run("join", "pos 10.7 64.2 -3.4", "key X");
        assertTrue(out.contains("(hint X:10)") && out.contains("(hint Y:63)") && out.contains("(hint Z:-4)"));
        // Box 4 holds the name and box 1 the X, so boxes left untouched give their hinted values:
        // "Home" lands at 42 63 -4.
        out = run("type 4 Home", "type 1 42", "click Create");
        assertTrue(out.contains("waypoint added: \"Home\" at 42 63 -4 colour"));
        assertTrue(out.contains("screen closed"));
        // Cancel closes the screen without adding the typed name.
        out = run("key X", "type 4 Other", "click Cancel");
        assertTrue(out.contains("screen closed"));
        assertFalse(out.contains("waypoint added"));
        // A non-whole X of 12.5 must make Create add nothing and log no error; Cancel then leaves
        // the screen.
        out = run("key X", "type 4 Other", "type 1 12.5", "click Create", "click Cancel");
        assertFalse(out.contains("error") || out.contains("waypoint added"));
    }

    @Test
    void waypointsScreenListsSharesAndDeletes() {
        // M at 5 70 5 adds "Quick Waypoint" at 5 69 5, and U lists the rows in the order they were
        // added, with the origin first.
        String out = run("join", "pos 5 70 5", "key M", "key U");
        assertTrue(out.contains("  row: 0\n  row: Quick Waypoint\n"));
        // Rows are numbered from 1, so select 2 picks the quick waypoint. Share sends its block
        // coordinates as "/pc 5 69 5", and Delete removes it.
        out = run("select 2", "click Share", "click Delete");
        assertTrue(out.contains("sent: /pc 5 69 5"));
        assertTrue(out.contains("waypoint removed: \"Quick Waypoint\""));
        assertTrue(run("click Close").contains("screen closed"));
    }

    @Test
    void editScreenReplacesWaypointKeepingCornerAndColour() {
        // The two G presses, at 1 65 1 and 3 67 4, make an area from 1 64 1 to 3 66 4, with each Y
        // one below the feet; it becomes row 2.
        run("join", "pos 1 65 1", "key G", "pos 3 67 4", "key G", "key U", "select 2");
        String out = run("click Edit");
        // Edit fills boxes 1 to 3 with the first corner's X, Y and Z, and box 4 with the name.
        assertTrue(out.contains("screen: Edit Waypoint\n  box: 1\n  box: 64\n  box: 1\n  box: Area Waypoint\n"));
        // Emptying box 1 keeps the current X of 1, box 3 moves Z from 1 to 2, and the second
        // corner 3 66 4 stays as it was.
        out = run("type 4 Camp", "type 1", "type 3 2", "click Save");
        // The colour suffix of the removed waypoint is cut out of the log, so the replacement must
        // carry that same colour.
        String colour = out.replaceAll("(?s).*waypoint removed: [^\n]*( colour [^\n]*).*", "$1");
        assertTrue(out.contains("waypoint added: \"Camp\" at 1 64 2 to 3 66 4" + colour));
        // Saving goes back to the Waypoints list instead of closing.
        assertTrue(out.contains("screen: Waypoints"));
        // An X of "x9" makes Save remove nothing and log no error; after Cancel, the list ends
        // with Camp as its last row.
        out = run("select 2", "click Edit", "type 1 x9", "click Save", "click Cancel");
        assertFalse(out.contains("error") || out.contains("waypoint removed"));
        assertTrue(out.endsWith("row: Camp\n"));
    }

    @Test
    void quickWaypointAtBlockBelowFeet() {
        // Flooring moves negatives away from zero: -10.7 gives -11, 3.4 gives 3, and 64.2 gives 64
        // and then 63.
        assertTrue(run("join", "pos -10.7 64.2 3.4", "key M").contains("waypoint added: \"Quick Waypoint\" at -11 63 3"));
    }

    @Test
    void areaWaypointTakesTwoPressesEitherWay() {
        run("join", "pos 1 65 1");
        // The first press only stores a corner.
        assertFalse(run("key G").contains("waypoint added"));
        // The second press completes the area from 1 64 1 to 3 67 4, with the corners kept in the
        // order they were pressed.
        assertTrue(run("pos 3 68 4", "key G").contains("waypoint added: \"Area Waypoint\" at 1 64 1 to 3 67 4"));
        // A third press starts a new pair, so nothing is added yet.
        assertFalse(run("key G").contains("waypoint added"));
        // Pressing the far corner first keeps that order, giving 3 67 4 to 1 64 1.
        assertTrue(run("pos 1 65 1", "key G").contains("waypoint added: \"Area Waypoint\" at 3 67 4 to 1 64 1"));
        // Both areas draw the same box. The larger corner gains one on each axis so the box covers
        // whole blocks: 3, 67 and 4 become 4, 68 and 5, whatever the corner order.
        String[] boxes = run("render").lines().filter(line -> line.startsWith("box 1.00 64.00 1.00 to 4.00 68.00 5.00")).toArray(String[]::new);
        assertEquals(2, boxes.length);
    }

    @Test
    void chatCoordinatesBecomeClickableParts() {
        String out = run("join", "chat meet at 100 64 -200 now");
        // A split with limit -1 keeps trailing empty pieces, so the piece count minus one is how
        // often "chat: meet" appears, which must be once.
        assertEquals(1, out.split("chat: meet", -1).length - 1);
        assertTrue(out.contains("  [1] 100 64 -200 -> BW:100,64,-200 (tooltip: Ctrl + Click to make a waypoint in X: 100 Y: 64 Z: -200)"));
        // Game messages get the same links as chat messages.
        assertTrue(run("game go to 1 2 3").contains("chat: go to 1 2 3\n  [1] 1 2 3 -> BW:1,2,3"));
        // 99999999999 is beyond int range and its triple gets no link, so the later 5 6 7 becomes
        // part 1.
        out = run("chat at 99999999999 1 2 or 5 6 7");
        assertTrue(out.startsWith("chat: at 99999999999 1 2 or 5 6 7\n  [1] 5 6 7 -> BW:5,6,7"));
    }

    @Test
    void supplyDropMessageAddsWaypoint() {
        // A supply drop gives only X and Z, so the waypoint takes Y 65.
        assertTrue(run("join", "game Supply drop at 120 -340").contains("waypoint added: \"Supply Drop\" at 120 65 -340"));
        // A leading tag and a comma between the numbers are still accepted.
        assertTrue(run("game [Event] - Supply drop at 7, -8").contains("waypoint added: \"Supply Drop\" at 7 65 -8"));
        // An out-of-range X adds nothing, and the message is shown exactly as it came.
        assertEquals("chat: Supply drop at 99999999999 -8\n", run("game Supply drop at 99999999999 -8"));
    }

    @Test
    void ctrlClickOnCoordinatesAddsWaypoint() {
        // The mod takes the ctrl-click on part 1, adds "Chat Waypoint" at the linked coordinates,
        // and posts a confirmation starting with the green formatting code.
        String out = run("join", "chat at 5 6 -7", "ctrlclick 1");
        assertTrue(out.contains("the mod took the click"));
        assertTrue(out.contains("waypoint added: \"Chat Waypoint\" at 5 6 -7"));
        assertTrue(out.contains("chat: \u00a7aWaypoint added at 5 6 -7"));
    }

    @Test
    void renderDrawsBoxThroughWallsWithLabel() {
        run("join", "pos 0.5 65 0.5");
        // At 0.5 65 0.5 the player stands in the origin's block. The box spans 0 65 0 to 1 66 1,
        // and the distance label reads 1.50, from the label point at Y 66.5; the decimal mark
        // depends on the locale.
        String out = run("render");
        assertTrue(out.matches("(?s)box 0.00 65.00 0.00 to 1.00 66.00 1.00 colour [0-9. ]+ alpha 0.17 through walls\n"
                + "label 0\nlabel 1[.,]50\n"));
    }

    @Test
    void gameCloseReleasesAllocatorAndVertexBuffer() {
        // The first render sizes the vertex buffer for the origin alone.
        String out = run("join", "pos 0 65 0", "render");
        // More waypoints than any other test draws, so the frame outgrows every vertex buffer so far.
        for (int i = 0; i < 12; i++) out += run("key M");
        // Quitting must report both GPU resources released, and no "not released" line at all.
        out += run("render", "quit");
        assertTrue(out.contains("buffer allocator released"));
        assertTrue(out.contains("vertex buffer released"));
        assertFalse(out.contains("not released"));
    }

    @Test
    void idJoinsNamespaceAndPath() {
        // The namespace and path are joined with a colon.
        assertEquals("betterwaypoints:pipeline/x", BetterWaypoints.id("betterwaypoints", "pipeline/x").toString());
    }
}
