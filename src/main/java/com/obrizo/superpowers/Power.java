/*
 * Lists every power a client can request; one constant travels in each PowerPacket from client to
 * server, and displayName holds its human-readable title.
 */
package com.obrizo.superpowers;

public enum Power {
    SPEED("Super Speed"),
    SUPER_JUMP("Super Jump"),
    FLIGHT("Flight"),
    NIGHT_VISION("Night Vision"),
    WATER_BREATHING("Aquatic Powers"),
    HERO_MODE("Hero Mode"),
    TELEPORT("Blink Teleport"),
    LIGHTNING("Lightning Strike"),
    FIREBALL("Fireball Fury"),
    DASH("Dash"),
    WALL_CLIMB("Wall Climb"),
    HEAL("Heal Burst"),
    TORNADO("Wind Tornado"),
    SANDSTORM("Sandstorm"),
    CHAIN_LIGHTNING("Chain Lightning"),
    FROST_NOVA("Frost Nova"),
    WATER_WALK("Water Walk");

    public final String displayName;
    Power(String displayName) {
        this.displayName = displayName;
    }
}
