// Stand-in for Minecraft 1.21.1's ProfileComponent (stubs/, not Mojang's code).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile gameProfile) {
    @Override
    public String toString() {
        return gameProfile.getName();
    }
}
