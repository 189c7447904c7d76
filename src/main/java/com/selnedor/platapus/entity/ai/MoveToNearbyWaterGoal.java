/*
 * Searches a box around the mob for the nearest block whose fluid carries FluidTags.f_13131_ and
 * sends the mob's navigation to it. m_8036_ runs the search and stores the hit in wantedWater.
 * m_8056_ paths to that block's centre. m_8045_ keeps the goal going while a target exists,
 * m_20069_ stays false and the navigation's m_26571_ is false. A 1-in-35 roll gates the search, so
 * the block scan does not run on most calls.
 */
package com.selnedor.platapus.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.LevelReader;

public final class MoveToNearbyWaterGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final int horizontalRadius;
    private final int verticalRadius;
    private BlockPos wantedWater;

    public MoveToNearbyWaterGoal(PathfinderMob mob, double speedModifier, int horizontalRadius, int verticalRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        // Claims only the MOVE flag, so goals holding other flags can run at the same time.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    public boolean m_8036_() {
        // The mob checks come first, so the roll and the scan are skipped when either already
        // fails; m_188503_(35) yields 0 on about one call in 35.
        if (this.mob.m_20069_() || this.mob.m_20159_() || this.mob.m_217043_().m_188503_(35) != 0) {
            return false;
        }
        // Overwritten on each passing roll, so a null result also clears an earlier target.
        this.wantedWater = findWater();
        return this.wantedWater != null;
    }

    public boolean m_8045_() {
        return this.wantedWater != null && !this.mob.m_20069_() && !this.mob.m_21573_().m_26571_();
    }

    public void m_8056_() {
        if (this.wantedWater != null) {
            // Adding 0.5 to each coordinate aims at the block's centre rather than its corner.
            this.mob.m_21573_().m_26519_(this.wantedWater.m_123341_() + 0.5, this.wantedWater.m_123342_() + 0.5,
                    this.wantedWater.m_123343_() + 0.5, this.speedModifier);
        }
    }

    /**
     * Checks every position in a (2h+1) by (2h+1) by (2v+1) box centred on the mob; radii 8 and 2
     * give 17*17*5 = 1445 lookups. It keeps the match with the smallest m_123331_ value, the first
     * one found on ties, and returns null when none matches.
     */
    @Nullable
    private BlockPos findWater() {
        LevelReader level = this.mob.m_9236_();
        BlockPos origin = this.mob.m_20183_();
        BlockPos.MutableBlockPos candidate = new BlockPos.MutableBlockPos();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int dx = -this.horizontalRadius; dx <= this.horizontalRadius; dx++) {
            for (int dz = -this.horizontalRadius; dz <= this.horizontalRadius; dz++) {
                for (int dy = -this.verticalRadius; dy <= this.verticalRadius; dy++) {
                    candidate.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    if (level.m_6425_(candidate).m_205070_(FluidTags.f_13131_)) {
                        double distance = origin.m_123331_(candidate);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            // The loops keep reassigning candidate, so best is stored through
                            // m_7949_ rather than as candidate itself.
                            best = candidate.m_7949_();
                        }
                    }
                }
            }
        }
        return best;
    }
}
