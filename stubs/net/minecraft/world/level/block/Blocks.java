// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

/**
 * Holds four blocks, not Minecraft's full set.
 */
public final class Blocks {
	public static final Block AIR = new Block(false, FluidState.EMPTY);
	public static final Block STONE = new Block(true, FluidState.EMPTY);
	public static final Block WATER = new Block(false, FluidState.WATER);
	public static final Block OAK_LEAVES = new LeavesBlock();

	private Blocks() {
	}
}
