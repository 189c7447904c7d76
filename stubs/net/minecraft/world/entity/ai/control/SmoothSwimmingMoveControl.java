// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingMoveControl extends MoveControl {
	private final float inWaterSpeedModifier;

	/**
	 * Turn limits, the out-of-water speed and the gravity flag are ignored here, unlike Minecraft.
	 */
	public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier,
									 float outsideWaterSpeedModifier, boolean applyGravity) {
		super(mob);
		this.inWaterSpeedModifier = inWaterSpeedModifier;
	}

	@Override
	public void tick() {
		boolean wanted = hasWanted;
		double dy = wantedY - mob.m_20186_();
		super.tick();
		mob.yya = wanted && mob.m_20069_() ? (float) Math.signum(dy) * mob.m_6113_() * inWaterSpeedModifier : 0.0F;
	}
}
