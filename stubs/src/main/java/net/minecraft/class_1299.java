// Stand-in for Minecraft 1.21.1's EntityType (stubs/, not Mojang's code): a factory and a size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Its factory is null, so create throws NullPointerException here, where Minecraft's player
     * type returns null.
     */
    public static final class_1299<class_1657> PLAYER = register("player", new class_1299<>(null, 0.6F, 1.8F));
    public static final class_1299<class_1542> ITEM = register("item", new class_1299<>(class_1542::new, 0.25F, 0.25F));

    private final class_4049<T> factory;
    final float width;
    final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String name, class_1299<T> type) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(name), type);
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41177.getId(this));
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is dropped here; Minecraft keeps it on the built type.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, width, height);
        }
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
