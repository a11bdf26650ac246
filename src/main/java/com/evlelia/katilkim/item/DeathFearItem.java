/*
 * Makes using the item hand the stack in the given hand to DeathFearManager.useDeathFear, but only
 * when world.method_8608() is false and the user is a class_3222; every call returns
 * class_1271.method_22427 of that same stack.
 */
package com.evlelia.katilkim.item;

import com.evlelia.katilkim.game.DeathFearManager;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class DeathFearItem extends class_1792 {
    public DeathFearItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.method_8608() && user instanceof class_3222 serverPlayer) {
            DeathFearManager.useDeathFear(serverPlayer, stack);
        }

        return class_1271.method_22427(stack);
    }
}
