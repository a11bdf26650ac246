/*
 * Holds an admin's role selection in progress: the admin's UUID, the chosen killer and detective
 * names, and an active flag that starts false.
 */
package com.evlelia.katilkim.game;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SetupSession {

    private final UUID adminUuid;
    private final List<String> killerNames = new ArrayList<>();
    private final List<String> detectiveNames = new ArrayList<>();
    private boolean active = false;

    public SetupSession(UUID adminUuid) {
        this.adminUuid = adminUuid;
    }

    public UUID getAdminUuid() {
        return adminUuid;
    }

    /**
     * Returns the live list, so callers change the selection on it directly; clearSelections
     * empties these same lists.
     */
    public List<String> getKillerNames() {
        return killerNames;
    }

    public List<String> getDetectiveNames() {
        return detectiveNames;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void clearSelections() {
        killerNames.clear();
        detectiveNames.clear();
    }
}
