// Stand-in for Minecraft 1.21.1's SpawnGroup (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1311 {
    field_17715
}
