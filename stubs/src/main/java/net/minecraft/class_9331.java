// Stand-in for Minecraft 1.21.1's ComponentType (stubs/, not Mojang's code).
package net.minecraft;

public record class_9331<T>(String id) {
}
