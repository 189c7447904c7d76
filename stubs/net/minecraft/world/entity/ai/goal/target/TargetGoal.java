// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected int timestamp = -1;

	protected TargetGoal(Mob mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Flag.TARGET));
	}

	protected static boolean canAttack(LivingEntity target) {
		return target.m_6084_() && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
	}

	@Override
	public boolean m_8045_() {
		// Keeps a target at any distance, unlike Minecraft, which drops it beyond follow range.
		LivingEntity target = mob.m_5448_();
		return target != null && canAttack(target);
	}

	@Override
	public void m_8041_() {
		mob.m_6710_(null);
	}
}
