// Stand-in for Minecraft 1.21.1's GameMode (stubs/, not Mojang's code).
package net.minecraft;

public enum class_1934 {
    field_9215("survival"),
    CREATIVE("creative"),
    field_9219("spectator");

    public final String modeName;

    class_1934(String modeName) {
        this.modeName = modeName;
    }

    public static class_1934 byName(String name) {
        for (class_1934 mode : values()) {
            if (mode.modeName.equals(name)) {
                return mode;
            }
        }
        // An unknown name throws here; Minecraft's byName falls back to survival.
        throw new IllegalArgumentException("Unknown game mode: " + name);
    }
}
