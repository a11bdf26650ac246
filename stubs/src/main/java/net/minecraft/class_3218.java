// Stand-in for Minecraft 1.21.1's ServerWorld (stubs/, not Mojang's code).
package net.minecraft;

import java.util.Collections;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Prints particles and returns their count, where Minecraft returns the number of players reached.
 */
public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(server, registryKey);
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public Iterable<class_1297> method_27909() {
        return Collections.unmodifiableList(entities);
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.println("[particles] " + particle + " ×" + count + " at " + x + " " + y + " " + z);
        return count;
    }
}
