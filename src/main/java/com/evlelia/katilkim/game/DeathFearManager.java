/*
 * Freezes every non-KATIL player for a few seconds when a KATIL uses the item, and shows them two
 * timed titles. useDeathFear checks the game, role and item cooldown, plays a sound to everyone
 * online, and fills two maps keyed by player UUID with tick countdowns. The two tick methods, run
 * after each server tick, count those down. The freeze map is also read by isFrozen, which
 * GameEvents uses to refuse damage from frozen players. register must be called once, because each
 * extra registration makes the countdowns drop more than one step per tick.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.item.ModItems;
import com.evlelia.katilkim.sound.ModSounds;
import com.evlelia.katilkim.util.TitleUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class DeathFearManager {
    /**
     * 7 seconds at the server's 20 ticks per second, so 140 ticks for the freeze and the effects.
     */
    private static final int EFFECT_TICKS = 20 * 7;
    /**
     * 6000 ticks, 5 minutes, placed on the used item only after a successful activation.
     */
    private static final int COOLDOWN_TICKS = 20 * 300;
    /**
     * Remaining freeze ticks per player; an entry existing is what isFrozen tests.
     */
    private static final Map<UUID, Integer> frozenPlayers = new HashMap<>();
    /**
     * Ticks left until the second title, set to 28 at activation.
     */
    private static final Map<UUID, Integer> delayedFearTitle = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickFrozenPlayers(server);
            tickDelayedTitles(server);
        });
    }

    /**
     * Each failed check returns before anything is applied, so the cooldown is only started when
     * the effect really fires.
     */
    public static void useDeathFear(class_3222 user, class_1799 stack) {
        if (!KatilKimMod.GAME_STATE.isGameActive()) {
            user.method_7353(class_2561.method_43470("Oyun aktif değil.").method_27692(class_124.field_1061), true);
            return;
        }

        if (KatilKimMod.GAME_STATE.getRole(user) != Role.KATIL) {
            user.method_7353(class_2561.method_43470("Bu itemi sadece katiller kullanabilir.").method_27692(class_124.field_1061), true);
            return;
        }

        if (user.method_7357().method_7904(stack.method_7909())) {
            user.method_7353(class_2561.method_43470("Ölüm Korkusu henüz hazır değil.").method_27692(class_124.field_1061), true);
            return;
        }

        MinecraftServer server = user.method_5682();
        if (server == null) {
            return;
        }

        // The sound reaches every online player, including the user and players the freeze skips.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_17356(ModSounds.DEATH_FEAR, class_3419.field_15250, 1.0F, 1.0F);
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) {
                continue;
            }
            if (KatilKimMod.GAME_STATE.getRole(player) == Role.KATIL) {
                continue;
            }

            // put overwrites an existing entry, so a second activation restarts both countdowns
            // from 140 and 28 instead of adding to them.
            frozenPlayers.put(player.method_5667(), EFFECT_TICKS);
            delayedFearTitle.put(player.method_5667(), 28);

            // All four effects last EFFECT_TICKS, so they end together with the freeze countdown;
            // three of them use amplifier 255.
            player.method_6092(new class_1293(class_1294.field_5919, EFFECT_TICKS, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5909, EFFECT_TICKS, 255, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5911, EFFECT_TICKS, 255, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5901, EFFECT_TICKS, 255, false, false, true));
            TitleUtil.showTitle(
                    player,
                    class_2561.method_43470("Sen...").method_27692(class_124.field_1068),
                    class_2561.method_43470(""),
                    0,
                    22,
                    4
            );
        }

        user.method_7357().method_7906(stack.method_7909(), COOLDOWN_TICKS);
    }

    public static boolean isFrozen(class_3222 player) {
        return frozenPlayers.containsKey(player.method_5667());
    }

    /**
     * Setting a cooldown of 0 ticks on OLUM_KORKUSU makes the item usable again at once.
     */
    public static void resetCooldown(class_3222 player) {
        player.method_7357().method_7906(ModItems.OLUM_KORKUSU, 0);
    }

    /**
     * Clears only the countdowns; item cooldowns and effects already applied stay on the players.
     */
    public static void clearAll() {
        frozenPlayers.clear();
        delayedFearTitle.clear();
    }

    /**
     * An entry is dropped when its player can't be found by UUID or when method_7325 is true for
     * them, so a player who leaves is not held frozen on return.
     */
    private static void tickFrozenPlayers(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = frozenPlayers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null || player.method_7325()) {
                iterator.remove();
                continue;
            }

            // With a start value of 140, the entry holds through 139 decrements and is removed on
            // the 140th tick, after this tick's freeze was still applied.
            int ticksLeft = entry.getValue() - 1;
            // The velocity call and the flag are reapplied on every tick the entry lives, not only
            // once at activation.
            player.method_18800(0.0, 0.0, 0.0);
            player.field_6037 = true;
            
            if (ticksLeft <= 0) {
                iterator.remove();
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }

    private static void tickDelayedTitles(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = delayedFearTitle.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null || player.method_7325()) {
                iterator.remove();
                continue;
            }

            // Starting from 28, ticksLeft reaches 0 on the 28th tick, which shows the second title
            // and removes the entry in the same step.
            int ticksLeft = entry.getValue() - 1;
            if (ticksLeft <= 0) {
                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("KORKUYORSUN.").method_27692(class_124.field_1061),
                        class_2561.method_43470(""),
                        0,
                        45,
                        10
                );
                iterator.remove();
            } else {
                entry.setValue(ticksLeft);
            }
        }
    }
}
