// Stand-in for Minecraft 1.21.1's Registries (stubs/, not Mojang's code): the four the mod uses.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    public static final class_2378<class_1291> field_41174 = new class_2378<>();
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>("pig");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
}
