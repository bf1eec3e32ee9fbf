/*
 * Form screen for adding a single-point waypoint: a name box above three coordinate boxes, then
 * Create and Cancel buttons. The player is captured when the screen object is built, and its
 * position supplies the X, Y and Z hints and the values used for empty boxes. Create parses the
 * boxes, stores the waypoint one block below the entered Y with a random color and no second
 * corner, then closes. Render keeps Create disabled while the name is empty.
 */
package net.ralterex.hud;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.ralterex.waypoints.WaypointManager;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class createWaypointScreen extends class_437 {
    /**
     * Held from construction; its position is read again when the form is laid out and when empty
     * boxes are parsed.
     */
    private class_746 player = class_310.method_1551().field_1724;
    private class_4185 create;
    private class_4185 cancel;
    private class_342 xBox;
    private class_342 yBox;
    private class_342 zBox;
    private class_342 nameBox;

    public createWaypointScreen() {
        super(class_2561.method_43470("Create Waypoints Screen"));
    }

    /**
     * Lays widgets out around the screen centre: on a 400-pixel-wide screen the X, Y and Z boxes
     * start at x 110, 178 and 242, the name box at 125 two rows above them, Create at 60 and
     * Cancel at 140 one row below Create.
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

        this.create = class_4185.method_46430(class_2561.method_43470("Create"), button -> {
            Random rand = new Random();
            Vector3f randomColor = new Vector3f(
                    rand.nextFloat(),
                    rand.nextFloat(),
                    rand.nextFloat()
            );
            int x;
            int y;
            int z;
            try {
                x = getX();
                y = getY();
                z = getZ();
            } catch (NumberFormatException e) {
                // A box that holds no whole number keeps the screen open with nothing added.
                return;
            }
            // Y is lowered by one whatever its source: typing 70 stores 69, and an empty box with
            // the player at y 64.5 stores 63. The three nulls leave the waypoint without a second
            // corner.
            WaypointManager.addWaypoint(
                    x, y - 1, z,
                    null, null, null,
                    nameBox.method_1882(),
                    randomColor
            );
            // Reached only after a successful add; a parse failure returns above and leaves the
            // screen open.
            method_25419();
        }).method_46434(this.field_22789 / 2 - buttonWidth - spacing, buttonsY, buttonWidth, buttonHeight).method_46431();

        this.cancel = class_4185.method_46430(class_2561.method_43470("Cancel"), button -> method_25419())
                .method_46434(this.field_22789 / 2 - buttonWidth / 2, buttonsY + buttonHeight + spacing, buttonWidth, buttonHeight).method_46431();

        this.xBox = new class_342(field_22793, this.field_22789 / 2 - (editWidth * 2), editY, editWidth, editHeight, class_2561.method_43470(""));
        this.yBox = new class_342(field_22793, this.field_22789 / 2 - editWidth / 2, editY, editWidth, editHeight, class_2561.method_43470(""));
        this.zBox = new class_342(field_22793, this.field_22789 / 2 + editWidth / 2 + spacing, editY, editWidth, editHeight, class_2561.method_43470(""));
        this.nameBox = new class_342(field_22793, this.field_22789 / 2 - 75, editY - (editHeight * 2), 150, editHeight, class_2561.method_43470(""));


        // Hints show only while a box is empty; the Y hint already subtracts one, matching what an
        // empty Y box ends up storing, e.g. 63 for a player at y 64.5.
        this.xBox.method_47404(class_2561.method_43470("X:" + String.valueOf((int) Math.floor(this.player.method_23317()))));
        this.yBox.method_47404(class_2561.method_43470("Y:" + String.valueOf((int) Math.floor(this.player.method_23318() - 1))));
        this.zBox.method_47404(class_2561.method_43470("Z:" + String.valueOf((int) Math.floor(this.player.method_23321()))));
        this.nameBox.method_47404(class_2561.method_43470("Name"));

        xBox.method_1880(10);
        yBox.method_1880(10);
        zBox.method_1880(10);
        nameBox.method_1880(30);

        this.method_37063(this.xBox);
        this.method_37063(this.yBox);
        this.method_37063(this.zBox);
        this.method_37063(this.nameBox);

        this.method_37063(this.create);
        this.method_37063(this.cancel);


    }

    /**
     * Each getter falls back to the player's floored position when its box is empty, and otherwise
     * throws NumberFormatException for text that is not a whole int, which the Create handler
     * catches.
     */
    private int getX() {
        return xBox.method_1882().isEmpty() ? (int) Math.floor(this.player.method_23317()) : Integer.parseInt(xBox.method_1882());
    }

    private int getY() {
        return yBox.method_1882().isEmpty() ? (int) Math.floor(this.player.method_23318()) : Integer.parseInt(yBox.method_1882());
    }

    private int getZ() {
        return zBox.method_1882().isEmpty() ? (int) Math.floor(this.player.method_23321()) : Integer.parseInt(zBox.method_1882());
    }


    /**
     * Recomputed every frame before drawing: Create is enabled only while the name is non-empty,
     * and each box's text is white when focused and grey otherwise.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        this.create.field_22763 = !this.nameBox.method_1882().isEmpty();

        xBox.method_1868(xBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);
        yBox.method_1868(yBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);
        zBox.method_1868(zBox.method_25370() ? 0xFFFFFFFF : 0xFFAAAAAA);

        this.nameBox.method_1868(nameBox.method_25370()? 0xFFFFFFFF : 0xFFAAAAAA);

        super.method_25394(graphics, mouseX, mouseY, delta);
    }
}
