/*
 * Registers the corpse entity type under the mod's namespace, built from CorpseEntity's
 * constructor, with a flat box 0.9 wide and 0.35 high. registerAll's empty body only forces this
 * class, and so the registration, to load.
 */
package com.evlelia.katilkim.entity;

import com.evlelia.katilkim.KatilKimMod;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {
    public static final class_1299<CorpseEntity> CORPSE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(KatilKimMod.MOD_ID, "corpse"),
            class_1299.class_1300.method_5903(CorpseEntity::new, class_1311.field_17715)
                    .method_17687(0.9F, 0.35F)
                    .method_5905("corpse")
    );

    public static void registerAll() {
    }
}
