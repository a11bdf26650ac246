// Stand-in for Minecraft 1.21.1's StatusEffectCategory (stubs/, not Mojang's code).
package net.minecraft;

public enum class_4081 {
    field_18272
}
