// Stand-in for Minecraft 1.21.1's PlayerModelPart (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1664 {
    CAPE
}
