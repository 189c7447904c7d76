/*
 * Gives each variant a fixed integer id, maps ids back with a NORMAL fallback, and rolls one at
 * random for spawns.
 */
package com.selnedor.platapus.entity;

import net.minecraft.util.RandomSource;

public enum PlatapusVariant {
    NORMAL(0),
    SECRET_AGENT(1);

    /**
     * Indexed by ordinal, so byId only matches ids while they stay 0, 1, … in declaration order.
     */
    private static final PlatapusVariant[] BY_ID = values();

    private final int id;

    PlatapusVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static PlatapusVariant byId(int id) {
        // Any out-of-range id, such as -1 or 2, yields NORMAL instead of throwing.
        if (id < 0 || id >= BY_ID.length) {
            return NORMAL;
        }

        return BY_ID[id];
    }

    public static PlatapusVariant randomSpawnVariant(RandomSource random) {
        return random.m_188503_(30) == 0 ? SECRET_AGENT : NORMAL;
    }
}
