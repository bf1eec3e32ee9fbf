/*
 * Checks the guard rules behind the jobs through the same shared launcher. It covers buttons that
 * stay disabled or idle, click payloads the mod refuses, messages it leaves alone, and the
 * distance bands that set a box's alpha. One test places chat parts directly through the client,
 * to reach payloads that no message would produce.
 */
package net.ralterex;

import static net.ralterex.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** The rules and error paths the jobs rest on. */
class RulesTest {

    @Test
    void createAndSaveAreDisabledWhileNameIsEmpty() {
        run("join");
        // With only an X typed, the name box is still empty, so Create stays disabled.
        String out = run("key X", "type 1 4", "click Create", "click Cancel");
        assertTrue(out.contains("button Create is disabled"));
        assertFalse(out.contains("waypoint added"));
        // Emptying the name on the origin's Edit screen disables Save, so nothing is removed or
        // added.
        out = run("key U", "select 1", "click Edit", "type 4", "click Save");
        assertTrue(out.contains("button Save is disabled"));
        assertFalse(out.contains("waypoint"));
    }

    @Test
    void listButtonsDoNothingWithoutSelection() {
        run("join");
        // With no row selected, Edit, Delete and Share do nothing.
        String out = run("key U", "click Edit", "click Delete", "click Share");
        assertFalse(out.contains("Edit Waypoint") || out.contains("waypoint removed") || out.contains("sent:"));
    }

    @Test
    void plainClickAndMalformedPayloadsFallThroughToClipboard() {
        run("join");
        // A plain click copies the payload to the clipboard instead of adding a waypoint.
        String out = run("chat at 1 2 3", "textclick 1");
        assertTrue(out.contains("clipboard: BW:1,2,3"));
        assertFalse(out.contains("waypoint added"));
        for (String payload : new String[] {"BW:1,2", "BW:1,x,3", "GO:1,2,3"}) {
            // The payloads either lack a number, hold a non-number, or use another prefix. Each
            // one goes into the chat as part 1, and a ctrl-click on it must fall through to the
            // clipboard.
            class_2583 style = class_2583.field_24360.method_10958(new class_2558.class_10606(payload));
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("part").method_27696(style));
            out = run("ctrlclick 1");
            assertTrue(out.contains("clipboard: " + payload), payload);
            assertFalse(out.contains("waypoint added"), payload);
        }
    }

    @Test
    void messageWithoutWholeCoordinatesIsShownUnchanged() {
        run("join");
        // Two numbers do not make a coordinate, so both messages pass through unchanged.
        assertEquals("chat: at 1 2 or 4 5\nchat: nothing here\n", run("chat at 1 2 or 4 5", "game nothing here"));
    }

    @Test
    void alphaFollowsDistanceBands() {
        run("join");
        // The origin's label point is 0.5 66.5 0.5, so these stand 4, 20 and 20.5 blocks away.
        assertTrue(run("pos 0.5 62.5 0.5", "render").contains("alpha 0.17"));
        assertTrue(run("pos 0.5 46.5 0.5", "render").contains("alpha 0.27"));
        // At 20.5 blocks the alpha is 0.60, against 0.27 at exactly 20, so the next band starts
        // just above 20.
        assertTrue(run("pos 0.5 46 0.5", "render").contains("alpha 0.60"));
    }
}
