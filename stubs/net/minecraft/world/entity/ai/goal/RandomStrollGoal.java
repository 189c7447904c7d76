// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private final int interval;
	private Vec3 wanted = Vec3.ZERO;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this(mob, speedModifier, 120);
	}

	public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.interval = interval;
		this.m_7021_(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		if (mob.m_217043_().m_188503_(interval) != 0) {
			return false;
		}
		wanted = getPosition();
		return true;
	}

	protected Vec3 getPosition() {
		// Picks a point up to 10 blocks off on x and z at the mob's own height, without
		// Minecraft's reachability checks or vertical range.
		return new Vec3(mob.m_20185_() + offset(10), mob.m_20186_(), mob.m_20189_() + offset(10));
	}

	protected int offset(int range) {
		return mob.m_217043_().m_188503_(2 * range + 1) - range;
	}

	@Override
	public boolean m_8045_() {
		return !mob.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		mob.m_21573_().m_26519_(wanted.x, wanted.y, wanted.z, speedModifier);
	}

	@Override
	public void m_8041_() {
		mob.m_21573_().m_26573_();
	}
}
