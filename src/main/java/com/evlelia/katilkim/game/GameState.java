/*
 * Holds the round's state: whether a game runs, whether the paper event fired, each player's role
 * by UUID, and the setup session. A single instance is reached through KatilKimMod.GAME_STATE by
 * the other classes.
 */
package com.evlelia.katilkim.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public class GameState {
    private boolean gameActive = false;
    private boolean paperEventTriggered = false;
    private final Map<UUID, Role> roles = new HashMap<>();
    private SetupSession activeSetupSession = null;

    public boolean isGameActive() {
        return gameActive;
    }

    public void setGameActive(boolean gameActive) {
        this.gameActive = gameActive;
    }

    public boolean isPaperEventTriggered() {
        return paperEventTriggered;
    }

    public void setPaperEventTriggered(boolean paperEventTriggered) {
        this.paperEventTriggered = paperEventTriggered;
    }

    public void setRole(class_3222 player, Role role) {
        roles.put(player.method_5667(), role);
    }

    public Role getRole(class_3222 player) {
        // Players without an entry read as MASUM, so every check on MASUM also matches unassigned
        // players.
        return roles.getOrDefault(player.method_5667(), Role.MASUM);
    }

    public boolean hasRole(class_3222 player, Role role) {
        return getRole(player) == role;
    }

    public Map<UUID, Role> getRoles() {
        // Returns the live map, so changes made through it change the stored roles.
        return roles;
    }

    /**
     * Resets every field, including the setup session, back to its starting value.
     */
    public void clearAll() {
        gameActive = false;
        paperEventTriggered = false;
        roles.clear();
        activeSetupSession = null;
    }

    public SetupSession getActiveSetupSession() {
        return activeSetupSession;
    }

    public void setActiveSetupSession(SetupSession activeSetupSession) {
        this.activeSetupSession = activeSetupSession;
    }

    /**
     * Lists only UUIDs with an explicit role entry, so unlike getRole, unassigned players never
     * show up under MASUM.
     */
    public List<UUID> getPlayersByRole(Role role) {
        List<UUID> result = new ArrayList<>();
        for (Map.Entry<UUID, Role> entry : roles.entrySet()) {
            if (entry.getValue() == role) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
