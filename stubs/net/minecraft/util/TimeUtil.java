// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public final class TimeUtil {
	private TimeUtil() {
	}

	public static UniformInt m_145020_(int minSeconds, int maxSeconds) {
		return new UniformInt(minSeconds * 20, maxSeconds * 20);
	}
}
