// Stand-in for Minecraft 1.21.1's HungerManager (stubs/, not Mojang's code).
package net.minecraft;

public class class_1702 {
    public int foodLevel = 20;
    public float saturationLevel = 5.0F;

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
