// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (stubs/, not Mojang's code): a connected player with a game mode.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Player whose game mode drives the spectator and creative checks.
 */
public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    public class_1934 getGameMode() {
        return gameMode;
    }

    public boolean method_7336(class_1934 gameMode) {
        if (this.gameMode == gameMode) {
            return false;
        }
        this.gameMode = gameMode;
        return true;
    }

    @Override
    public boolean method_7325() {
        return gameMode == class_1934.field_9219;
    }

    public boolean method_7337() {
        return gameMode == class_1934.CREATIVE;
    }

    /**
     * Ignores the world argument, unlike Minecraft, which moves players between worlds.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound → " + method_5477().getString() + "] " + sound.id()
                + " at " + method_23317() + " " + method_23318() + " " + method_23321() + " (" + category.categoryName + ")");
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + (overlay ? "actionbar" : "chat") + " → " + method_5477().getString() + "] " + message);
    }
}
