/*
 * A status effect with a fixed category and colour and no behaviour of its own.
 */
package com.evlelia.katilkim.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class KanKokusuEffect extends class_1291 {
    public KanKokusuEffect() {
        super(class_4081.field_18272, 0x5A0000);
    }
}
