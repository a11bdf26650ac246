// Stand-in for Minecraft 1.21.1's MinecraftServer (stubs/, not Mojang's code): one world, its players and its commands.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this, class_1937.OVERWORLD);
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();

    public class_3218 method_30002() {
        return overworld;
    }

    /**
     * Any key other than the overworld's gives null in this stub, which holds only one world,
     * whereas the real server also keeps and returns its other dimensions' worlds.
     */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return overworld.method_27983().equals(key) ? overworld : null;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(this, null, 4, false);
    }

    /** One server tick: the worlds tick, then END_SERVER_TICK fires. */
    public void tick() {
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
