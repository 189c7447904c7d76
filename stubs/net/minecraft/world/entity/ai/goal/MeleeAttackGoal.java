// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
	private final PathfinderMob mob;
	private final double speedModifier;
	private int cooldown;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		LivingEntity target = mob.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public void m_8056_() {
		cooldown = 0;
	}

	@Override
	public void m_8041_() {
		mob.m_21573_().m_26573_();
	}

	@Override
	public void m_8037_() {
		LivingEntity target = mob.m_5448_();
		if (target == null) {
			return;
		}
		mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
		mob.m_21573_().m_5624_(target, speedModifier);
		cooldown = Math.max(cooldown - 1, 0);
		// Uses a fixed reach of 2 blocks, where Minecraft's reach grows with the attacker's width.
		if (cooldown == 0 && mob.m_20280_(target) <= 4.0) {
			cooldown = 20;
			mob.m_7327_(target);
		}
	}
}
