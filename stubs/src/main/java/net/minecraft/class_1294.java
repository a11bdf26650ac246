// Stand-in for Minecraft 1.21.1's StatusEffects (stubs/, not Mojang's code): the vanilla effects the mod uses.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue");
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5919 = register("blindness");

    private static class_6880<class_1291> register(String name) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(name), new class_1291(class_4081.field_18272, 0));
    }
}
