// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends RandomStrollGoal {
	public PanicGoal(PathfinderMob mob, double speedModifier) {
		super(mob, speedModifier, 1);
	}

	@Override
	public boolean m_8036_() {
		// Ignores burning and freezing, which also cause panic in Minecraft.
		return mob.m_21188_() != null && super.m_8036_();
	}
}
