// Stand-in for Minecraft 1.21.1's ItemEntity (stubs/, not Mojang's code): a stack on the ground that despawns at 6000 ticks.
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final int NEVER_DESPAWN_AGE = -32768;
    private class_1799 stack = class_1799.field_8037;
    private int age;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.ITEM, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_35190() {
        age = NEVER_DESPAWN_AGE;
    }

    public boolean neverDespawns() {
        return age == NEVER_DESPAWN_AGE;
    }

    /**
     * Only ages the item and removes it at 6000 ticks, where the game's item entity also falls,
     * merges with nearby stacks and counts down its pickup delay.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (age != NEVER_DESPAWN_AGE && ++age >= 6000) {
            method_31472();
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        stack = (class_1799) nbt.get("Item");
        age = (Integer) nbt.get("Age");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.put("Item", stack.method_7972());
        nbt.put("Age", age);
    }
}
