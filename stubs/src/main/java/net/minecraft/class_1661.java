// Stand-in for Minecraft 1.21.1's PlayerInventory (stubs/, not Mojang's code): 36 slots, one of them the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    public int method_5439() {
        return slots.length;
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    /** Merges into like stacks up to their max count, then fills the first empty slots; true when all of it fit. */
    public boolean insertStack(class_1799 stack) {
        int max = stack.method_7909().getMaxCount();
        for (class_1799 slot : slots) {
            if (!slot.method_7960() && slot.canStackWith(stack)) {
                int moved = Math.min(stack.method_7947(), max - slot.method_7947());
                if (moved > 0) {
                    slot.setCount(slot.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < slots.length && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack.method_7972();
                slots[i].setCount(Math.min(stack.method_7947(), max));
                stack.method_7934(slots[i].method_7947());
            }
        }
        return stack.method_7960();
    }
}
