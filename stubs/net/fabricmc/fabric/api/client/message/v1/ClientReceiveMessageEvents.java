// Stand-in of the host (Fabric API): ALLOW_CHAT needs every listener to allow, MODIFY_GAME chains them.
package net.fabricmc.fabric.api.client.message.v1;

import java.time.Instant;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(all -> (message, signed, sender, params, time) ->
            all.stream().allMatch(l -> l.allowReceivedChatMessage(message, signed, sender, params, time)));
    public static final Event<ModifyGame> MODIFY_GAME = new Event<>(all -> (message, overlay) -> {
        for (ModifyGame l : all) message = l.modifyReceivedGameMessage(message, overlay);
        return message;
    });
    public static final Event<Game> GAME = new Event<>(all -> (message, overlay) -> all.forEach(l -> l.onReceiveGameMessage(message, overlay)));

    public interface AllowChat {
        /**
         * Fabric API types these as SignedMessage, GameProfile and MessageType.Parameters; the
         * stub takes Object for each.
         */
        boolean allowReceivedChatMessage(class_2561 message, Object signedMessage, Object sender, Object params, Instant receptionTimestamp);
    }

    public interface ModifyGame {
        class_2561 modifyReceivedGameMessage(class_2561 message, boolean overlay);
    }

    public interface Game {
        void onReceiveGameMessage(class_2561 message, boolean overlay);
    }
}
