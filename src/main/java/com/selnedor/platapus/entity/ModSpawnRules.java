package com.selnedor.platapus.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.LevelReader;

/**
 * Spawn checks shared by the mod's mobs.
 */
public final class ModSpawnRules {
    private ModSpawnRules() {
    }

    /**
     * True when any block within horizontal blocks across and vertical blocks up or down of pos
     * holds water. This is the same box MoveToNearbyWaterGoal scans.
     */
    public static boolean isNearWater(LevelReader level, BlockPos pos, int horizontal, int vertical) {
        BlockPos.MutableBlockPos candidate = new BlockPos.MutableBlockPos();
        for (int dx = -horizontal; dx <= horizontal; dx++) {
            for (int dz = -horizontal; dz <= horizontal; dz++) {
                for (int dy = -vertical; dy <= vertical; dy++) {
                    candidate.m_122178_(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz);
                    if (level.m_6425_(candidate).m_205070_(FluidTags.f_13131_)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
