// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
	/**
	 * Empty key here, while Minecraft's key names a registry and location.
	 */
	public static final TagKey<Fluid> f_13131_ = new TagKey<>();

	private FluidTags() {
	}
}
