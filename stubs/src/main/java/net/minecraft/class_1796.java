// Stand-in for Minecraft 1.21.1's ItemCooldownManager (stubs/, not Mojang's code): ticks left per item.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts down each item's remaining ticks; an entry disappears upon reaching zero.
 */
public class class_1796 {
    public final Map<class_1792, Integer> cooldowns = new LinkedHashMap<>();

    public boolean method_7904(class_1792 item) {
        return cooldowns.containsKey(item);
    }

    public void method_7906(class_1792 item, int duration) {
        if (duration > 0) {
            cooldowns.put(item, duration);
        } else {
            cooldowns.remove(item);
        }
    }

    void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
