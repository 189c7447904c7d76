// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
	/**
	 * Never runs here, while Minecraft's leads a baby toward a nearby adult.
	 */
	public FollowParentGoal(Animal animal, double speedModifier) {
	}

	@Override
	public boolean m_8036_() {
		return false;
	}
}
