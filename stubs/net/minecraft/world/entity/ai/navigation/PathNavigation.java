// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	protected final Mob mob;
	@Nullable
	private Vec3 target;
	private double speedModifier;
	private int ticks;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
	}

	public boolean m_26519_(double x, double y, double z, double speedModifier) {
		this.target = new Vec3(x, y, z);
		this.speedModifier = speedModifier;
		this.ticks = 0;
		return true;
	}

	public boolean m_5624_(Entity entity, double speedModifier) {
		return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speedModifier);
	}

	public void m_26573_() {
		target = null;
	}

	public boolean m_26571_() {
		return target == null;
	}

	public void m_7008_(boolean canFloat) {
	}

	public void tick() {
		if (target == null) {
			return;
		}
		double dx = target.x - mob.m_20185_();
		double dz = target.z - mob.m_20189_();
		if (dx * dx + dz * dz < 0.25 || ++ticks > 200) {
			target = null;
			return;
		}
		// Steers straight at the target with no route around blocks, unlike Minecraft's planned
		// paths.
		mob.m_21566_().m_6849_(target.x, target.y, target.z, speedModifier);
	}
}
