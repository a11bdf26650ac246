/*
 * Maps the nine numbered paper items to and from 1 to 9, tests stacks for the paper items, and
 * runs the one-time paper event. The event sets GameState's paper flag, which GameEvents reads to
 * decide some round results. The event plays a sound to all online players and shows each role its
 * own title, with MASUM players shown the names of the online killers.
 */
package com.evlelia.katilkim.game;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.item.ModItems;
import com.evlelia.katilkim.sound.ModSounds;
import com.evlelia.katilkim.util.TitleUtil;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class PaperManager {
    /**
     * Numbers outside 1 to 9 give null, so callers must check before using the item.
     */
    public static class_1792 getPaperByNumber(int number) {
        return switch (number) {
            case 1 -> ModItems.PAPER_1;
            case 2 -> ModItems.PAPER_2;
            case 3 -> ModItems.PAPER_3;
            case 4 -> ModItems.PAPER_4;
            case 5 -> ModItems.PAPER_5;
            case 6 -> ModItems.PAPER_6;
            case 7 -> ModItems.PAPER_7;
            case 8 -> ModItems.PAPER_8;
            case 9 -> ModItems.PAPER_9;
            default -> null;
        };
    }

    /**
     * The inverse of getPaperByNumber: PAPER_3 gives 3 and back, while an empty stack or any other
     * item gives 0.
     */
    public static int getPaperNumber(class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        class_1792 item = stack.method_7909();
        if (item == ModItems.PAPER_1) return 1;
        if (item == ModItems.PAPER_2) return 2;
        if (item == ModItems.PAPER_3) return 3;
        if (item == ModItems.PAPER_4) return 4;
        if (item == ModItems.PAPER_5) return 5;
        if (item == ModItems.PAPER_6) return 6;
        if (item == ModItems.PAPER_7) return 7;
        if (item == ModItems.PAPER_8) return 8;
        if (item == ModItems.PAPER_9) return 9;
        return 0;
    }

    public static boolean isNumberedPaper(class_1799 stack) {
        return getPaperNumber(stack) != 0;
    }

    public static boolean isBigSecret(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() == ModItems.BUYUK_SIR;
    }

    /**
     * True for any of the nine numbered papers or BUYUK_SIR.
     */
    public static boolean isAnyPaper(class_1799 stack) {
        return isNumberedPaper(stack) || isBigSecret(stack);
    }

    public static void triggerPaperEvent(MinecraftServer server) {
        if (server == null) {
            return;
        }
        // The flag is set before any sound or title, so each round fires the event only once until
        // resetAll clears it.
        if (KatilKimMod.GAME_STATE.isPaperEventTriggered()) {
            return;
        }

        KatilKimMod.GAME_STATE.setPaperEventTriggered(true);

        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_17356(ModSounds.PAPER_REVEAL, class_3419.field_15250, 1.0F, 1.0F);
        }

        String killerNames = buildKillerNameText(server);
        for (class_3222 player : server.method_3760().method_14571()) {
            Role role = KatilKimMod.GAME_STATE.getRole(player);
            // Through the role fallback, players without an assigned role also see the killer
            // names.
            if (role == Role.MASUM) {
                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470(killerNames).method_27692(class_124.field_1061),
                        class_2561.method_43470("").method_27692(class_124.field_1068),
                        10,
                        80,
                        20
                );
            } else if (role == Role.KATIL) {
                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("KİMLİĞİN ARTIK MASUMLAR BİLİYOR").method_27692(class_124.field_1061),
                        class_2561.method_43470("Dedektifi öldürebilirsin").method_27692(class_124.field_1068),
                        10,
                        80,
                        20
                );
            } else if (role == Role.DEDEKTIF) {
                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("TEHLİKEDESİN").method_27692(class_124.field_1061),
                        class_2561.method_43470("").method_27692(class_124.field_1068),
                        10,
                        80,
                        20
                );
            }
        }
    }

    /**
     * Joins the names of online KATIL players with a comma and space, so two killers A and B give
     * A, B; with none online it returns the fixed text below.
     */
    private static String buildKillerNameText(MinecraftServer server) {
        StringBuilder builder = new StringBuilder();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (KatilKimMod.GAME_STATE.getRole(player) == Role.KATIL) {
                if (!builder.isEmpty()) {
                    builder.append(", ");
                }
                builder.append(player.method_5477().getString());
            }
        }
        return builder.isEmpty() ? "Katil bulunamadı" : builder.toString();
    }

    /**
     * Only clears the flag; roles and items are left as they are.
     */
    public static void resetAll() {
        KatilKimMod.GAME_STATE.setPaperEventTriggered(false);
    }
}
