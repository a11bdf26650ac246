package com.evlelia.katilkim.util;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;

public class TitleUtil {

    /**
     * Oyuncuya ekranın ortasında başlık ve alt başlık gösterir
     * @param player Başlığı görecek oyuncu
     * @param title Başlık
     * @param subtitle Alt başlık
     * @param fadeIn Belirme süresi (tick)
     * @param stay Ekranda kalma süresi (tick)
     * @param fadeOut Kaybolma süresi (tick)
     */
    public static void showTitle(class_3222 player, class_2561 title, class_2561 subtitle, int fadeIn, int stay, int fadeOut) {
        player.field_13987.method_14364(new class_5905(fadeIn, stay, fadeOut));
        player.field_13987.method_14364(new class_5903(subtitle));
        player.field_13987.method_14364(new class_5904(title));
    }
}
