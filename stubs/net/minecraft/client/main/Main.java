// Stand-in of the host: the game's launcher with Fabric Loader's part. It loads the mod from
// fabric.mod.json, runs the mixin handlers where the woven code would run (weaving itself is not
// rebuilt), and takes typed commands in place of keyboard and mouse, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_11285;
import net.minecraft.class_11658;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2558;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_9799;
import net.ralterex.waypoints.WaypointManager;

import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Main {
    private record Handler(Class<?> target, String method, String at, Object mixin, Method body) {
    }

    private final class_310 client = class_310.method_1551();
    private final List<Handler> handlers = new ArrayList<>();
    private final JsonObject lang;
    private final StringBuilder out = new StringBuilder();
    private List<WaypointManager.Waypoint> known = List.of();
    private int chatShown;
    private int sentShown;
    private class_437 shownScreen;
    /** What loading printed. */
    public final String loaded;

    public Main() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        say("loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.getAsString());
            // Only each config's client list is read here; Mixin also applies the entries of its
            // mixins list.
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                addHandlers(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String kind : List.of("main", "client")) {
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Each entry must be a plain class name here; Fabric also accepts objects naming a
                // language adapter, and fields or methods as entrypoints.
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
                say(kind + " entrypoint " + name.getAsString());
            }
        }
        lang = json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (class_304 binding : KeyBindingHelper.REGISTERED) {
            String category = "key.category." + binding.category.id().namespace() + "." + binding.category.id().path();
            say("key " + (char) binding.code + ": " + text(binding.translationKey) + " (" + text(category) + ")");
        }
        loaded = out.toString();
    }

    private static JsonObject json(String resource) throws Exception {
        try (var reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private String text(String key) {
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }

    /** Reads the target from @Mixin (kept only in the class file) and each @Inject handler's method. */
    private void addHandlers(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        try (var bytes = mixin.getClassLoader().getResourceAsStream(Type.getInternalName(mixin) + ".class")) {
            new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        }
        // Only the first class in the first member of the first class-file annotation is taken;
        // Mixin also accepts several targets and targets named by string.
        Type target = (Type) ((List<?>) node.invisibleAnnotations.get(0).values.get(1)).get(0);
        Object instance = instantiate(mixin);
        for (Method body : mixin.getDeclaredMethods()) {
            Inject inject = body.getAnnotation(Inject.class);
            if (inject == null) continue;
            body.setAccessible(true);
            // Only the first target method and first @At are used, matched by name alone; Mixin
            // applies every listed method and point and honours a descriptor when one is given.
            String method = inject.method()[0];
            handlers.add(new Handler(Class.forName(target.getClassName()), method.substring(0, method.indexOf('(')),
                    inject.at()[0].value(), instance, body));
            say("mixin " + mixin.getSimpleName() + " at " + inject.at()[0].value() + " of " + target.getClassName() + "." + method);
        }
    }

    /** Mixin merges a mixin class into its target and never creates it, so the handlers run on a plain subclass. */
    private static Object instantiate(Class<?> mixin) throws Exception {
        String parent = Type.getInternalName(mixin);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, parent + "$Woven", null, parent, null);
        MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, parent, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        writer.visitEnd();
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray())
                .getConstructor().newInstance();
    }

    private void inject(Class<?> target, String method, String at, Object... arguments) throws Exception {
        for (Handler handler : handlers) {
            if (handler.target() == target && handler.method().equals(method) && handler.at().equals(at)) {
                handler.body().invoke(handler.mixin(), arguments);
            }
        }
    }

    private void say(String line) {
        out.append(line).append('\n');
    }

    /** Runs one typed command and returns what a player would see after it. */
    public String command(String line) {
        out.setLength(0);
        String[] words = line.trim().split("\\s+", 2);
        String argument = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "join" -> {
                    client.method_1507(null);
                    client.field_1724 = new class_746();
                    sentShown = 0;
                    // The packet sender is passed as null here; Fabric passes a working sender to
                    // JOIN listeners.
                    ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, null, client);
                }
                case "pos" -> {
                    String[] xyz = argument.split("\\s+");
                    client.field_1724.x = Double.parseDouble(xyz[0]);
                    client.field_1724.y = Double.parseDouble(xyz[1]);
                    client.field_1724.z = Double.parseDouble(xyz[2]);
                }
                case "key" -> key(argument);
                case "type" -> {
                    String[] parts = argument.split(" ", 2);
                    List<class_342> boxes = widgets(class_342.class);
                    class_342 box = boxes.get(Integer.parseInt(parts[0]) - 1);
                    boxes.forEach(other -> other.method_25365(other == box));
                    box.method_1852(parts.length > 1 ? parts[1] : "");
                }
                case "select" -> select(Integer.parseInt(argument));
                case "click" -> click(argument);
                case "chat" -> {
                    class_2561 message = class_2561.method_43470(argument);
                    if (ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceivedChatMessage(message, null, null, null, Instant.now())) {
                        // Only ALLOW_CHAT runs here; Fabric also notifies CHAT listeners when the
                        // message is shown and CHAT_CANCELED ones when it is refused.
                        client.field_1705.method_1743().method_1812(message);
                    }
                }
                case "game" -> {
                    // ALLOW_GAME is not consulted here; Fabric asks it first and drops the message
                    // if any listener refuses.
                    class_2561 message = ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                            .modifyReceivedGameMessage(class_2561.method_43470(argument), false);
                    ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, false);
                    client.field_1705.method_1743().method_1812(message);
                }
                case "textclick", "ctrlclick" -> textClick(Integer.parseInt(argument), words[0].equals("ctrlclick"));
                case "render" -> render();
                case "list" -> WaypointManager.getWaypoints().forEach(waypoint -> say("  " + describe(waypoint)));
                case "quit" -> quit();
                case "" -> { }
                default -> say("unknown command: " + line);
            }
        } catch (Exception e) {
            say("error: " + e);
        }
        report();
        return out.toString();
    }

    private void key(String name) {
        int code = GLFW.GLFW_KEY_A + Character.toUpperCase(name.charAt(0)) - 'A';
        KeyBindingHelper.REGISTERED.stream().filter(binding -> binding.code == code).findFirst()
                .ifPresentOrElse(class_304::press, () -> say("no key bound to " + name));
        // Each key gives one tick with only its end event; Fabric fires START_CLIENT_TICK too, on
        // every game tick.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private <T> List<T> widgets(Class<T> type) {
        return client.currentScreen.children.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void select(int row) {
        class_4280 list = widgets(class_4280.class).get(0);
        class_4280.class_4281 entry = (class_4280.class_4281) list.method_25396().get(row - 1);
        list.method_25313(entry);
        say("selected row " + row + ": " + entry.method_37006().getString());
    }

    private void click(String label) {
        client.currentScreen.method_25394(new class_332(), -1, -1, 0);
        class_4185 button = widgets(class_4185.class).stream().filter(b -> b.message.getString().equals(label))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no button " + label));
        if (button.field_22763) button.method_25306();
        else say("button " + label + " is disabled");
    }

    private static List<class_5250> clickable(class_2561 text, List<class_5250> found) {
        if (text instanceof class_5250 mutable) {
            if (mutable.style.click() != null) found.add(mutable);
            mutable.siblings.forEach(sibling -> clickable(sibling, found));
        }
        return found;
    }

    private void textClick(int part, boolean ctrl) throws Exception {
        List<class_2561> lines = client.field_1705.method_1743().lines;
        class_2583 style = clickable(lines.get(lines.size() - 1), new ArrayList<>()).get(part - 1).style;
        class_437 chat = new class_437(class_2561.method_43470("Chat")) { };
        chat.method_25423(client, client.method_22683().scaledWidth, client.method_22683().scaledHeight);
        Set<Integer> held = client.method_22683().heldKeys;
        if (ctrl) held.add(GLFW.GLFW_KEY_LEFT_CONTROL);
        try {
            CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("method_25430", true);
            inject(class_437.class, "method_25430", "HEAD", style, callback);
            if (callback.isCancelled()) say("the mod took the click");
            else if (chat.method_25430(style)) say("clipboard: " + client.clipboard);
            else say("the click did nothing");
        } finally {
            held.remove(GLFW.GLFW_KEY_LEFT_CONTROL);
        }
    }

    private void render() {
        class_746 player = client.field_1724;
        class_11658 state = new class_11658();
        state.field_63082.field_63078 = new class_243(player.x, player.y, player.z);
        List<float[]> frame = client.method_1522().colour;
        frame.clear();
        client.field_1772.drawn.clear();
        // Only this stage fires here; Fabric raises its other world render events in the same
        // frame.
        WorldRenderEvents.BEFORE_TRANSLUCENT.invoker().beforeTranslucent(new WorldRenderContext(new class_4587(), new class_4597() { }, state));
        // A filled box is drawn as its eight corners, relative to the camera.
        for (int box = 0; box + 8 <= frame.size(); box += 8) {
            double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
            double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
            for (float[] vertex : frame.subList(box, box + 8)) {
                for (int axis = 0; axis < 3; axis++) {
                    min[axis] = Math.min(min[axis], vertex[axis]);
                    max[axis] = Math.max(max[axis], vertex[axis]);
                }
            }
            float[] first = frame.get(box);
            say(String.format(Locale.ROOT, "box %.2f %.2f %.2f to %.2f %.2f %.2f colour %.2f %.2f %.2f alpha %.2f%s",
                    min[0] + player.x, min[1] + player.y, min[2] + player.z, max[0] + player.x, max[1] + player.y, max[2] + player.z,
                    first[3], first[4], first[5], first[6], first[7] == 0 ? " through walls" : ""));
        }
        client.field_1772.drawn.forEach(label -> say("label " + label));
    }

    private void quit() throws Exception {
        client.field_1773.close();
        inject(class_757.class, "close", "RETURN", new CallbackInfo("close", false));
        class_9799.ALL.forEach(allocator -> say("buffer allocator " + (allocator.closed ? "released" : "not released")));
        class_11285.ALL.forEach(ring -> say("vertex buffer " + (ring.closed ? "released" : "not released")));
    }

    private static String describe(WaypointManager.Waypoint w) {
        return String.format(Locale.ROOT, "\"%s\" at %d %d %d%s colour %.2f %.2f %.2f", w.name, w.x, w.y, w.z,
                w.hasSecondCoords() ? " to " + w.x2 + " " + w.y2 + " " + w.z2 : "", w.color.x, w.color.y, w.color.z);
    }

    private void report() {
        List<class_2561> lines = client.field_1705.method_1743().lines;
        for (; chatShown < lines.size(); chatShown++) {
            say("chat: " + lines.get(chatShown).getString());
            int part = 0;
            for (class_5250 clickable : clickable(lines.get(chatShown), new ArrayList<>())) {
                String payload = clickable.style.click() instanceof class_2558.class_10606 copy ? copy.comp_3503() : String.valueOf(clickable.style.click());
                String tooltip = clickable.style.hover() instanceof class_2568.class_10613 show ? show.value().getString().replace("\n", " ") : "none";
                say("  [" + ++part + "] " + clickable.getString() + " -> " + payload + " (tooltip: " + tooltip + ")");
            }
        }
        if (client.field_1724 != null) {
            List<String> sent = client.field_1724.field_3944.sent;
            for (; sentShown < sent.size(); sentShown++) say("sent: " + sent.get(sentShown));
        }
        List<WaypointManager.Waypoint> now = WaypointManager.getWaypoints();
        known.stream().filter(w -> !now.contains(w)).forEach(w -> say("waypoint removed: " + describe(w)));
        now.stream().filter(w -> !known.contains(w)).forEach(w -> say("waypoint added: " + describe(w)));
        known = new ArrayList<>(now);
        class_437 screen = client.currentScreen;
        if (screen == null && shownScreen != null) say("screen closed");
        if (screen != null) {
            class_332 context = new class_332();
            screen.method_25394(context, -1, -1, 0);
            say("screen: " + screen.title.getString());
            for (Object child : screen.children) {
                if (child instanceof class_342 box) {
                    String hint = box.placeholder == null ? "(empty)" : "(hint " + box.placeholder.getString() + ")";
                    say("  box: " + (box.method_1882().isEmpty() ? hint : box.method_1882()));
                } else if (child instanceof class_4185 button) {
                    say("  button " + button.message.getString() + (button.field_22763 ? "" : " (disabled)"));
                }
            }
            context.drawn.forEach(row -> say("  row: " + row));
        }
        shownScreen = screen;
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        System.out.print(game.loaded);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
            System.out.println("> " + (line == null ? "quit" : line));
            System.out.print(game.command(line == null ? "quit" : line));
        } while (line != null && !line.trim().equals("quit"));
    }
}
