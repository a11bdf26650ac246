// Stand-in for Minecraft 1.21.1's CommandRegistryAccess (stubs/, not Mojang's code).
package net.minecraft;

public interface class_7157 {
}
