/*
 * Hooks server events that tie player deaths to round results, and puts dead players back where
 * they died. A damage hook refuses any hit whose attacking player is frozen by DeathFearManager.
 * The death hook, during an active game, records the death spot, spawns a corpse or cleans drops,
 * and then decides whether the round ends, using the attacker's and victim's roles and the paper
 * flag. The respawn hook takes the recorded spot back out, and the disconnect hook drops it.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class GameEvents {
    /**
     * Filled on a player death in an active game and emptied on respawn or disconnect, so it holds
     * at most one spot per player.
     */
    private static final Map<UUID, DeathLocation> DEATH_LOCATIONS = new HashMap<>();

    public static void register() {
        // Only the attacker is checked, so a frozen player can still take damage; any damage
        // without a player attacker is allowed.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 player) {
                if (DeathFearManager.isFrozen(player)) {
                    return false;
                }
            }
            return true;
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!(entity instanceof class_3222 deadPlayer)) {
                return;
            }

            if (!KatilKimMod.GAME_STATE.isGameActive()) {
                return;
            }

            MinecraftServer server = deadPlayer.method_5682();
            if (server == null) {
                return;
            }

            DEATH_LOCATIONS.put(
                    deadPlayer.method_5667(),
                    new DeathLocation(deadPlayer.method_37908().method_27983(), deadPlayer.method_19538())
            );

            Role deadRole = KatilKimMod.GAME_STATE.getRole(deadPlayer);
            // Only a player counts as an attacker; deaths from other sources leave attacker and
            // attackerRole null, and skip the corpse and both detective rules.
            class_3222 attacker = damageSource.method_5529() instanceof class_3222 player ? player : null;
            Role attackerRole = attacker != null ? KatilKimMod.GAME_STATE.getRole(attacker) : null;
            boolean paperOpened = KatilKimMod.GAME_STATE.isPaperEventTriggered();

            // GameState.getRole falls back to MASUM, so a victim with no assigned role still gets
            // a corpse when a KATIL kills them.
            if (attacker != null && attackerRole == Role.KATIL && deadRole == Role.MASUM) {
                CorpseManager.spawnCorpse(deadPlayer, attacker);
            }

            // Both cleanups run before any win check, so they still happen on the death that ends
            // the round.
            CorpseManager.handleCarrierDeath(deadPlayer);
            RoleItemManager.cleanupDeathDrops(server, deadPlayer);

            // Once the paper is open, a KATIL killing the DEDEKTIF falls through to the counts
            // below and can end the round through the last check.
            if (attackerRole == Role.KATIL && deadRole == Role.DEDEKTIF && !paperOpened) {
                RoundManager.endRound(
                        server,
                        class_2561.method_43470("MASUMLAR KAZANDI").method_27692(class_124.field_1075),
                        class_2561.method_43470("Katil, kağıt açılmadan dedektifi öldürdü.").method_27692(class_124.field_1068)
                );
                return;
            }

            // An attacker with no assigned role reads as MASUM here too, so killing the DEDEKTIF
            // ends the round as a KATIL win whether or not the paper is open.
            if (attackerRole == Role.MASUM && deadRole == Role.DEDEKTIF) {
                RoundManager.endRound(
                        server,
                        class_2561.method_43470("KATİLLER KAZANDI").method_27692(class_124.field_1061),
                        class_2561.method_43470("Masumlar dedektifi öldürdü.").method_27692(class_124.field_1068)
                );
                return;
            }

            // Counted from online players after the death, using the same role fallback, so
            // unassigned players add to the MASUM count.
            int aliveKillers = countAliveByRole(server, Role.KATIL);
            int aliveDetectives = countAliveByRole(server, Role.DEDEKTIF);
            int aliveInnocents = countAliveByRole(server, Role.MASUM);

            // Killers are checked before innocents, so if both counts are zero the round goes to
            // MASUM.
            if (aliveKillers <= 0) {
                RoundManager.endRound(
                        server,
                        class_2561.method_43470("MASUMLAR KAZANDI").method_27692(class_124.field_1075),
                        class_2561.method_43470("Bütün katiller öldürüldü.").method_27692(class_124.field_1068)
                );
                return;
            }

            if (aliveInnocents <= 0) {
                RoundManager.endRound(
                        server,
                        class_2561.method_43470("KATİLLER KAZANDI").method_27692(class_124.field_1061),
                        class_2561.method_43470("Bütün masumlar öldü.").method_27692(class_124.field_1068)
                );
                return;
            }

            // Before the paper opens, losing every DEDEKTIF doesn't end the round by itself.
            if (paperOpened && aliveDetectives <= 0) {
                RoundManager.endRound(
                        server,
                        class_2561.method_43470("KATİLLER KAZANDI").method_27692(class_124.field_1061),
                        class_2561.method_43470("Dedektif öldü, masumları koruyacak kimse kalmadı.").method_27692(class_124.field_1068)
                );
            }
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The entry is removed before the game check, so a spot recorded in one game is never
            // used after the game stops.
            DeathLocation deathLocation = DEATH_LOCATIONS.remove(oldPlayer.method_5667());
            if (deathLocation == null) {
                return;
            }

            if (!KatilKimMod.GAME_STATE.isGameActive()) {
                return;
            }

            // If the recorded world can no longer be found, the player stays at the normal respawn
            // point and their mode is not changed.
            class_3218 world = newPlayer.method_5682().method_3847(deathLocation.worldKey());
            if (world == null) {
                return;
            }

            // Keeps the new player's current yaw and pitch and uses only the stored world and
            // position.
            newPlayer.method_14251(
                    world,
                    deathLocation.pos().field_1352,
                    deathLocation.pos().field_1351,
                    deathLocation.pos().field_1350,
                    newPlayer.method_36454(),
                    newPlayer.method_36455()
            );
            newPlayer.method_7336(class_1934.field_9219);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // A player who disconnects before respawning comes back without being moved to their
            // death spot.
            DEATH_LOCATIONS.remove(handler.field_14140.method_5667());
        });
    }

    /**
     * Counts online players passing method_5805, not matching method_7325, and holding the given
     * role.
     */
    private static int countAliveByRole(MinecraftServer server, Role role) {
        int count = 0;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5805() && !player.method_7325() && KatilKimMod.GAME_STATE.getRole(player) == role) {
                count++;
            }
        }
        return count;
    }

    private record DeathLocation(class_5321<class_1937> worldKey, class_243 pos) {
    }
}
