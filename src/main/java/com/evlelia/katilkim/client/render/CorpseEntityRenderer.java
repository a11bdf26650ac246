/*
 * Draws a corpse entity as a player model lying flat. Each render call builds a throwaway
 * CorpseFakePlayer that carries the victim's skin and places it at the corpse position with every
 * rotation zeroed. It then tilts matrices and passes the fake player to
 * client.method_1561().method_3954. Skins come from getBestSkinTextures. It prefers the victim's
 * live player-list entry, then a profile built from the texture value and signature stored on the
 * corpse, then a fixed fallback. Nothing is cached between frames; profile, skin and fake player
 * are rebuilt every call.
 */
package com.evlelia.katilkim.client.render;

import com.evlelia.katilkim.entity.CorpseEntity;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1664;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_745;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.minecraft.class_897;

public class CorpseEntityRenderer extends class_897<CorpseEntity> {

    /**
     * Used only in the catch branch of getBestSkinTextures; the null extras and model flag passed
     * beside it are fixed.
     */
    private static final class_2960 FALLBACK_TEXTURE =
            class_2960.method_60656("textures/entity/player/wide/steve.png");

    public CorpseEntityRenderer(class_5617.class_5618 context) {
        super(context);

        this.field_4673 = 0.0F;
    }

    @Override
    public void method_3936(
            CorpseEntity entity,
            float yaw,
            float tickDelta,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light
    ) {
        class_310 client = class_310.method_1551();

        // With no client world there is nothing to construct the fake player in, so the whole
        // frame is skipped, including the super call.
        if (client.field_1687 == null) {
            return;
        }

        // Both lookups and the new CorpseFakePlayer happen on every frame, so no state from a
        // previous frame carries over.
        class_8685 skinTextures = getBestSkinTextures(entity);
        GameProfile profile = createRenderProfile(entity);

        CorpseFakePlayer fakePlayer = new CorpseFakePlayer(client.field_1687, profile, skinTextures);

        fakePlayer.method_5814(
                entity.method_23317(),
                entity.method_23318(),
                entity.method_23321()
        );

        // The setters and the direct field writes are all zeroed. The body then faces the same way
        // whatever the corpse's own yaw, and only the matrix rotations below decide its pose.
        fakePlayer.method_36456(0.0F);
        fakePlayer.method_5636(0.0F);
        fakePlayer.method_5847(0.0F);

        fakePlayer.field_5982 = 0.0F;
        fakePlayer.field_6220 = 0.0F;
        fakePlayer.field_6259 = 0.0F;
        fakePlayer.method_36457(0.0F);

        matrices.method_22903();

        // Lay the fake player flat on the ground
        matrices.method_22904(0.0, 0.18, 0.0);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90.0F));
        // Order matters: the 0.18 offset is applied before either rotation, so it moves along the
        // unrotated axis; the 90 and 180 degree turns then apply in sequence about the two
        // class_7833 axes.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));

        // The fake player is drawn at offset 0,0,0 relative to matrices, with the corpse's own
        // tickDelta and light, so it shares the corpse's lighting.
        client.method_1561().method_3954(
                fakePlayer,
                0.0,
                0.0,
                0.0,
                0.0F,
                tickDelta,
                matrices,
                vertexConsumers,
                light
        );

        // Pairs with method_22903 above; super runs after this, outside the tilted transform.
        matrices.method_22909();

        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(CorpseEntity entity) {
        // Uses the same lookup chain as the fake player's skin, so the texture reported here
        // matches what is drawn.
        return getBestSkinTextures(entity).comp_1626();
    }

    /**
     * Example: if the victim UUID has a player-list entry, that entry's live skin wins. With no
     * entry, the skin is resolved from createProfileWithRealTexture. If that resolution throws,
     * FALLBACK_TEXTURE is used.
     */
    private class_8685 getBestSkinTextures(CorpseEntity entity) {
        class_310 client = class_310.method_1551();

        UUID realUuid = entity.getVictimUuid();

        // method_1562() is null-checked before use; a null victim UUID skips straight to the
        // profile path.
        if (client.method_1562() != null && realUuid != null) {
            class_640 entry = client.method_1562().method_2871(realUuid);

            if (entry != null) {
                return entry.method_52810();
            }
        }

        // Any exception from building or resolving the profile is swallowed and replaced by the
        // fallback skin, so it does not propagate out of rendering.
        try {
            GameProfile profile = createProfileWithRealTexture(entity);
            return client.method_1582().method_52862(profile);
        } catch (Exception ignored) {
            return new class_8685(
                    FALLBACK_TEXTURE,
                    null,
                    null,
                    null,
                    class_8685.class_7920.field_41123,
                    false
            );
        }
    }

    /**
     * The name is the victim name, or "Corpse" when null or blank. The UUID is name-based, built
     * from "corpse-render:" plus name, a colon and the real UUID if any. It therefore differs from
     * the victim's real UUID but stays identical every frame for the same corpse data.
     */
    private GameProfile createRenderProfile(CorpseEntity entity) {
        String victimName = entity.getVictimName();

        if (victimName == null || victimName.isBlank()) {
            victimName = "Corpse";
        }

        UUID realUuid = entity.getVictimUuid();

        String uuidSource = "corpse-render:"
                + victimName
                + ":"
                + (realUuid == null ? "" : realUuid);

        UUID fakeRenderUuid = UUID.nameUUIDFromBytes(
                uuidSource.getBytes(StandardCharsets.UTF_8)
        );

        GameProfile profile = new GameProfile(fakeRenderUuid, victimName);

        String textureValue = entity.getTextureValue();
        String textureSignature = entity.getTextureSignature();

        // A textures property is added only when a value is present; the signature is included
        // only when it is also non-blank, otherwise the property is stored unsigned.
        if (textureValue != null && !textureValue.isBlank()) {
            if (textureSignature != null && !textureSignature.isBlank()) {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue, textureSignature)
                );
            } else {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue)
                );
            }
        }

        return profile;
    }

    /**
     * Unlike createRenderProfile, this keeps the victim's real UUID when known. Without one it
     * derives a stable name-based UUID from "corpse:" plus the name. Textures are attached by the
     * same value and signature rules.
     */
    private GameProfile createProfileWithRealTexture(CorpseEntity entity) {
        UUID realUuid = entity.getVictimUuid();
        String victimName = entity.getVictimName();

        if (victimName == null || victimName.isBlank()) {
            victimName = "Corpse";
        }

        if (realUuid == null) {
            realUuid = UUID.nameUUIDFromBytes(
                    ("corpse:" + victimName).getBytes(StandardCharsets.UTF_8)
            );
        }

        GameProfile profile = new GameProfile(realUuid, victimName);

        String textureValue = entity.getTextureValue();
        String textureSignature = entity.getTextureSignature();

        if (textureValue != null && !textureValue.isBlank()) {
            if (textureSignature != null && !textureSignature.isBlank()) {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue, textureSignature)
                );
            } else {
                profile.getProperties().put(
                        "textures",
                        new Property("textures", textureValue)
                );
            }
        }

        return profile;
    }

    /**
     * Player subclass built only for drawing and not added to the world here. It returns the skin
     * it was given, and its three boolean overrides return constants: false, false, and true for
     * every part.
     */
    private static class CorpseFakePlayer extends class_745 {

        private final class_8685 corpseSkinTextures;

        public CorpseFakePlayer(
                class_638 world,
                GameProfile profile,
                class_8685 corpseSkinTextures
        ) {
            super(world, profile);
            this.corpseSkinTextures = corpseSkinTextures;
        }

        /**
         * Returns the textures passed to the constructor, regardless of the profile.
         */
        @Override
        public class_8685 method_52814() {
            return corpseSkinTextures;
        }

        @Override
        public boolean method_7325() {
            return false;
        }

        @Override
        public boolean method_5767() {
            return false;
        }

        @Override
        public boolean method_7348(class_1664 part) {
            return true;
        }
    }
}
