// Stand-in for Minecraft 1.21.1's TrackedDataHandler (stubs/, not Mojang's code).
package net.minecraft;

public interface class_2941<T> {
}
