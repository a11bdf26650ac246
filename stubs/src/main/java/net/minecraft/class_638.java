// Stand-in for Minecraft 1.21.1's ClientWorld (stubs/, not Mojang's code).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(null, OVERWORLD);
    }

    @Override
    public boolean method_8608() {
        return true;
    }
}
