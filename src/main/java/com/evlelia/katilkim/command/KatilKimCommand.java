/*
 * Builds the permission-gated /katilkim command tree that drives a round. baslat opens a setup
 * session owned by the calling player, and sec katil and sec dedektif store lowercase name lists
 * in it. onayla then assigns roles to every online player, hands out role items, shows titles,
 * plays the start sound and marks the game active. Other subcommands give numbered paper items,
 * trigger the paper event, spawn or clear corpses, force a reset and print status. All state lives
 * in KatilKimMod.GAME_STATE, and only the session's creator can edit or confirm it, enforced by
 * getValidSession.
 */
package com.evlelia.katilkim.command;

import com.evlelia.katilkim.KatilKimMod;
import com.evlelia.katilkim.game.CorpseManager;
import com.evlelia.katilkim.game.GameState;
import com.evlelia.katilkim.game.PaperManager;
import com.evlelia.katilkim.game.Role;
import com.evlelia.katilkim.game.RoleItemManager;
import com.evlelia.katilkim.game.RoundManager;
import com.evlelia.katilkim.game.SetupSession;
import com.evlelia.katilkim.sound.ModSounds;
import com.evlelia.katilkim.util.TitleUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class KatilKimCommand {
    /**
     * Every subcommand hangs under one requires check, so a source failing method_9259(2) can run
     * none of them. Each executes callback returns 1 on success and 0 when it rejects the call,
     * which Brigadier reports as the result count.
     */
    public static void register(
            CommandDispatcher<class_2168> dispatcher
    ) {
        dispatcher.register(
                class_2170.method_9247("katilkim")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("baslat")
                                .executes(context ->
                                        startSetup(context.getSource())
                                )
                        )
                        .then(class_2170.method_9247("sec")
                                .then(class_2170.method_9247("katil")
                                        .then(class_2170.method_9244("isimler", StringArgumentType.greedyString())
                                                .executes(context ->
                                                        setKillers(
                                                                context.getSource(),
                                                                StringArgumentType.getString(context, "isimler")
                                                        )
                                                )
                                        )
                                )
                                .then(class_2170.method_9247("dedektif")
                                        .then(class_2170.method_9244("isimler", StringArgumentType.greedyString())
                                                .executes(context ->
                                                        setDetectives(
                                                                context.getSource(),
                                                                StringArgumentType.getString(context, "isimler")
                                                        )
                                                )
                                        )
                                )
                        )
                        .then(class_2170.method_9247("onayla")
                                .executes(context ->
                                        confirmSetup(context.getSource())
                                )
                        )
                        .then(class_2170.method_9247("kagit")
                                .then(class_2170.method_9247("ver")
                                        .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                .then(class_2170.method_9244("numara", IntegerArgumentType.integer(1, 9))
                                                        .executes(context ->
                                                                giveNumberedPaper(
                                                                        context.getSource(),
                                                                        class_2186.method_9315(context, "oyuncu"),
                                                                        IntegerArgumentType.getInteger(context, "numara")
                                                                )
                                                        )
                                                )
                                        )
                                )
                                .then(class_2170.method_9247("ac")
                                        .executes(context ->
                                                triggerPaperEventCommand(context.getSource())
                                        )
                                )
                        )
                        .then(class_2170.method_9247("testceset")
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();

                                    // Refused while a game is active; outside a game, the calling
                                    // player is passed as both arguments of spawnCorpse.
                                    if (KatilKimMod.GAME_STATE.isGameActive()) {
                                        ctx.getSource().method_9213(
                                                class_2561.method_43470("Test cesedi aktif oyun sırasında kullanma. Önce /katilkim bitir kullan.")
                                        );
                                        return 0;
                                    }

                                    CorpseManager.spawnCorpse(player, player);

                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("Test cesedi oluşturuldu. Rolün değiştirilmedi."),
                                            false
                                    );

                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("cesetsil")
                                .executes(ctx -> {
                                    // There is no game-active check here, so this also runs
                                    // mid-game; clearAll receives the whole server.
                                    CorpseManager.clearAll(ctx.getSource().method_9211());

                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("Bütün cesetler ve taşınan kafalar silindi."),
                                            true
                                    );

                                    return 1;
                                })
                        )
                        .then(class_2170.method_9247("bitir")
                                .executes(context ->
                                        resetGame(context.getSource())
                                )
                        )
                        .then(class_2170.method_9247("durum")
                                .executes(context ->
                                        showStatus(context.getSource())
                                )
                        )
        );
    }
    /**
     * A new session always replaces the stored one, so re-running baslat discards earlier sec
     * choices and hands ownership to whoever ran it last.
     */
    private static int startSetup(class_2168 source) {
        class_3222 admin;

        try {
            // A non-player source such as the server console makes method_9207 fail; the command
            // then reports an error and returns 0 without touching GAME_STATE.
            admin = source.method_9207();
        } catch (Exception exception) {
            source.method_9213(
                    class_2561.method_43470("Bu komut sadece oyuncu tarafından kullanılabilir.")
            );
            return 0;
        }

        // The session is activated and cleared before being stored, so getValidSession accepts it
        // immediately for the same caller.
        SetupSession session = new SetupSession(admin.method_5667());
        session.setActive(true);
        session.clearSelections();

        KatilKimMod.GAME_STATE.setActiveSetupSession(session);

        source.method_9226(
                () -> class_2561.method_43470("Gizli kurulum başladı."),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Katil seçmek için: /katilkim sec katil isim1,isim2"),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Dedektif seçmek için: /katilkim sec dedektif isim1,isim2"),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Hazır olunca: /katilkim onayla"),
                false
        );

        return 1;
    }
    /**
     * Each call replaces the whole killer list rather than appending. Example: "sec katil red,
     * BLUE ,," stores [red, blue], and a later "sec katil green" leaves only [green].
     */
    private static int setKillers(class_2168 source, String rawNames) {
        SetupSession session = getValidSession(source);

        if (session == null) {
            return 0;
        }

        List<String> names = parseNames(rawNames);

        session.getKillerNames().clear();
        session.getKillerNames().addAll(names);

        source.method_9226(
                () -> class_2561.method_43470("Katiller ayarlandı: " + String.join(", ", names)),
                false
        );

        return 1;
    }
    /**
     * Same replace-not-append behaviour as setKillers, for the detective list. The lists are not
     * checked against each other; assignRoles tests the killer list first, so a name in both
     * becomes KATIL.
     */
    private static int setDetectives(class_2168 source, String rawNames) {
        SetupSession session = getValidSession(source);

        if (session == null) {
            return 0;
        }

        List<String> names = parseNames(rawNames);

        session.getDetectiveNames().clear();
        session.getDetectiveNames().addAll(names);

        source.method_9226(
                () -> class_2561.method_43470("Dedektifler ayarlandı: " + String.join(", ", names)),
                false
        );

        return 1;
    }
    /**
     * At least one killer name is required, but detectives may be empty; names that match no
     * online player are simply ignored by assignRoles. Roles are assigned before the game is
     * flagged active. The session is then dropped, so further sec or onayla calls fail in
     * getValidSession until baslat runs again.
     */
    private static int confirmSetup(class_2168 source) {
        SetupSession session = getValidSession(source);

        if (session == null) {
            return 0;
        }

        if (session.getKillerNames().isEmpty()) {
            source.method_9213(
                    class_2561.method_43470("En az 1 katil seçmelisin.")
            );
            return 0;
        }

        assignRoles(source, session);

        KatilKimMod.GAME_STATE.setGameActive(true);
        KatilKimMod.GAME_STATE.setPaperEventTriggered(false);
        KatilKimMod.GAME_STATE.setActiveSetupSession(null);

        playStartSound(source.method_9211());

        source.method_9226(
                () -> class_2561.method_43470("Oyun başlatıldı."),
                true
        );

        return 1;
    }
    /**
     * Works on the players online at this moment; anyone joining later gets no role here. For each
     * player, role items are cleared and player state is reset before the role is set and
     * announced, and giveRoleItems runs last, after setRole.
     */
    private static void assignRoles(class_2168 source, SetupSession session) {
        MinecraftServer server = source.method_9211();

        for (class_3222 player : server.method_3760().method_14571()) {
            RoleItemManager.clearRoleItems(player);

            if (player.method_7325()) {
                player.method_7336(class_1934.field_9215);
            }

            player.method_6033(player.method_6063());
            player.method_7344().method_7580(20);
            player.method_7344().method_7581(5.0F);
            player.method_6012();

            // Lowercased with the same toLowerCase() call parseNames uses, then matched exactly. A
            // name typed differently from the player's name therefore falls through to MASUM.
            String name = player.method_5477().getString().toLowerCase();

            if (session.getKillerNames().contains(name)) {
                KatilKimMod.GAME_STATE.setRole(player, Role.KATIL);

                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("SEN KATİLSİN!")
                                .method_27692(class_124.field_1061),
                        class_2561.method_43470("Masumları öldür. Sırrın ortaya çıkmadan masumları öldür.")
                                .method_27692(class_124.field_1068),
                        10,
                        70,
                        20
                );
            } else if (session.getDetectiveNames().contains(name)) {
                KatilKimMod.GAME_STATE.setRole(player, Role.DEDEKTIF);

                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("SEN DEDEKTİFSİN")
                                .method_27692(class_124.field_1078),
                        class_2561.method_43470("Silahını kullanarak katili bul ve öldür. Kimliğini dikkatli açığa çıkar.")
                                .method_27692(class_124.field_1068),
                        10,
                        70,
                        20
                );
            } else {
                KatilKimMod.GAME_STATE.setRole(player, Role.MASUM);

                TitleUtil.showTitle(
                        player,
                        class_2561.method_43470("SEN MASUMSUN")
                                .method_27692(class_124.field_1068),
                        class_2561.method_43470("Kağıt parçalarını topla, katilden kaç ve dedektifi bul.")
                                .method_27692(class_124.field_1080),
                        10,
                        70,
                        20
                );
            }

            RoleItemManager.giveRoleItems(player);
        }

        // Called after the loop, so the team lists include every player assigned above.
        sendTeamRoleInfo(server);
    }
    /**
     * Makes two passes over online players. The first builds comma-joined name lists for KATIL and
     * DEDEKTIF from GAME_STATE; the second sends killers only the killer list and detectives only
     * the detective list, and MASUM players get nothing. Example: killers A and B with detective C
     * gives A and B "Katiller: A, B" and C "Dedektifler: C".
     */
    private static void sendTeamRoleInfo(MinecraftServer server) {
        StringBuilder killers = new StringBuilder();
        StringBuilder detectives = new StringBuilder();

        for (class_3222 player : server.method_3760().method_14571()) {
            Role role = KatilKimMod.GAME_STATE.getRole(player);
            String name = player.method_5477().getString();

            if (role == Role.KATIL) {
                // The separator is added before every name except the first, so there is no
                // leading or trailing comma.
                if (!killers.isEmpty()) {
                    killers.append(", ");
                }

                killers.append(name);
            } else if (role == Role.DEDEKTIF) {
                if (!detectives.isEmpty()) {
                    detectives.append(", ");
                }

                detectives.append(name);
            }
        }

        for (class_3222 player : server.method_3760().method_14571()) {
            Role role = KatilKimMod.GAME_STATE.getRole(player);

            if (role == Role.KATIL) {
                player.method_7353(
                        class_2561.method_43470("Katiller: ")
                                .method_27692(class_124.field_1061)
                                .method_10852(
                                        class_2561.method_43470(killers.toString())
                                                .method_27692(class_124.field_1068)
                                ),
                        false
                );
            }

            if (role == Role.DEDEKTIF) {
                player.method_7353(
                        class_2561.method_43470("Dedektifler: ")
                                .method_27692(class_124.field_1078)
                                .method_10852(
                                        class_2561.method_43470(detectives.toString())
                                                .method_27692(class_124.field_1068)
                                ),
                        false
                );
            }
        }
    }
    /**
     * The argument type already limits number to 1..9, and the null check still rejects any number
     * PaperManager maps to no item. No game-active check is made, so papers can be handed out at
     * any time.
     */
    private static int giveNumberedPaper(
            class_2168 source,
            class_3222 target,
            int number
    ) {
        class_1792 paperItem = PaperManager.getPaperByNumber(number);

        if (paperItem == null) {
            source.method_9213(
                    class_2561.method_43470("Geçersiz kağıt numarası.")
            );
            return 0;
        }

        target.method_7270(new class_1799(paperItem));

        source.method_9226(
                () -> class_2561.method_43470(
                        target.method_5477().getString() + " oyuncusuna Kağıt " + number + " verildi."
                ),
                false
        );

        return 1;
    }
    /**
     * The only precondition checked here is an active game; the event itself is run by
     * PaperManager.triggerPaperEvent with the whole server.
     */
    private static int triggerPaperEventCommand(class_2168 source) {
        if (!KatilKimMod.GAME_STATE.isGameActive()) {
            source.method_9213(
                    class_2561.method_43470("Oyun aktif değil.")
            );
            return 0;
        }

        PaperManager.triggerPaperEvent(source.method_9211());

        source.method_9226(
                () -> class_2561.method_43470("Kağıt olayı tetiklendi."),
                true
        );

        return 1;
    }
    /**
     * Runs unconditionally, whether or not a game or setup is active; all reset work is left to
     * RoundManager.forceReset.
     */
    private static int resetGame(class_2168 source) {
        RoundManager.forceReset(source.method_9211());

        source.method_9226(
                () -> class_2561.method_43470("Oyun tamamen sıfırlandı."),
                true
        );

        return 1;
    }
    /**
     * Name lists are built from online players looked up in GAME_STATE, while the counts and total
     * come from GAME_STATE's own collections. The two sources differ, so names and counts need not
     * match.
     */
    private static int showStatus(class_2168 source) {
        GameState state = KatilKimMod.GAME_STATE;

        source.method_9226(
                () -> class_2561.method_43470("===== Katil Kim Durum =====")
                        .method_27692(class_124.field_1065),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Oyun aktif: " + state.isGameActive())
                        .method_27692(class_124.field_1054),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Kağıt olayı aktif: " + state.isPaperEventTriggered())
                        .method_27692(class_124.field_1054),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Katiller: " + getPlayersByRole(source.method_9211(), Role.KATIL))
                        .method_27692(class_124.field_1061),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Dedektifler: " + getPlayersByRole(source.method_9211(), Role.DEDEKTIF))
                        .method_27692(class_124.field_1078),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Masumlar: " + getPlayersByRole(source.method_9211(), Role.MASUM))
                        .method_27692(class_124.field_1060),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Katil sayısı: " + state.getPlayersByRole(Role.KATIL).size()),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Dedektif sayısı: " + state.getPlayersByRole(Role.DEDEKTIF).size()),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Masum sayısı: " + state.getPlayersByRole(Role.MASUM).size()),
                false
        );

        source.method_9226(
                () -> class_2561.method_43470("Toplam rol kaydı: " + state.getRoles().size()),
                false
        );

        return 1;
    }
    /**
     * Returns "Yok" when no online player has the role, otherwise names joined by ", ". Example: X
     * as KATIL, Y as MASUM and Z as KATIL, asked for KATIL, gives "X, Z".
     */
    private static String getPlayersByRole(MinecraftServer server, Role role) {
        StringBuilder list = new StringBuilder();

        for (class_3222 player : server.method_3760().method_14571()) {
            if (KatilKimMod.GAME_STATE.getRole(player) == role) {
                if (!list.isEmpty()) {
                    list.append(", ");
                }

                list.append(player.method_5477().getString());
            }
        }

        return list.isEmpty() ? "Yok" : list.toString();
    }
    /**
     * Splits on commas only, trims and lowercases each piece and drops empty ones; duplicates are
     * kept. Example: " red , BLUE,," gives [red, blue]. The returned list is unmodifiable, which
     * is fine because callers copy it with addAll.
     */
    private static List<String> parseNames(String rawNames) {
        return Arrays.stream(rawNames.split(","))
                .map(String::trim)
                .map(String::toLowerCase)
                .filter(name -> !name.isEmpty())
                .toList();
    }
    /**
     * Three checks run in order, each reporting its own error and returning null. The caller must
     * be a player, a session must exist and be active, and the caller's UUID must equal the
     * session's admin UUID. Callers take null to mean the error was already sent and just return
     * 0.
     */
    private static SetupSession getValidSession(class_2168 source) {
        class_3222 player;

        try {
            player = source.method_9207();
        } catch (Exception exception) {
            source.method_9213(
                    class_2561.method_43470("Bu komut sadece oyuncu tarafından kullanılabilir.")
            );
            return null;
        }

        SetupSession session = KatilKimMod.GAME_STATE.getActiveSetupSession();

        if (session == null || !session.isActive()) {
            source.method_9213(
                    class_2561.method_43470("Aktif kurulum yok. Önce /katilkim baslat kullan.")
            );
            return null;
        }

        if (!player.method_5667().equals(session.getAdminUuid())) {
            source.method_9213(
                    class_2561.method_43470("Bu kurulumu sadece başlatan kişi düzenleyebilir.")
            );
            return null;
        }

        return session;
    }
    /**
     * Called once from confirmSetup after roles are assigned; each player online at that moment
     * gets GAME_START through their own method_17356 call.
     */
    private static void playStartSound(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            player.method_17356(
                    ModSounds.GAME_START,
                    class_3419.field_15250,
                    1.0F,
                    1.0F
            );
        }
    }
}
