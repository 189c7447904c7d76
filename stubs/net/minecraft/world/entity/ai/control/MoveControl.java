// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob mob;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;
	protected boolean hasWanted;
	private double speedModifier;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	public void m_6849_(double x, double y, double z, double speedModifier) {
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.speedModifier = speedModifier;
		this.hasWanted = true;
	}

	public void tick() {
		mob.zza = 0.0F;
		if (!hasWanted) {
			return;
		}
		hasWanted = false;
		double dx = wantedX - mob.m_20185_();
		double dz = wantedZ - mob.m_20189_();
		if (dx * dx + dz * dz < 1.0E-6) {
			return;
		}
		// Turns straight to the target in one tick and never jumps, where Minecraft limits turning
		// to 90 degrees a tick.
		mob.setRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, mob.m_146909_());
		float speed = (float) (speedModifier * mob.getAttributeValue(Attributes.f_22279_));
		mob.setSpeed(speed);
		mob.zza = speed;
	}
}
