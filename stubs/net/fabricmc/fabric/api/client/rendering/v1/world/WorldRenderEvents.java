// Stand-in of the host (Fabric API).
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeTranslucent> BEFORE_TRANSLUCENT = new Event<>(all -> context -> all.forEach(l -> l.beforeTranslucent(context)));

    public interface BeforeTranslucent {
        void beforeTranslucent(WorldRenderContext context);
    }
}
