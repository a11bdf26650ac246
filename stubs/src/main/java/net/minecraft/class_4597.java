// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (stubs/, not Mojang's code): nothing is drawn into it.
package net.minecraft;

public interface class_4597 {
}
