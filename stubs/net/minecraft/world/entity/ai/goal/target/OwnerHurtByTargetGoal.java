// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
	private final TamableAnimal tamable;
	@Nullable
	private LivingEntity culprit;

	public OwnerHurtByTargetGoal(TamableAnimal tamable) {
		super(tamable);
		this.tamable = tamable;
	}

	@Nullable
	protected LivingEntity culprit(LivingEntity owner) {
		return owner.m_21188_();
	}

	protected int culpritTimestamp(LivingEntity owner) {
		return owner.getLastHurtByMobTimestamp();
	}

	@Override
	public boolean m_8036_() {
		LivingEntity owner = tamable.m_269323_();
		if (!tamable.m_21824_() || tamable.m_21827_() || owner == null) {
			return false;
		}
		culprit = culprit(owner);
		return culprit != null && culpritTimestamp(owner) != timestamp && canAttack(culprit) && tamable.m_7757_(culprit, owner);
	}

	/**
	 * Unlike Minecraft, this skips the parent start and the null check on the owner.
	 */
	@Override
	public void m_8056_() {
		mob.m_6710_(culprit);
		timestamp = culpritTimestamp(tamable.m_269323_());
	}
}
