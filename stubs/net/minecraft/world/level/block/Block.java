// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
	private final BlockState state;

	/**
	 * Built from a solid flag and a fluid, not Minecraft's block properties.
	 */
	public Block(boolean solid, FluidState fluid) {
		this.state = new BlockState(this, solid, fluid);
	}

	public BlockState defaultBlockState() {
		return state;
	}
}
