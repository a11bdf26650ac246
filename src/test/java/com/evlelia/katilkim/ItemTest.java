/*
 * Tests the two role items that act on every player. Büyük Sır, used by a non-killer during a
 * game, reveals the killers with a title and a sound, and Ölüm Korkusu, used by a killer, freezes
 * everyone but killers and spectators for 140 ticks. Items are used by slot number, so the slots
 * follow the kits from onayla: bread in 0, the detective's gun and ammo in 1 and 2, the killer's
 * knife and Ölüm Korkusu in 1 and 2, and a given item in the next free slot.
 */
package com.evlelia.katilkim;

import static com.evlelia.katilkim.Console.GAME;
import static com.evlelia.katilkim.Console.after;
import static com.evlelia.katilkim.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ItemTest {
    @Test
    void buyukSirRevealsTheKillersToEachRole() {
        String output = run(GAME + """
                /give Can katilkim:buyuk_sir
                Can use 3
                player Can
                """);

        String reveal = after(output, "Can use 3");
        assertEquals(4, reveal.split("\\[sound → \\w+] katilkim:paper_reveal", -1).length - 1, reveal);
        assertTrue(reveal.contains("[title → Ali] {red}Veli\n"), reveal);
        assertTrue(reveal.contains("[title → Deniz] {red}Veli\n"), reveal);
        assertTrue(reveal.contains("[title → Veli] {red}KİMLİĞİN ARTIK MASUMLAR BİLİYOR\n"), reveal);
        assertTrue(reveal.contains("[title → Can] {red}TEHLİKEDESİN\n"), reveal);
        assertTrue(after(output, "player Can").endsWith("pointblank:ammo50ae item.pointblank.ammo50ae\n"), output);
    }

    @Test
    void buyukSirWorksOnceNotForAKillerNotOutsideAGameAndStaysInCreative() {
        String output = run("""
                join Ece
                /give Ece katilkim:buyuk_sir
                Ece use 0
                player Ece
                """ + GAME + """
                /give Veli katilkim:buyuk_sir
                Veli use 3
                Deniz mode creative
                /give Deniz katilkim:buyuk_sir
                Deniz use 1
                player Deniz
                Deniz use 1
                """);

        assertEquals("", after(output, "Ece use 0"));
        assertTrue(after(output, "player Ece").contains("0: 1 katilkim:buyuk_sir {red}Büyük Sır"), output);
        assertEquals("", after(output, "Veli use 3"));
        assertTrue(after(output, "Deniz use 1").contains("[title → Veli] {red}KİMLİĞİN ARTIK MASUMLAR BİLİYOR"), output);
        assertTrue(after(output, "player Deniz").contains("1: 1 katilkim:buyuk_sir {red}Büyük Sır"), output);
        assertEquals("", after(output, "Deniz use 1", 2));
    }

    @Test
    void olumKorkusuFreezesEveryoneButKillersAndSpectators() {
        String output = run(GAME + """
                Deniz mode spectator
                Veli use 2
                player Ali
                player Deniz
                player Veli
                tick 27
                tick
                tick 112
                player Ali
                """);

        String fear = after(output, "Veli use 2");
        assertEquals(4, fear.split("\\[sound → \\w+] katilkim:death_fear", -1).length - 1, fear);
        assertTrue(fear.contains("[title → Ali] {white}Sen...\n") && fear.contains("[title → Can] {white}Sen...\n"), fear);
        assertTrue(!fear.contains("→ Deniz] {white}Sen") && !fear.contains("→ Veli] {white}Sen"), fear);
        assertTrue(after(output, "player Ali").contains(
                "effects: minecraft:blindness 140t minecraft:slowness 140t minecraft:weakness 140t minecraft:mining_fatigue 140t\n"), output);
        assertTrue(after(output, "player Deniz").contains("effects:\n"), output);
        assertTrue(after(output, "player Veli").contains("cooldowns: katilkim:olum_korkusu 6000t\n"), output);
        assertEquals("", after(output, "tick 27"));
        assertTrue(after(output, "tick").contains("[title → Ali] {red}KORKUYORSUN.\n"), output);
        assertTrue(after(output, "player Ali", 2).contains("effects:\n"), output);
    }

    @Test
    void olumKorkusuRefusesOutsideAGameANonKillerAndDuringItsCooldownAndFrozenHitsDoNothing() {
        String output = run("""
                join Ece
                /give Ece katilkim:olum_korkusu
                Ece use 0
                """ + GAME + """
                /give Can katilkim:olum_korkusu
                Can use 3
                Veli use 2
                Ali hit Veli 5
                Veli use 2
                tick 140
                Ali hit Veli 5
                player Veli
                """);

        assertEquals("[actionbar → Ece] {red}Oyun aktif değil.\n", after(output, "Ece use 0"));
        assertEquals("[actionbar → Can] {red}Bu itemi sadece katiller kullanabilir.\n", after(output, "Can use 3"));
        assertEquals("[damage] cancelled\n", after(output, "Ali hit Veli 5"));
        assertEquals("[actionbar → Veli] {red}Ölüm Korkusu henüz hazır değil.\n", after(output, "Veli use 2", 2));
        assertEquals("", after(output, "Ali hit Veli 5", 2));
        assertTrue(after(output, "player Veli").startsWith("Veli: health 15.0"), output);
    }
}
