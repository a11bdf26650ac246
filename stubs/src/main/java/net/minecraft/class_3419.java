// Stand-in for Minecraft 1.21.1's SoundCategory (stubs/, not Mojang's code).
package net.minecraft;

public enum class_3419 {
    field_15248("players"),
    field_15250("master");

    public final String categoryName;

    class_3419(String categoryName) {
        this.categoryName = categoryName;
    }
}
