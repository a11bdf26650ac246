/*
 * Calls SoundUtil directly, inside the test JVM, on a MinecraftServer with two connected players,
 * and reads what each call printed by capturing System.out. Each sound gets the katilkim namespace
 * and plays in the players category at the hearer's own position: Veli's line shows 1.5 70.0 -2.0.
 * A null player, a null list entry or a null list prints nothing.
 */
package com.evlelia.katilkim;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evlelia.katilkim.util.SoundUtil;
import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class SoundUtilTest {
    @Test
    void playsTheModSoundToEachPlayerAtHisPlaceInThePlayersCategoryAndIgnoresWhatIsMissing() {
        MinecraftServer server = new MinecraftServer();
        class_3222 ali = server.method_3760().connect(new GameProfile(UUID.randomUUID(), "Ali"));
        class_3222 veli = server.method_3760().connect(new GameProfile(UUID.randomUUID(), "Veli"));
        veli.method_5814(1.5, 70.0, -2.0);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is restored in the finally block, so a failing call cannot leave later output
        // captured.
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            SoundUtil.playToPlayer(ali, "paper_reveal", 1.0F, 1.0F);
            // The null entry between ali and veli is skipped, and both players still hear the
            // sound.
            SoundUtil.playToAll(Arrays.asList(ali, null, veli), "game_end", 1.0F, 1.0F);
            SoundUtil.playToPlayer(null, "game_end", 1.0F, 1.0F);
            SoundUtil.playToAll(null, "game_end", 1.0F, 1.0F);
        } finally {
            System.setOut(console);
        }

        assertEquals("""
                [sound → Ali] katilkim:paper_reveal at 0.0 64.0 0.0 (players)
                [sound → Ali] katilkim:game_end at 0.0 64.0 0.0 (players)
                [sound → Veli] katilkim:game_end at 1.5 70.0 -2.0 (players)
                """, printed.toString(UTF_8));
    }
}
