// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	/**
	 * Minecraft's constructor also takes server and dimension data.
	 */
	public ServerLevel(RandomSource random) {
		super(false, random);
	}
}
