// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;

/**
 * Carries no block properties, unlike Minecraft's BlockState.
 */
public final class BlockState {
	private final Block block;
	private final boolean solid;
	private final FluidState fluid;

	public BlockState(Block block, boolean solid, FluidState fluid) {
		this.block = block;
		this.solid = solid;
		this.fluid = fluid;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean isSolid() {
		return solid;
	}

	public FluidState getFluidState() {
		return fluid;
	}
}
