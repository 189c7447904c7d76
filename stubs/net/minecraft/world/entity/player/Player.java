// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Abilities abilities = new Abilities();

	public Player(Level level) {
		super(EntityType.PLAYER, level);
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public boolean m_7500_() {
		return false;
	}

	public boolean m_7099_(Player other) {
		return true;
	}

	/**
	 * Deals the attribute value as plain damage; Minecraft's Player also applies crits, knockback
	 * and sweeps.
	 */
	public void attack(Entity target) {
		if (target instanceof LivingEntity living) {
			living.m_6469_(new DamageSource(this), (float) getAttributeValue(Attributes.f_22281_));
		}
	}
}
