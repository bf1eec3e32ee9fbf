// Stand-in of the host (Fabric API).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(all -> (handler, sender, client) -> all.forEach(l -> l.onPlayReady(handler, sender, client)));

    public interface Join {
        /**
         * Fabric API types sender as PacketSender, not Object.
         */
        void onPlayReady(class_746.Network handler, Object sender, class_310 client);
    }
}
