// Stand-in for Minecraft 1.21.1's Hand (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1268 {
    field_5808
}
