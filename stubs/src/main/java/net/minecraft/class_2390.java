// Stand-in for Minecraft 1.21.1's DustParticleEffect (stubs/, not Mojang's code).
package net.minecraft;

import org.joml.Vector3f;

public record class_2390(Vector3f color, float scale) implements class_2394 {
    @Override
    public String toString() {
        return "dust " + color.x + " " + color.y + " " + color.z + " scale " + scale;
    }
}
