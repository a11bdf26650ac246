/*
 * Creates and registers this mod's items in the item registry under the mod id namespace, with one
 * static field per item. Registration runs in field order while the class initializes, so the
 * first access to any member, such as the empty registerAll, performs all of it. The nine paper
 * items are plain items with default settings. The last two use custom item classes and have a
 * maximum stack size of one.
 */
package com.evlelia.katilkim.item;

import com.evlelia.katilkim.KatilKimMod;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    // Kağıt itemleri
    public static final class_1792 PAPER_1 = register("paper_1", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_2 = register("paper_2", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_3 = register("paper_3", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_4 = register("paper_4", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_5 = register("paper_5", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_6 = register("paper_6", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_7 = register("paper_7", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_8 = register("paper_8", new class_1792(new class_1792.class_1793()));
    public static final class_1792 PAPER_9 = register("paper_9", new class_1792(new class_1792.class_1793()));
    
    // Büyük Sır
    public static final class_1792 BUYUK_SIR = register("buyuk_sir", 
        new BigSecretItem(new class_1792.class_1793().method_7889(1)));
    
    // Ölüm Korkusu
    public static final class_1792 OLUM_KORKUSU = register("olum_korkusu", 
        new DeathFearItem(new class_1792.class_1793().method_7889(1)));
    
    /**
     * Builds the identifier from the mod id and the given path, registers the item under it, and
     * returns the registered item so each field initializer can store it in one expression.
     */
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(KatilKimMod.MOD_ID, name), item);
    }
    
    // Statik alanların yüklenmesini tetikler
    public static void registerAll() {
    }
}
