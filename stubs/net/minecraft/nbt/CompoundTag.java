// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void m_128405_(String key, int value) {
		values.put(key, value);
	}

	public int m_128451_(String key) {
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(values.get(key));
	}

	public void putUUID(String key, UUID value) {
		values.put(key, value);
	}

	/**
	 * A missing key gives null here, where the game's getUUID fails instead of returning null.
	 */
	@Nullable
	public UUID getUUID(String key) {
		return values.get(key) instanceof UUID value ? value : null;
	}
}
