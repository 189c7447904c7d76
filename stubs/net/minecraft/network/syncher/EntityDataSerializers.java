// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	/**
	 * Empty here, while Minecraft's serializer writes and reads the value.
	 */
	public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>();

	private EntityDataSerializers() {
	}
}
