/*
 * Defines an item type that differs from a plain item only in how the name of each of its stacks
 * is built.
 */
package com.evlelia.katilkim.item;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class BigSecretItem extends class_1792 {
    public BigSecretItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Turns the stack's translation key into translatable text, then applies one fixed
        // formatting constant to it.
        return class_2561.method_43471(method_7866(stack)).method_27692(class_124.field_1061);
    }
}
