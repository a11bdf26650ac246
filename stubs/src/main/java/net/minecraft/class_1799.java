// Stand-in for Minecraft 1.21.1's ItemStack (stubs/, not Mojang's code): an item, a count and components.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Item, count and components; a stack with no item, air or a count under one reads as empty.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    /**
     * Copies empty stacks too, unlike Minecraft, which returns the shared empty stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    public Map<class_9331<?>, Object> getComponents() {
        return components;
    }

    /** The custom name if it has one, else the item's name. */
    public class_2561 getName() {
        class_2561 customName = (class_2561) components.get(class_9334.field_49631);
        return customName != null ? customName : method_7909().method_7864(this);
    }

    public boolean canStackWith(class_1799 other) {
        return method_7909() == other.method_7909() && Objects.equals(components, other.components);
    }
}
