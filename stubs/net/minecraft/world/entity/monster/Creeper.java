// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Minecraft's Creeper extends Monster instead.
 */
public class Creeper extends PathfinderMob {
	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}
}
