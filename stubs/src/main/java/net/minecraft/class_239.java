// Stand-in for Minecraft 1.21.1's HitResult (stubs/, not Mojang's code).
package net.minecraft;

public abstract class class_239 {
    private final class_243 pos;

    protected class_239(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_17784() {
        return pos;
    }
}
