/*
 * Registers four sound events under the mod id namespace while the class initializes. The empty
 * registerAll only gives callers a way to trigger that initialization.
 */
package com.evlelia.katilkim.sound;

import com.evlelia.katilkim.KatilKimMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {
    
    public static final class_3414 DEATH_FEAR = register("death_fear");
    public static final class_3414 GAME_END = register("game_end");
    public static final class_3414 GAME_START = register("game_start");
    public static final class_3414 PAPER_REVEAL = register("paper_reveal");
    
    private static class_3414 register(String name) {
        // The same identifier is both the registry key and the sound event's own id, so each name
        // maps to one sound.
        class_2960 id = class_2960.method_60655(KatilKimMod.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
    
    // Statik alanların yüklenmesini tetikler
    public static void registerAll() {
    }
}
