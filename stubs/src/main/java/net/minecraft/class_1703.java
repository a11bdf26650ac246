// Stand-in for Minecraft 1.21.1's ScreenHandler (stubs/, not Mojang's code): the stack a player holds on the cursor, empty
// here, since the console opens no screen.
package net.minecraft;

public class class_1703 {
    public class_1799 method_34255() {
        return class_1799.field_8037;
    }
}
