// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class LeavesBlock extends Block {
	public LeavesBlock() {
		super(true, FluidState.EMPTY);
	}
}
