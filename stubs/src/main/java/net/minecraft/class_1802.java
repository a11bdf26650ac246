// Stand-in for Minecraft 1.21.1's Items (stubs/, not Mojang's code): the vanilla items the mod uses.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8229 = register("bread");
    public static final class_1792 field_8575 = register("player_head");

    /** Registers a plain item under an id such as "minecraft:bread". */
    public static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.parse(id), new class_1792(new class_1792.class_1793()));
    }
}
