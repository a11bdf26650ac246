/*
 * Runs the /katilkim subcommands end to end: each test types a script through Console.run, which
 * starts the server main class in its own JVM and returns everything it printed, and Console.after
 * then cuts out the reply to one typed line. Lines that begin with a player name are typed as that
 * player, bare lines run from the server console, and join, op, hit, mode, tp and player drive or
 * inspect the world. Setup needs the order baslat, then sec, then onayla. Later tests reuse
 * Console.GAME for that order, and each run starts a fresh process.
 */
package com.evlelia.katilkim;

import static com.evlelia.katilkim.Console.GAME;
import static com.evlelia.katilkim.Console.after;
import static com.evlelia.katilkim.Console.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandTest {
    @Test
    void baslatShowsTheHintsToAPlayerOnly() {
        String output = run("""
                join Ali
                join Veli
                op Ali
                Ali /katilkim baslat
                /katilkim baslat
                Veli /katilkim baslat
                """);

        // after returns only what was printed between this line's echo and the next prompt, so the
        // block holds Ali's reply and nothing from the later lines.
        assertEquals("""
                [Ali] Gizli kurulum başladı.
                [Ali] Katil seçmek için: /katilkim sec katil isim1,isim2
                [Ali] Dedektif seçmek için: /katilkim sec dedektif isim1,isim2
                [Ali] Hazır olunca: /katilkim onayla
                """, after(output, "Ali /katilkim baslat"));
        // The echo is matched together with its leading prompt, so this finds the bare console
        // line and not "Ali /katilkim baslat", which only ends in the same text.
        assertEquals("[Server] error: Bu komut sadece oyuncu tarafından kullanılabilir.\n", after(output, "/katilkim baslat"));
        assertEquals("[Veli] error: Unknown or incomplete command\n", after(output, "Veli /katilkim baslat"));
    }

    @Test
    void secTrimsLowerCasesAndDropsEmptyNames() {
        String output = run("""
                join Ali
                op Ali
                Ali /katilkim baslat
                Ali /katilkim sec katil  Veli , ,EcE,
                Ali /katilkim sec dedektif Can
                """);

        assertEquals("[Ali] Katiller ayarlandı: veli, ece\n", after(output, "Ali /katilkim sec katil  Veli , ,EcE,"));
        assertEquals("[Ali] Dedektifler ayarlandı: can\n", after(output, "Ali /katilkim sec dedektif Can"));
    }

    @Test
    void setupIsRefusedWithoutSetupFromAnotherPlayerFromTheConsoleAndWithoutKiller() {
        String output = run("""
                join Ali
                join Veli
                op Ali
                op Veli
                Ali /katilkim sec katil veli
                Ali /katilkim baslat
                Veli /katilkim sec katil veli
                /katilkim onayla
                Ali /katilkim sec dedektif veli
                Ali /katilkim onayla
                """);

        assertEquals("[Ali] error: Aktif kurulum yok. Önce /katilkim baslat kullan.\n", after(output, "Ali /katilkim sec katil veli"));
        assertEquals("[Veli] error: Bu kurulumu sadece başlatan kişi düzenleyebilir.\n", after(output, "Veli /katilkim sec katil veli"));
        assertEquals("[Server] error: Bu komut sadece oyuncu tarafından kullanılabilir.\n", after(output, "/katilkim onayla"));
        assertEquals("[Ali] error: En az 1 katil seçmelisin.\n", after(output, "Ali /katilkim onayla"));
    }

    @Test
    void onaylaGivesEveryoneARoleItsItemsAndAFreshStart() {
        String output = run("""
                join Ali
                join Veli
                join Can
                join Deniz
                op Ali
                Deniz hit Ali 5
                Deniz mode spectator
                Ali /katilkim baslat
                Ali /katilkim sec katil veli
                Ali /katilkim sec dedektif can
                Ali /katilkim onayla
                player Ali
                player Veli
                player Can
                player Deniz
                """);

        String start = after(output, "Ali /katilkim onayla");
        // sec stored veli and can in lower case, yet the titles and chat lines name Veli and Can,
        // so these messages use each online player's own spelling.
        assertTrue(start.contains("[title → Veli] {red}SEN KATİLSİN!\n"), start);
        assertTrue(start.contains("[title → Can] {blue}SEN DEDEKTİFSİN\n"), start);
        assertTrue(start.contains("[title → Ali] {white}SEN MASUMSUN\n"), start);
        assertTrue(start.contains("[title → Deniz] {white}SEN MASUMSUN\n"), start);
        assertTrue(start.contains("[chat → Veli] {red}Katiller: {white}Veli\n"), start);
        assertTrue(start.contains("[chat → Can] {blue}Dedektifler: {white}Can\n"), start);
        // Splitting with limit -1 keeps empty pieces, so the piece count is one more than the
        // number of matches. Four game_start sounds give five pieces, one sound for each player,
        // spectator included.
        assertEquals(4, start.split("\\[sound → \\w+] katilkim:game_start", -1).length - 1, start);
        assertTrue(start.endsWith("[Ali] Oyun başlatıldı.\n"), start);

        assertTrue(after(output, "player Ali").startsWith("Ali: health 20.0, food 20, saturation 5.0, survival"), output);
        assertTrue(after(output, "player Deniz").startsWith("Deniz: health 20.0, food 20, saturation 5.0, survival"), output);
        // The killer's kit fills slots 0 to 2 in this order, and the knife's enchantment levels
        // are compared exactly.
        assertEquals("""
                Veli: health 20.0, food 20, saturation 5.0, survival, alive, at 0.0 64.0 0.0
                  effects:
                  cooldowns:
                  0: 16 minecraft:bread item.minecraft.bread
                  1: 1 farmersdelight:netherite_knife item.farmersdelight.netherite_knife enchantments={levels:{"farmersdelight:backstabbing":3,"minecraft:sharpness":4,"minecraft:unbreaking":3}}
                  2: 1 katilkim:olum_korkusu Ölüm Korkusu
                """, after(output, "player Veli"));
        assertTrue(after(output, "player Can").endsWith("""
                  0: 16 minecraft:bread item.minecraft.bread
                  1: 1 pointblank:deserteagle item.pointblank.deserteagle
                  2: 8 pointblank:ammo50ae item.pointblank.ammo50ae
                """), output);
        assertTrue(after(output, "player Deniz").endsWith("  0: 16 minecraft:bread item.minecraft.bread\n"), output);
    }

    @Test
    void kagitVerGivesTheNumberedPaperWithinOneToNineToAnOnlinePlayer() {
        String output = run("""
                join Ali
                /katilkim kagit ver ali 3
                /katilkim kagit ver Ali 10
                /katilkim kagit ver Ali 0
                /katilkim kagit ver Veli 3
                player Ali
                """);

        assertEquals("[Server] Ali oyuncusuna Kağıt 3 verildi.\n", after(output, "/katilkim kagit ver ali 3"));
        assertTrue(after(output, "/katilkim kagit ver Ali 10").startsWith("[Server] error: Integer must not be more than 9"), output);
        assertTrue(after(output, "/katilkim kagit ver Ali 0").startsWith("[Server] error: Integer must not be less than 1"), output);
        assertEquals("[Server] error: No player was found\n", after(output, "/katilkim kagit ver Veli 3"));
        assertTrue(after(output, "player Ali").endsWith("  0: 1 katilkim:paper_3 Kağıt 3\n"), output);
    }

    @Test
    void kagitAcTriggersThePaperEventOnlyDuringAGame() {
        String output = run("""
                /katilkim kagit ac
                """ + GAME + """
                /katilkim kagit ac
                /katilkim durum
                """);

        assertEquals("[Server] error: Oyun aktif değil.\n", after(output, "/katilkim kagit ac"));
        String event = after(output, "/katilkim kagit ac", 2);
        assertTrue(event.contains("[title → Deniz] {red}Veli\n"), event);
        assertTrue(event.endsWith("[Server] Kağıt olayı tetiklendi.\n"), event);
        assertTrue(after(output, "/katilkim durum").contains("Kağıt olayı aktif: true"), output);
    }

    @Test
    void testcesetMakesACorpseOfThePlayerOutsideAGameOnly() {
        String output = run("""
                join Ali
                join Veli
                op Ali
                Ali tp 2 64 3
                Ali /katilkim testceset
                /katilkim durum
                entities
                Ali sneak on
                Ali useentity 0
                player Ali
                Ali /katilkim baslat
                Ali /katilkim sec katil veli
                Ali /katilkim onayla
                Ali /katilkim testceset
                """);

        assertEquals("[Ali] Test cesedi oluşturuldu. Rolün değiştirilmedi.\n", after(output, "Ali /katilkim testceset"));
        assertTrue(after(output, "/katilkim durum").contains("Toplam rol kaydı: 0"), output);
        assertTrue(after(output, "entities").matches("#0 katilkim:corpse at 2.0 64.0 3.0 \\{.*VictimName=Ali.*\n"), output);
        // his own test corpse can be picked up outside a game
        assertTrue(after(output, "player Ali").contains("minecraft:player_head Ali Kafası profile=Ali"), output);
        assertEquals("[Ali] error: Test cesedi aktif oyun sırasında kullanma. Önce /katilkim bitir kullan.\n",
                after(output, "Ali /katilkim testceset", 2));
    }

    @Test
    void cesetsilRemovesEveryCorpseAndCarriedHead() {
        String output = run(GAME + """
                join Ece
                Veli hit Deniz 20
                Veli hit Ece 20
                Veli sneak on
                Veli useentity 1
                /katilkim cesetsil
                entities
                player Veli
                """);

        assertEquals("[Server] Bütün cesetler ve taşınan kafalar silindi.\n", after(output, "/katilkim cesetsil"));
        assertFalse(after(output, "entities").contains("katilkim:corpse"), output);
        assertFalse(after(output, "player Veli").contains("player_head"), output);
    }

    @Test
    void bitirResetsPlayersCorpsesAndRoles() {
        String output = run(GAME + """
                join Ece
                Veli use 2
                Veli hit Deniz 20
                /katilkim bitir
                player Deniz
                player Veli
                player Ali
                entities
                /katilkim durum
                """);

        assertEquals("[Server] Oyun tamamen sıfırlandı.\n", after(output, "/katilkim bitir"));
        assertTrue(after(output, "player Deniz").startsWith("Deniz: health 20.0, food 20, saturation 5.0, survival"), output);
        assertEquals("""
                Veli: health 20.0, food 20, saturation 5.0, survival, alive, at 0.0 64.0 0.0
                  effects:
                  cooldowns:
                """, after(output, "player Veli"));
        assertTrue(after(output, "player Ali").contains("  effects:\n"), output);
        assertFalse(after(output, "entities").contains("katilkim:corpse"), output);
        String status = after(output, "/katilkim durum");
        assertTrue(status.contains("Oyun aktif: false") && status.contains("Toplam rol kaydı: 0"), status);
    }

    @Test
    void durumNamesAndCountsEachRole() {
        String output = run(GAME + "/katilkim durum\n");

        assertEquals("""
                [Server] {gold}===== Katil Kim Durum =====
                [Server] {yellow}Oyun aktif: true
                [Server] {yellow}Kağıt olayı aktif: false
                [Server] {red}Katiller: Veli
                [Server] {blue}Dedektifler: Can
                [Server] {green}Masumlar: Ali, Deniz
                [Server] Katil sayısı: 1
                [Server] Dedektif sayısı: 1
                [Server] Masum sayısı: 2
                [Server] Toplam rol kaydı: 4
                """, after(output, "/katilkim durum"));
    }
}
