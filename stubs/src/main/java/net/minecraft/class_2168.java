// Stand-in for Minecraft 1.21.1's ServerCommandSource (stubs/, not Mojang's code): who runs a command, at what level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3222 player, int level, boolean silent) {
        this.server = server;
        this.player = player;
        this.level = level;
        this.silent = silent;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(server, player, level, silent);
    }

    public class_2168 method_9217() {
        return new class_2168(server, player, level, true);
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored and the feedback is only printed here; Minecraft may also relay it
     * to online operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent) {
            System.out.println("[" + name() + "] " + feedback.get());
        }
    }

    public void method_9213(class_2561 message) {
        if (!silent) {
            System.out.println("[" + name() + "] error: " + message);
        }
    }

    private String name() {
        return player == null ? "Server" : player.method_5477().getString();
    }
}
