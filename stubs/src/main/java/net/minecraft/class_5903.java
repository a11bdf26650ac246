// Stand-in for Minecraft 1.21.1's SubtitleS2CPacket (stubs/, not Mojang's code).
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
}
