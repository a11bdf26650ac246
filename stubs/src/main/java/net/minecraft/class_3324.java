// Stand-in for Minecraft 1.21.1's PlayerManager (stubs/, not Mojang's code): who is online, who is an operator, respawns.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** The online player of that name, ignoring case, or null. */
    public class_3222 getPlayer(String name) {
        return players.stream().filter(player -> player.method_5477().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public boolean isOperator(class_3222 player) {
        return operators.contains(player.method_5667());
    }

    public void addToOperators(class_3222 player) {
        operators.add(player.method_5667());
    }

    /**
     * Only printed here, with overlay ignored; Minecraft sends the message to every online player
     * and logs it.
     */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println("[broadcast] " + message);
    }

    /** The player joins at 0 64 0 in survival. */
    public class_3222 connect(GameProfile profile) {
        class_3222 player = spawn(profile);
        players.add(player);
        new class_3244(player);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        player.method_31472();
    }

    /** A new player object with the same profile and game mode takes the dead one's place. */
    public class_3222 respawnPlayer(class_3222 oldPlayer) {
        class_3222 newPlayer = spawn(oldPlayer.method_7334());
        // Only the game mode carries over here; Minecraft also copies kept state, such as the
        // ender chest, onto the new player.
        newPlayer.method_7336(oldPlayer.getGameMode());
        players.set(players.indexOf(oldPlayer), newPlayer);
        oldPlayer.method_31472();
        oldPlayer.field_13987.field_14140 = newPlayer;
        newPlayer.field_13987 = oldPlayer.field_13987;
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, newPlayer, false);
        return newPlayer;
    }

    private class_3222 spawn(GameProfile profile) {
        class_3222 player = new class_3222(server.method_30002(), profile);
        player.method_5814(0.0, 64.0, 0.0);
        server.method_30002().method_8649(player);
        return player;
    }
}
