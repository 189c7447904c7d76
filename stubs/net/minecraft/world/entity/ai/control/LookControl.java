// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	private final Mob mob;
	@Nullable
	private Entity lookAt;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/**
	 * Both turn limits are ignored, and tick snaps the head at once, unlike Minecraft's limited
	 * turning.
	 */
	public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) {
		this.lookAt = entity;
	}

	public void tick() {
		if (lookAt == null) {
			return;
		}
		double dx = lookAt.m_20185_() - mob.m_20185_();
		double dy = lookAt.m_20186_() - mob.m_20186_();
		double dz = lookAt.m_20189_() - mob.m_20189_();
		mob.setYHeadRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
		mob.setRot(mob.m_146908_(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
		lookAt = null;
	}
}
