// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Counts only water and solidity; Minecraft also weighs lava, fire.
 */
public class WalkNodeEvaluator {
	public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
		BlockState state = level.m_8055_(pos);
		if (state.getFluidState().m_205070_(FluidTags.f_13131_)) {
			return BlockPathTypes.WATER;
		}
		if (state.isSolid()) {
			return BlockPathTypes.BLOCKED;
		}
		return level.m_8055_(pos.m_7495_()).isSolid() ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
	}
}
