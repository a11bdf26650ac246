// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (stubs/, not Mojang's code): knows who is online on the server.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    public class_640 method_2871(UUID uuid) {
        class_3222 player = server.method_3760().method_14602(uuid);
        return player == null ? null : new class_640(player.method_7334());
    }
}
