// Stand-in for Minecraft 1.21.1's World (stubs/, not Mojang's code): its entities and its time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60656("overworld"));

    private final MinecraftServer server;
    private final class_5321<class_1937> registryKey;
    protected final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(MinecraftServer server, class_5321<class_1937> registryKey) {
        this.server = server;
        this.registryKey = registryKey;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /**
     * Fixed at false in this stub; in Minecraft this returns true for client-side worlds.
     */
    public boolean method_8608() {
        return false;
    }

    public long method_8510() {
        return time;
    }

    /** One server tick: time goes up and every entity still in the world ticks. */
    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (entities.contains(entity)) {
                entity.method_5773();
            }
        }
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return entities.stream()
                .filter(entityClass::isInstance)
                .map(entityClass::cast)
                .filter(entity -> entity.method_5829().intersects(box) && predicate.test(entity))
                .toList();
    }
}
