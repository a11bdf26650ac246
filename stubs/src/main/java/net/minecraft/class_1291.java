// Stand-in for Minecraft 1.21.1's StatusEffect (stubs/, not Mojang's code).
package net.minecraft;

public class class_1291 {
    public final class_4081 category;
    public final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }
}
