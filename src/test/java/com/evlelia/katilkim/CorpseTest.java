/*
 * Covers the corpse that a killer's victim leaves behind. Only the victim's own killer, while
 * sneaking, can pick it up, and he carries it as a player head named after the victim. Once it is
 * put down, or returns because carrying ended, it is locked and cannot be picked up again. Scripts
 * extend TWO_KILLERS and CARRYING, and the numbers in useentity refer to the #n ids that the
 * entities listing prints.
 */
package com.evlelia.katilkim;

import static com.evlelia.katilkim.Console.after;
import static com.evlelia.katilkim.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CorpseTest {
    /** Killers Veli and Ece, detective Can, innocents Ali, Deniz and Fatma. */
    private static final String TWO_KILLERS = """
            join Ali
            join Veli
            join Can
            join Deniz
            join Ece
            join Fatma
            op Ali
            Ali /katilkim baslat
            Ali /katilkim sec katil veli,ece
            Ali /katilkim sec dedektif can
            Ali /katilkim onayla
            """;

    /** Veli kills Deniz at 5 64 6 and, sneaking, picks up his corpse (#1). */
    private static final String CARRYING = TWO_KILLERS + """
            Deniz tp 5 64 6
            Veli hit Deniz 20
            Veli sneak on
            Veli useentity 1
            """;

    /**
     * Text prefix of Deniz's corpse standing again where he died, used to detect that a carried
     * corpse came back.
     */
    private static final String DENIZ_CORPSE_BACK = "katilkim:corpse at 5.0 64.0 6.0 {";

    @Test
    void aSneakingKillerPicksUpHisVictimsCorpseAsItsHead() {
        String output = run(CARRYING + """
                entities
                player Veli
                """);

        assertEquals("", after(output, "Veli useentity 1"));
        assertFalse(after(output, "entities").contains("katilkim:corpse"), output);
        assertTrue(after(output, "player Veli").contains("  3: 1 minecraft:player_head Deniz Kafası profile=Deniz\n"), output);
    }

    @Test
    void pickUpIsRefusedWhenNotSneakingNotAKillerAnotherKillersVictimAlreadyCarryingOrLocked() {
        String output = run(TWO_KILLERS + """
                Veli hit Deniz 20
                Veli hit Fatma 20
                Veli useentity 1
                Can sneak on
                Can useentity 1
                Ece sneak on
                Ece useentity 1
                Veli sneak on
                Veli useentity 1
                Veli useentity 2
                Veli useblock 0 63 0 up
                Veli useentity 3
                """);

        assertEquals("", after(output, "Veli useentity 1"));
        assertEquals("", after(output, "Can useentity 1"));
        assertEquals("[chat → Ece] Sadece kendi öldürdüğün cesedi taşıyabilirsin.\n", after(output, "Ece useentity 1"));
        assertEquals("", after(output, "Veli useentity 1", 2));
        assertEquals("[chat → Veli] Aynı anda sadece 1 ceset taşıyabilirsin.\n", after(output, "Veli useentity 2"));
        assertEquals("[chat → Veli] Bu ceset artık taşınamaz.\n", after(output, "Veli useentity 3"));
    }

    @Test
    void theCarrierSmellsOfBloodAndKeepsExactlyOneHead() {
        String output = run(CARRYING + """
                Veli drop 3
                tick
                player Veli
                entities
                """);

        assertEquals("""
                [particles] dust 0.35 0.0 0.0 scale 1.4 ×8 at 0.0 64.80999997854232 0.0
                [particles] dust 0.18 0.0 0.0 scale 1.0 ×4 at 0.0 65.43999996185303 0.0
                """, after(output, "tick"));
        String veli = after(output, "player Veli");
        assertTrue(veli.contains("  effects: katilkim:kan_kokusu 10t\n"), veli);
        assertEquals(1, veli.split("player_head", -1).length - 1, veli);
        assertFalse(after(output, "entities").contains("player_head"), output);
    }

    @Test
    void theCarriedCorpseReturnsLockedAfterTwoMinutesOrWhenTheCarrierDiesLeavesOrSpectates() {
        String expired = run(CARRYING + "tick 2399\nentities\ntick\nentities\nplayer Veli\nEce sneak on\nVeli useentity 1\n");
        assertFalse(after(expired, "entities").contains("katilkim:corpse"), expired);
        assertTrue(after(expired, "entities", 2).contains("#1 " + DENIZ_CORPSE_BACK), expired);
        assertFalse(after(expired, "player Veli").contains("player_head"), expired);
        assertEquals("[chat → Veli] Bu ceset artık taşınamaz.\n", after(expired, "Veli useentity 1", 2));

        String carrierDied = run(CARRYING + "Can hit Veli 20\nentities\n");
        assertTrue(after(carrierDied, "entities").contains(DENIZ_CORPSE_BACK), carrierDied);
        assertFalse(after(carrierDied, "entities").contains("player_head"), carrierDied);

        String carrierLeft = run(CARRYING + "leave Veli\ntick\nentities\n");
        assertTrue(after(carrierLeft, "entities").contains(DENIZ_CORPSE_BACK), carrierLeft);

        String carrierSpectates = run(CARRYING + "Veli mode spectator\ntick\nentities\nplayer Veli\n");
        assertTrue(after(carrierSpectates, "entities").contains(DENIZ_CORPSE_BACK), carrierSpectates);
        assertFalse(after(carrierSpectates, "player Veli").contains("player_head"), carrierSpectates);
    }

    @Test
    void theCarrierPutsTheCorpseOnTopOfABlockOrBesideItLockedAndLosesAHead() {
        String output = run(CARRYING + """
                Veli useblock 2 63 3 up
                player Veli
                Veli hit Fatma 20
                Veli useentity 3
                Veli useblock 8 70 8 north
                entities
                Veli useentity 1
                """);

        assertFalse(after(output, "player Veli").contains("player_head"), output);
        String entities = after(output, "entities");
        assertTrue(entities.contains("#1 katilkim:corpse at 2.5 64.0 3.5 {"), entities);
        assertTrue(entities.contains("#3 katilkim:corpse at 8.5 71.0 8.5 {"), entities);
        assertEquals("[chat → Veli] Bu ceset artık taşınamaz.\n", after(output, "Veli useentity 1", 2));
    }

    @Test
    void aCorpseKeepsItsVictimThroughAReloadAndStaysClickable() {
        String output = run(Console.GAME + """
                join Ece tex123 sig456
                Veli hit Ece 20
                entities
                reload
                tick 20
                entities
                Veli sneak on
                Veli useentity 0
                player Veli
                """);

        String before = after(output, "entities");
        assertTrue(before.matches("#0 katilkim:corpse at 0\\.0 64\\.0 0\\.0 \\{VictimUuid=[-0-9a-f]+, VictimName=Ece, "
                + "TextureValue=tex123, TextureSignature=sig456}\n"), before);
        assertEquals(before, after(output, "entities", 2));
        assertTrue(after(output, "player Veli").contains("Ece Kafası profile=Ece"), output);
    }

    @Test
    void theCorpseIsDrawnLyingInTheVictimsSkinWhileOnlineAndAfterHeLeaves() {
        String output = run(Console.GAME + """
                join Ece tex123
                Ece tp 1 64 2
                Veli hit Ece 20
                render
                leave Ece
                render
                """);

        String online = after(output, "render");
        assertTrue(online.matches("\\[draw] Ece skin=minecraft:skins/\\w+ at 1\\.0 64\\.0 2\\.0 offset=\\(0\\.0, 0\\.18, 0\\.0\\) up=\\(0\\.0, 0\\.0, 1\\.0\\)\n"), online);
        assertEquals(online, after(output, "render", 2));
    }
}
