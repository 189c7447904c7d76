/*
 * Lets the inherited PanicGoal check pass only when the stored mob's m_6162_ returns true; the mob
 * is kept in its own field for that test.
 */
package com.selnedor.platapus.entity.ai;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.PanicGoal;

public final class BabyPanicGoal extends PanicGoal {
    private final PathfinderMob mob;

    public BabyPanicGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_6162_() && super.m_8036_();
    }
}
