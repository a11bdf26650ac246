// Stand-in for Minecraft 1.21.1's SkinTextures (stubs/, not Mojang's code).
package net.minecraft;

public record class_8685(class_2960 comp_1626, String textureUrl, class_2960 capeTexture, class_2960 elytraTexture, class_7920 model, boolean secure) {
    public enum class_7920 {
        field_41123
    }
}
