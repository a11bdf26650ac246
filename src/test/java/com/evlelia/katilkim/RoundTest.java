/*
 * Follows a round from the first kill to its end. A killed player leaves a corpse and comes back
 * as a spectator where he died, the first win rule that holds ends the round and reveals all
 * roles, and role items cannot stay on the ground or in a killer's inventory. Each scenario builds
 * on Console.GAME in a fresh process, often with Ece, who joins after onayla and is counted as an
 * innocent.
 */
package com.evlelia.katilkim;

import static com.evlelia.katilkim.Console.GAME;
import static com.evlelia.katilkim.Console.after;
import static com.evlelia.katilkim.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoundTest {
    @Test
    void aKillersVictimLeavesACorpseAndRoleItemsDroppedByTheBodyVanish() {
        String output = run(GAME + """
                join Ece
                /give Ece farmersdelight:netherite_knife
                Ece tp 4 64 -2
                Veli hit Ece 20
                entities
                /katilkim durum
                """);

        assertEquals("[death] Ece, killed by Veli\n", after(output, "Veli hit Ece 20"));
        String entities = after(output, "entities");
        assertTrue(entities.matches("(?s).*katilkim:corpse at 4\\.0 64\\.0 -2\\.0 \\{.*VictimName=Ece.*"), entities);
        assertFalse(entities.contains("netherite_knife"), entities);
        assertTrue(after(output, "/katilkim durum").contains("Oyun aktif: true"), output);
    }

    @Test
    void theFirstWinRuleThatHoldsEndsTheRound() {
        String killerKillsDetective = run(GAME + "Veli hit Can 20\n");
        assertTrue(killerKillsDetective.contains("[title → Ali] {aqua}MASUMLAR KAZANDI\n"), killerKillsDetective);
        assertTrue(killerKillsDetective.contains("[subtitle → Ali] {white}Katil, kağıt açılmadan dedektifi öldürdü.\n"), killerKillsDetective);

        String innocentKillsDetective = run(GAME + "Ali hit Can 20\n");
        assertTrue(innocentKillsDetective.contains("[subtitle → Veli] {white}Masumlar dedektifi öldürdü.\n"), innocentKillsDetective);

        String noKillerLeft = run(GAME + "Can hit Veli 20\n");
        assertTrue(noKillerLeft.contains("[subtitle → Ali] {white}Bütün katiller öldürüldü.\n"), noKillerLeft);

        String noInnocentLeft = run(GAME + "Veli hit Ali 20\nVeli hit Deniz 20\n");
        assertFalse(after(noInnocentLeft, "Veli hit Ali 20").contains("KAZANDI"), noInnocentLeft);
        assertTrue(after(noInnocentLeft, "Veli hit Deniz 20").contains("[title → Can] {red}KATİLLER KAZANDI\n"), noInnocentLeft);
        assertTrue(noInnocentLeft.contains("[subtitle → Can] {white}Bütün masumlar öldü.\n"), noInnocentLeft);

        // With the papers opened, the detective's death ends the round with a different reason.
        // Five game_end sounds match the five players, and the broadcast lists every role.
        String detectiveDeadAfterPapers = run(GAME + "join Ece\n/katilkim kagit ac\nVeli hit Can 20\nplayer Can\n/katilkim durum\n");
        String end = after(detectiveDeadAfterPapers, "Veli hit Can 20");
        assertTrue(end.contains("[subtitle → Ece] {white}Dedektif öldü, masumları koruyacak kimse kalmadı.\n"), end);
        assertEquals(5, end.split("\\[sound → \\w+] katilkim:game_end", -1).length - 1, end);
        assertTrue(end.endsWith("""
                [broadcast] {gold}ROLLER AÇIKLANDI
                [broadcast] {red}Katiller: {white}Veli
                [broadcast] {blue}Dedektifler: {white}Can
                [broadcast] {green}Masumlar: {white}Ali, Deniz, Ece
                """), end);
        // Can died, yet afterwards he is alive in survival at 0 64 0 and the roles are cleared, so
        // the end of the round resets players as bitir does.
        assertTrue(after(detectiveDeadAfterPapers, "player Can").startsWith("Can: health 20.0, food 20, saturation 5.0, survival, alive, at 0.0 64.0 0.0\n"));
        assertTrue(after(detectiveDeadAfterPapers, "/katilkim durum").contains("Toplam rol kaydı: 0"), detectiveDeadAfterPapers);
    }

    @Test
    void theDeadComeBackWhereTheyDiedAsSpectatorsDuringAGameOnly() {
        String output = run(GAME + """
                join Ece
                Ece tp 7 70 -3
                Veli hit Ece 20
                player Ece
                /katilkim bitir
                Ece hit Deniz 20
                player Deniz
                """);

        assertTrue(after(output, "player Ece").startsWith("Ece: health 20.0, food 20, saturation 5.0, spectator, alive, at 7.0 70.0 -3.0\n"), output);
        assertTrue(after(output, "player Deniz").startsWith("Deniz: health 20.0, food 20, saturation 5.0, survival, alive, at 0.0 64.0 0.0\n"), output);
    }

    @Test
    void killersCannotKeepPaperAndPaperOnTheGroundNeverDespawns() {
        String output = run(GAME + """
                /give Veli katilkim:paper_4
                /give Veli katilkim:buyuk_sir
                /give Ali katilkim:paper_5
                /give Ali minecraft:bread
                Ali drop 1
                Ali drop 0
                tick
                player Veli
                tick 6000
                entities
                """);

        assertFalse(after(output, "player Veli").matches("(?s).*(paper_4|buyuk_sir).*"), output);
        assertEquals("""
                #0 minecraft:item at 0.0 64.0 0.0 1 katilkim:paper_5 Kağıt 5, never despawns
                #1 minecraft:item at 0.0 64.0 0.0 1 katilkim:paper_4 Kağıt 4, never despawns
                #2 minecraft:item at 0.0 64.0 0.0 1 katilkim:buyuk_sir {red}Büyük Sır, never despawns
                """, after(output, "entities"));
    }

    @Test
    void droppedRoleItemsVanishAndLostOnesComeBack() {
        String output = run(GAME + """
                Veli drop 1
                Veli drop 2
                Can drop 1
                tick
                entities
                player Veli
                player Can
                """);

        assertEquals("", after(output, "entities"));
        assertTrue(after(output, "player Veli").contains("farmersdelight:netherite_knife"), output);
        assertTrue(after(output, "player Veli").contains("katilkim:olum_korkusu"), output);
        assertTrue(after(output, "player Can").contains("pointblank:deserteagle"), output);
    }
}
