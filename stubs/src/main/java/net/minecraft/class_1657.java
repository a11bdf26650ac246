// Stand-in for Minecraft 1.21.1's PlayerEntity (stubs/, not Mojang's code): a profile, an inventory, its open screen, hunger and cooldowns.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    public class_1703 field_7512 = new class_1703();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    /**
     * Ignores the hand and always returns the selected slot, where the game returns the offhand
     * stack for the off hand.
     */
    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(inventory.selectedSlot);
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.insertStack(stack);
    }

    /**
     * Ignores retainOwnership and drops the stack at the feet with no velocity, even when it is
     * empty.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 itemEntity = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(itemEntity);
        return itemEntity;
    }

    @Override
    protected void dropInventory() {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) {
                method_7328(inventory.method_5438(i), true);
                inventory.method_5447(i, class_1799.field_8037);
            }
        }
    }

    /**
     * Always true in this stub, where the game reads the player's model-part settings.
     */
    public boolean method_7348(class_1664 part) {
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.tick();
    }
}
