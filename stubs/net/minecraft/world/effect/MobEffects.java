// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.effect;

public final class MobEffects {
	public static final MobEffect f_19614_ = new MobEffect();

	private MobEffects() {
	}
}
