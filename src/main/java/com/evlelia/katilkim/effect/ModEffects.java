/*
 * Registers the carrier status effect under the mod's namespace when this class loads. registerAll
 * is empty, so calling it only triggers that static registration.
 */
package com.evlelia.katilkim.effect;

import com.evlelia.katilkim.KatilKimMod;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModEffects {
    public static final class_6880<class_1291> KAN_KOKUSU = class_2378.method_47985(
            class_7923.field_41174,
            class_2960.method_60655(KatilKimMod.MOD_ID, "kan_kokusu"),
            new KanKokusuEffect()
    );

    public static void registerAll() {
    }
}
