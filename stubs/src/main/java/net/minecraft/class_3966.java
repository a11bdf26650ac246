// Stand-in for Minecraft 1.21.1's EntityHitResult (stubs/, not Mojang's code); the console hands UseEntityCallback none.
package net.minecraft;

public class class_3966 extends class_239 {
    public class_3966(class_1297 entity) {
        super(entity.method_19538());
    }
}
