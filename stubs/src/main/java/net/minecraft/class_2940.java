// Stand-in for Minecraft 1.21.1's TrackedData (stubs/, not Mojang's code): one key of an entity's data tracker.
package net.minecraft;

public final class class_2940<T> {
    class_2940() {
    }
}
