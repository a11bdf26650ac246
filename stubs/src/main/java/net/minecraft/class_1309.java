// Stand-in for Minecraft 1.21.1's LivingEntity (stubs/, not Mojang's code): health, effects, damage and death.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    public float field_6220;
    public float field_6259;
    private float health = method_6063();
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Always the empty stack here, whichever hand is asked for; Minecraft returns what that hand
     * holds.
     */
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public float getHealth() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return 20.0F;
    }

    public boolean method_6092(class_1293 effect) {
        // A new instance replaces any instance of the same effect outright; Minecraft upgrades the
        // existing one only when the new one is stronger or longer.
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6012() {
        boolean hadAny = !effects.isEmpty();
        effects.clear();
        return hadAny;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }

    /** False when an ALLOW_DAMAGE listener refuses; at no health left the entity dies. */
    public boolean damage(class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        method_6033(health - amount);
        if (health <= 0.0F) {
            dropInventory();
            class_1297 attacker = source.method_5529();
            System.out.println("[death] " + method_5477().getString()
                    + (attacker == null ? "" : ", killed by " + attacker.method_5477().getString()));
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }

    protected void dropInventory() {
    }
}
