/*
 * A stationary, gravity-free entity that stands in for a dead player and holds the victim's UUID,
 * name, and skin texture value and signature. The four values live in tracked data, which the game
 * syncs to clients. They are set through setters that turn null into an empty value. They are
 * copied to and from NBT under fixed keys when the entity is saved or loaded.
 */
package com.evlelia.katilkim.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class CorpseEntity extends class_1297 {
    /**
     * The UUID is optional so a corpse can exist before a victim is set; getVictimUuid turns the
     * empty case into null.
     */
    private static final class_2940<Optional<UUID>> VICTIM_UUID =
            class_2945.method_12791(CorpseEntity.class, class_2943.field_13313);

    private static final class_2940<String> VICTIM_NAME =
            class_2945.method_12791(CorpseEntity.class, class_2943.field_13326);

    private static final class_2940<String> TEXTURE_VALUE =
            class_2945.method_12791(CorpseEntity.class, class_2943.field_13326);

    private static final class_2940<String> TEXTURE_SIGNATURE =
            class_2945.method_12791(CorpseEntity.class, class_2943.field_13326);

    public CorpseEntity(class_1299<? extends CorpseEntity> type, class_1937 world) {
        super(type, world);
        // Gravity is turned off here and again every tick, so the corpse stays at the height where
        // it was placed.
        this.method_5875(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // These defaults mean the string getters never return null, and the UUID stays empty until
        // a setter or NBT fills it.
        builder.method_56912(VICTIM_UUID, Optional.empty());
        builder.method_56912(VICTIM_NAME, "");
        builder.method_56912(TEXTURE_VALUE, "");
        builder.method_56912(TEXTURE_SIGNATURE, "");
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // A missing UUID key clears the value, but a missing string key keeps the current value,
        // which on a fresh entity is the empty default.
        if (nbt.method_25928("VictimUuid")) {
            this.field_6011.method_12778(VICTIM_UUID, Optional.of(nbt.method_25926("VictimUuid")));
        } else {
            this.field_6011.method_12778(VICTIM_UUID, Optional.empty());
        }

        if (nbt.method_10545("VictimName")) {
            this.field_6011.method_12778(VICTIM_NAME, nbt.method_10558("VictimName"));
        }

        if (nbt.method_10545("TextureValue")) {
            this.field_6011.method_12778(TEXTURE_VALUE, nbt.method_10558("TextureValue"));
        }

        if (nbt.method_10545("TextureSignature")) {
            this.field_6011.method_12778(TEXTURE_SIGNATURE, nbt.method_10558("TextureSignature"));
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        Optional<UUID> uuid = this.field_6011.method_12789(VICTIM_UUID);
        // The UUID is written only when present, while the three strings are always written, even
        // when empty.
        uuid.ifPresent(value -> nbt.method_25927("VictimUuid", value));
        nbt.method_10582("VictimName", this.field_6011.method_12789(VICTIM_NAME));
        nbt.method_10582("TextureValue", this.field_6011.method_12789(TEXTURE_VALUE));
        nbt.method_10582("TextureSignature", this.field_6011.method_12789(TEXTURE_SIGNATURE));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Velocity is zeroed after the base tick so pushes and knockback do not move the corpse;
        // the no-gravity flag is set again in case anything cleared it.
        this.method_18800(0.0, 0.0, 0.0);
        this.method_5875(true);
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    public UUID getVictimUuid() {
        // Returns null rather than an empty Optional, so callers must check before using the
        // result.
        return this.field_6011.method_12789(VICTIM_UUID).orElse(null);
    }

    public void setVictimUuid(UUID uuid) {
        this.field_6011.method_12778(VICTIM_UUID, Optional.ofNullable(uuid));
    }

    public String getVictimName() {
        return this.field_6011.method_12789(VICTIM_NAME);
    }

    public void setVictimName(String name) {
        // Null is stored as an empty string, keeping the no-null rule set by the defaults; the two
        // texture setters below do the same.
        this.field_6011.method_12778(VICTIM_NAME, name == null ? "" : name);
    }

    public String getTextureValue() {
        return this.field_6011.method_12789(TEXTURE_VALUE);
    }

    public void setTextureValue(String value) {
        this.field_6011.method_12778(TEXTURE_VALUE, value == null ? "" : value);
    }

    public String getTextureSignature() {
        return this.field_6011.method_12789(TEXTURE_SIGNATURE);
    }

    public void setTextureSignature(String signature) {
        this.field_6011.method_12778(TEXTURE_SIGNATURE, signature == null ? "" : signature);
    }
}
