package com.evlelia.katilkim.util;

import com.evlelia.katilkim.KatilKimMod;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public class SoundUtil {
    
    /**
     * Oyuncuya, kendi konumunda mod sesi çalar
     * @param player Konumunda ses çalınacak oyuncu
     * @param soundName Ses adı
     * @param volume Ses seviyesi
     * @param pitch Ses perdesi
     */
    public static void playToPlayer(class_3222 player, String soundName, float volume, float pitch) {
        // Returns silently when the player or its world is missing, so callers may pass incomplete
        // entries.
        if (player == null || player.method_37908() == null) {
            return;
        }
        
        // Any exception here is swallowed, so one failed sound never breaks the caller's loop over
        // several players.
        try {
            // Ses olayı oluştur
            class_2960 soundId = class_2960.method_60655(KatilKimMod.MOD_ID, soundName);
            // A fresh event is built from the name on each call instead of reusing the ModSounds
            // constants.
            class_3414 soundEvent = class_3414.method_47908(soundId);
            
            // Sesi yalnızca oyuncuya, kendi konumunda çal
            player.method_17356(
                soundEvent,
                class_3419.field_15248, // Ses kategorisi
                volume,
                pitch
            );
        } catch (Exception e) {
            // Ses çalınamazsa yok sayılır
        }
    }
    
    /**
     * Verilen tüm oyunculara ses çalar
     * @param players Oyuncular
     * @param soundName Ses adı
     * @param volume Ses seviyesi
     * @param pitch Ses perdesi
     */
    public static void playToAll(Iterable<class_3222> players, String soundName, float volume, float pitch) {
        if (players == null) {
            return;
        }
        
        // Null players are skipped by the guard in playToPlayer; an empty iterable plays nothing.
        for (class_3222 player : players) {
            playToPlayer(player, soundName, volume, pitch);
        }
    }
}
