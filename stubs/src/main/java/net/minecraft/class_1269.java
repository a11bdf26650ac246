// Stand-in for Minecraft 1.21.1's ActionResult (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1269 {
    field_21466,
    field_5811,
    FAIL
}
