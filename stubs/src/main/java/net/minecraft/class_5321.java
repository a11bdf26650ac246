// Stand-in for Minecraft 1.21.1's RegistryKey (stubs/, not Mojang's code).
package net.minecraft;

public record class_5321<T>(class_2960 id) {
}
