// Stand-in for Minecraft 1.21.1's PlayerSkinProvider (stubs/, not Mojang's code): a skin id derived from a profile's
// "textures" value, or Steve's. Nothing is downloaded.
package net.minecraft;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class class_1071 {
    private static final class_2960 STEVE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public class_8685 method_52862(GameProfile profile) {
        Property textures = Iterables.getFirst(profile.getProperties().get("textures"), null);
        // Always Steve; Minecraft picks defaults by UUID.
        class_2960 texture = textures == null ? STEVE : class_2960.method_60656("skins/" + Integer.toHexString(textures.value().hashCode()));
        return new class_8685(texture, null, null, null, class_8685.class_7920.field_41123, false);
    }
}
