// Stand-in for Minecraft 1.21.1's MinecraftClient (stubs/, not Mojang's code): no window, no renderer; it draws through
// the registered entity renderers into the printing dispatcher.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final class_638 field_1687 = new class_638();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_1071 skinProvider = new class_1071();
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1071 method_1582() {
        return skinProvider;
    }

    public void connect(MinecraftServer server) {
        networkHandler = new class_634(server);
    }

    /** Draws every entity of the server's worlds whose type has a renderer. */
    public void render(MinecraftServer server) {
        for (class_3218 world : server.method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                class_5617<class_1297> factory = EntityRendererRegistry.get(entity.getType());
                if (factory != null) {
                    factory.create(new class_5617.class_5618())
                            .method_3936(entity, entity.method_36454(), 1.0F, new class_4587(), new class_4597() { }, 0xF000F0);
                }
            }
        }
    }
}
