/*
 * Runs the mod through scripted console sessions and checks the printed log. after cuts the log to
 * what follows one script line, so each assertion sees only that command's effects. The server
 * test joins two players, gives Veli a paper, tries commands as an opped and a plain player,
 * spawns a test corpse, starts a round and ticks once. The client test spawns a corpse and renders
 * it.
 */
package com.evlelia.katilkim;

import static com.evlelia.katilkim.Console.after;
import static com.evlelia.katilkim.Console.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void serverStartRegistersItemsEntityCommandAndEvents() {
        String output = run("""
                join Ali
                join Veli
                op Ali
                /give Veli katilkim:paper_1
                Veli /katilkim durum
                Ali /katilkim testceset
                entities
                Ali /katilkim baslat
                Ali /katilkim sec katil veli
                Ali /katilkim onayla
                tick
                player Veli
                """);

        assertTrue(output.startsWith("Loading mod katilkim\n"), output);
        assertTrue(after(output, "/give Veli katilkim:paper_1").contains("Gave 1 katilkim:paper_1 to Veli"), output);
        // Only Ali was opped, so the same command typed by Veli is expected to be refused as an
        // unknown command.
        assertTrue(after(output, "Veli /katilkim durum").contains("[Veli] error: Unknown or incomplete command"), output);
        assertTrue(after(output, "entities").contains("katilkim:corpse at 0.0 64.0 0.0"), output);
        assertTrue(after(output, "Ali /katilkim onayla").contains("[sound → Ali] katilkim:game_start"), output);
        // The paper tick handler threw Veli's paper out of his inventory
        assertTrue(!after(output, "player Veli").contains("katilkim:paper_1"), output);
    }

    @Test
    void clientStartRegistersTheCorpseRenderer() {
        String output = run("""
                join Ali
                op Ali
                Ali /katilkim testceset
                render
                """);

        // Ali's profile has no textures property, so the skin provider falls back to the wide
        // Steve texture, and the corpse is drawn under Ali's name.
        assertTrue(after(output, "render").startsWith("[draw] Ali skin=minecraft:textures/entity/player/wide/steve.png at 0.0 64.0 0.0"), output);
    }
}
