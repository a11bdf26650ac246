/*
 * Holds the three roles; unassigned players read as MASUM.
 */
package com.evlelia.katilkim.game;

public enum Role {
    KATIL,
    DEDEKTIF,
    MASUM
}
