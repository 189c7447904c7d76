// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
	private final Animal animal;
	private final double speedModifier;
	@Nullable
	private Animal partner;
	private int loveTime;

	public BreedGoal(Animal animal, double speedModifier) {
		this.animal = animal;
		this.speedModifier = speedModifier;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		if (!animal.m_27593_()) {
			return false;
		}
		// Searches a sphere of 8 blocks around the animal, where Minecraft searches a box grown by
		// 8 blocks.
		partner = animal.m_9236_().getEntities().stream()
				.filter(other -> other instanceof Animal mate && animal.m_20280_(mate) < 64.0 && animal.m_7848_(mate))
				.map(Animal.class::cast)
				.min(Comparator.comparingDouble(animal::m_20280_))
				.orElse(null);
		return partner != null;
	}

	@Override
	public boolean m_8045_() {
		return partner != null && partner.m_6084_() && partner.m_27593_() && loveTime < 60;
	}

	@Override
	public void m_8041_() {
		partner = null;
		loveTime = 0;
	}

	@Override
	public void m_8037_() {
		animal.m_21563_().m_24960_(partner, 10.0F, animal.m_8132_());
		animal.m_21573_().m_5624_(partner, speedModifier);
		if (++loveTime >= 60 && animal.m_20280_(partner) < 9.0) {
			animal.spawnChildFromBreeding((ServerLevel) animal.m_9236_(), partner);
		}
	}
}
