// Stand-in for Minecraft 1.21.1's DataComponentTypes (stubs/, not Mojang's code).
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9296> field_49617 = new class_9331<>("profile");
    public static final class_9331<class_2561> field_49631 = new class_9331<>("custom_name");
    /** Kept as the text that the give command was given. */
    public static final class_9331<String> ENCHANTMENTS = new class_9331<>("enchantments");
}
