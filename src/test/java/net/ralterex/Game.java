package net.ralterex;

import net.minecraft.client.main.Main;

/** The mod as the stand-in launcher loads it, once for every test, driven by typed commands. */
final class Game {
    static final Main LAUNCHER;

    static {
        try {
            LAUNCHER = new Main();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(LAUNCHER.command(command));
        return out.toString();
    }
}
