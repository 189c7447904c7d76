// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/**
 * Minecraft's version extends TargetGoal directly instead.
 */
public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {
	public OwnerHurtTargetGoal(TamableAnimal tamable) {
		super(tamable);
	}

	@Nullable
	@Override
	protected LivingEntity culprit(LivingEntity owner) {
		return owner.getLastHurtMob();
	}

	@Override
	protected int culpritTimestamp(LivingEntity owner) {
		return owner.getLastHurtMobTimestamp();
	}
}
