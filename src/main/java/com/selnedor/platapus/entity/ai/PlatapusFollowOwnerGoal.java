/*
 * Moves the platapus toward its owner, walking when near and teleporting next to the owner when
 * far away or stuck. m_8036_ accepts an owner once the platapus is at least startDistance away.
 * m_8056_ resets the progress trackers and zeroes the WATER path cost. m_8037_ runs per tick to
 * look at the owner, measure progress, teleport or repath. m_8041_ clears the owner, stops
 * navigation and restores the saved cost. ticksWithoutProgress, kept by updateProgress, drives
 * both the stuck teleport and the direct move-control fallback.
 */
package com.selnedor.platapus.entity.ai;

import com.selnedor.platapus.entity.PlatapusEntity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class PlatapusFollowOwnerGoal extends Goal {
    private static final int PATH_RECALC_DELAY = 5;
    private static final int STUCK_TICKS_BEFORE_TELEPORT = 100;
    /**
     * Squared so they compare straight against m_20280_ results, as the startDistance check does:
     * 36 gives 1296, 20 gives 400 and 8 gives 64.
     */
    private static final double FAR_TELEPORT_DISTANCE_SQR = 36.0 * 36.0;
    private static final double STUCK_TELEPORT_DISTANCE_SQR = 20.0 * 20.0;
    private static final double SPEED_UP_DISTANCE_SQR = 8.0 * 8.0;

    private final PlatapusEntity platapus;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    private final float startDistance;
    private final float stopDistance;

    /**
     * Holds the WATER cost read in m_8056_ so m_8041_ can put it back.
     */
    private float oldWaterCost;
    private int timeToRecalcPath;
    /**
     * Counts consecutive m_8037_ calls in which the platapus neither moved nor got closer; the
     * three last* position fields and lastDistanceToOwnerSqr are the previous tick's values it is
     * compared against.
     */
    private int ticksWithoutProgress;
    private double lastDistanceToOwnerSqr;
    private double lastPlatapusX;
    private double lastPlatapusY;
    private double lastPlatapusZ;

    @Nullable
    private LivingEntity owner;

    public PlatapusFollowOwnerGoal(PlatapusEntity platapus, double speedModifier, float startDistance, float stopDistance) {
        this.platapus = platapus;
        this.level = platapus.m_9236_();
        this.speedModifier = speedModifier;
        this.navigation = platapus.m_21573_();
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity currentOwner = this.platapus.m_269323_();
        // Refuses when there is no owner, when the owner's m_5833_ is true, when m_21824_ is
        // false, or when the platapus cannot move.
        if (!this.platapus.m_21824_() || currentOwner == null || currentOwner.m_5833_() || this.unableToMove()) {
            return false;
        }
        // With startDistance 10 the squared distance must reach 100 before following begins.
        if (this.platapus.m_20280_(currentOwner) < this.startDistance * this.startDistance) {
            return false;
        }
        // The only place owner is assigned; m_8041_ sets it back to null.
        this.owner = currentOwner;
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Uses a strict greater-than, so a distance exactly equal to stopDistance ends the goal.
        return this.owner != null
                && this.owner.m_6084_()
                && !this.owner.m_5833_()
                && !this.unableToMove()
                && this.platapus.m_20280_(this.owner) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
        this.ticksWithoutProgress = 0;
        // MAX_VALUE makes the first updateProgress call count as getting closer, so the counter
        // stays 0.
        this.lastDistanceToOwnerSqr = Double.MAX_VALUE;
        this.lastPlatapusX = this.platapus.m_20185_();
        this.lastPlatapusY = this.platapus.m_20186_();
        this.lastPlatapusZ = this.platapus.m_20189_();
        this.oldWaterCost = this.platapus.m_21439_(BlockPathTypes.WATER);
        // A zero WATER cost lets paths run through water while following.
        this.platapus.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        // Stopping navigation keeps the platapus from carrying on along the old path after the
        // goal ends.
        this.navigation.m_26573_();
        this.platapus.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) {
            return;
        }

        // Looks at the owner on every tick, including ticks that do not repath.
        this.platapus.m_21563_().m_24960_(this.owner, 10.0F, this.platapus.m_8132_());
        double distanceToOwnerSqr = this.platapus.m_20280_(this.owner);
        // Progress is updated before the teleport check, so a stuck count reached on this tick can
        // trigger the teleport at once.
        this.updateProgress(distanceToOwnerSqr);

        if (this.shouldTeleport(distanceToOwnerSqr)) {
            this.teleportToOwner();
            // Skips pathing for this tick because the position has just changed.
            return;
        }

        // Pre-decrement: the 0 set in m_8056_ becomes -1, so the first tick repaths immediately.
        if (--this.timeToRecalcPath > 0) {
            return;
        }

        this.timeToRecalcPath = m_183277_(PATH_RECALC_DELAY);
        // Beyond 8 blocks the speed rises by 20%, so a modifier of 1.0 becomes 1.2.
        double followSpeed = distanceToOwnerSqr > SPEED_UP_DISTANCE_SQR ? this.speedModifier * 1.2 : this.speedModifier;
        // The move control is pointed straight at the owner when no path can be made, or when a
        // path exists but ticksWithoutProgress has reached the m_183277_(20) threshold.
        if (!this.navigation.m_5624_(this.owner, followSpeed)) {
            this.platapus.m_21566_().m_6849_(this.owner.m_20185_(), this.owner.m_20186_(), this.owner.m_20189_(), followSpeed);
        } else if (this.ticksWithoutProgress >= m_183277_(20)) {
            this.platapus.m_21566_().m_6849_(this.owner.m_20185_(), this.owner.m_20186_(), this.owner.m_20189_(), followSpeed);
        }
    }

    private void updateProgress(double distanceToOwnerSqr) {
        double movedX = this.platapus.m_20185_() - this.lastPlatapusX;
        double movedY = this.platapus.m_20186_() - this.lastPlatapusY;
        double movedZ = this.platapus.m_20189_() - this.lastPlatapusZ;
        // Moving more than 0.05 blocks (0.05 squared is 0.0025) counts as movement.
        boolean moved = movedX * movedX + movedY * movedY + movedZ * movedZ > 0.0025;
        // The squared distance must fall by more than 0.5, so small jitter does not reset the
        // counter.
        boolean gotCloser = distanceToOwnerSqr + 0.5 < this.lastDistanceToOwnerSqr;

        if (moved || gotCloser) {
            this.ticksWithoutProgress = 0;
        } else {
            this.ticksWithoutProgress++;
        }

        // Overwritten every tick, so each comparison is against the previous tick and not against
        // the start.
        this.lastDistanceToOwnerSqr = distanceToOwnerSqr;
        this.lastPlatapusX = this.platapus.m_20185_();
        this.lastPlatapusY = this.platapus.m_20186_();
        this.lastPlatapusZ = this.platapus.m_20189_();
    }

    private boolean shouldTeleport(double distanceToOwnerSqr) {
        // Teleports at 36 blocks or more in any case, or at 20 blocks or more once the stuck count
        // reaches the m_183277_(100) threshold.
        return distanceToOwnerSqr >= FAR_TELEPORT_DISTANCE_SQR
                || (distanceToOwnerSqr >= STUCK_TELEPORT_DISTANCE_SQR && this.ticksWithoutProgress >= m_183277_(STUCK_TICKS_BEFORE_TELEPORT));
    }

    private boolean unableToMove() {
        // True when any of the three state checks holds; both m_8036_ and m_8045_ use it.
        return this.platapus.m_21827_() || this.platapus.m_20159_() || this.platapus.m_21523_();
    }

    private void teleportToOwner() {
        if (this.owner == null) {
            return;
        }

        BlockPos ownerPos = this.owner.m_20183_();
        // Makes up to 10 random tries within 3 blocks horizontally and 1 vertically of the owner's
        // block. If all fail, nothing moves and the check repeats next tick.
        for (int i = 0; i < 10; i++) {
            int x = ownerPos.m_123341_() + this.randomIntInclusive(-3, 3);
            int y = ownerPos.m_123342_() + this.randomIntInclusive(-1, 1);
            int z = ownerPos.m_123343_() + this.randomIntInclusive(-3, 3);
            if (this.maybeTeleportTo(x, y, z)) {
                return;
            }
        }
    }

    private boolean maybeTeleportTo(int x, int y, int z) {
        // Rejects a spot only when x and z are both within 2 of the owner, so an offset of dx 1
        // with dz 3 is still allowed.
        if (this.owner == null || Math.abs(x - this.owner.m_20185_()) < 2.0 && Math.abs(z - this.owner.m_20189_()) < 2.0) {
            return false;
        }

        BlockPos targetPos = new BlockPos(x, y, z);
        if (!this.canTeleportTo(targetPos)) {
            return false;
        }

        // Centres on the block in x and z, keeps y at the block's base and keeps the current
        // rotations. Navigation is stopped so the old path does not pull the platapus away.
        this.platapus.m_7678_(x + 0.5, y, z + 0.5, this.platapus.m_146908_(), this.platapus.m_146909_());
        this.navigation.m_26573_();
        return true;
    }

    private boolean canTeleportTo(BlockPos pos) {
        // Accepts only WALKABLE or WATER path types.
        BlockPathTypes pathType = WalkNodeEvaluator.m_77604_(this.level, pos.m_122032_());
        if (pathType != BlockPathTypes.WALKABLE && pathType != BlockPathTypes.WATER) {
            return false;
        }

        BlockState below = this.level.m_8055_(pos.m_7495_());
        // A target resting on leaves is rejected.
        if (below.m_60734_() instanceof LeavesBlock) {
            return false;
        }

        // Shifts the current bounding box by the offset from the platapus's block to the target;
        // m_45756_ on that shifted box is the final check.
        BlockPos offset = pos.m_121996_(this.platapus.m_20183_());
        return this.level.m_45756_(this.platapus, this.platapus.m_20191_().m_82338_(offset));
    }

    private int randomIntInclusive(int min, int max) {
        // Adds min to a roll in 0 to max-min, so (-3, 3) rolls 0 to 6 and returns -3 to 3.
        return this.platapus.m_217043_().m_188503_(max - min + 1) + min;
    }
}
