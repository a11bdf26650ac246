/*
 * Ends a round or wipes one. endRound plays the end sound, shows the given title and subtitle to
 * each player and broadcasts who held which role. It then runs the same reset steps as forceReset,
 * which skips all of that feedback. The reset restores each online player and then clears
 * PaperManager, CorpseManager, DeathFearManager and GAME_STATE, in that order.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.sound.ModSounds;
import com.evlelia.katilkim.util.TitleUtil;

import net.minecraft.class_124;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class RoundManager {

    public static void endRound(MinecraftServer server, class_2561 title, class_2561 subtitle) {
        if (server == null) {
            return;
        }

        playEndSound(server);

        for (class_3222 player : server.method_3760().method_14571()) {
            TitleUtil.showTitle(player, title, subtitle, 10, 70, 20);
        }

        // Roles are read from GAME_STATE here, so the announcement has to come before
        // GAME_STATE.clearAll wipes them.
        announceRoles(server);
        resetPlayers(server);
        PaperManager.resetAll();
        CorpseManager.clearAll(server);
        DeathFearManager.clearAll();
        KatilKimMod.GAME_STATE.clearAll();
    }

    public static void forceReset(MinecraftServer server) {
        if (server == null) {
            return;
        }

        resetPlayers(server);
        PaperManager.resetAll();
        CorpseManager.clearAll(server);
        DeathFearManager.clearAll();
        KatilKimMod.GAME_STATE.clearAll();
    }

    private static void resetPlayers(MinecraftServer server) {
        // Every online player is reset, not only those with a role. Spectators are switched back
        // to the game mode set below, and health and hunger are refilled so the next round starts
        // even.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) {
                player.method_7336(class_1934.field_9215);
            }

            RoleItemManager.clearRoleItems(player);
            DeathFearManager.resetCooldown(player);

            player.method_6033(player.method_6063());
            player.method_7344().method_7580(20);
            player.method_7344().method_7581(5.0f);
            player.method_6012();
        }
    }

    private static void announceRoles(MinecraftServer server) {
        // Names are gathered per role as comma-separated lists; for example killers A then B give
        // "A, B". A player whose role matches none of the three is left out.
        StringBuilder killers = new StringBuilder();
        StringBuilder detectives = new StringBuilder();
        StringBuilder innocents = new StringBuilder();

        for (class_3222 player : server.method_3760().method_14571()) {
            Role role = KatilKimMod.GAME_STATE.getRole(player);
            String name = player.method_5477().getString();

            if (role == Role.KATIL) {
                if (!killers.isEmpty()) {
                    killers.append(", ");
                }
                killers.append(name);
            } else if (role == Role.DEDEKTIF) {
                if (!detectives.isEmpty()) {
                    detectives.append(", ");
                }
                detectives.append(name);
            } else if (role == Role.MASUM) {
                if (!innocents.isEmpty()) {
                    innocents.append(", ");
                }
                innocents.append(name);
            }
        }

        server.method_3760().method_43514(
                class_2561.method_43470("ROLLER AÇIKLANDI").method_27692(class_124.field_1065),
                false
        );

        server.method_3760().method_43514(
                class_2561.method_43470("Katiller: ").method_27692(class_124.field_1061)
                        .method_10852(class_2561.method_43470(killers.isEmpty() ? "Yok" : killers.toString()).method_27692(class_124.field_1068)),
                false
        );

        server.method_3760().method_43514(
                class_2561.method_43470("Dedektifler: ").method_27692(class_124.field_1078)
                        .method_10852(class_2561.method_43470(detectives.isEmpty() ? "Yok" : detectives.toString()).method_27692(class_124.field_1068)),
                false
        );

        server.method_3760().method_43514(
                class_2561.method_43470("Masumlar: ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(innocents.isEmpty() ? "Yok" : innocents.toString()).method_27692(class_124.field_1068)),
                false
        );
    }

    private static void playEndSound(MinecraftServer server) {
        // The end sound is played to each player in turn, with volume and pitch 1.0, rather than
        // once at a position in a world.
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_17356(
                    ModSounds.GAME_END,
                    class_3419.field_15250,
                    1.0f,
                    1.0f
            );
        }
    }
}
