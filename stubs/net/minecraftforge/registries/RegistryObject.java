// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	/**
	 * Stores its value; Forge's looks it up in the registry.
	 */
	@Nullable
	private T value;

	public RegistryObject(ResourceLocation id, @Nullable T value) {
		this.id = id;
		this.value = value;
	}

	@Override
	public T get() {
		if (value == null) {
			throw new NullPointerException("Registry Object not present: " + id);
		}
		return value;
	}

	public ResourceLocation getId() {
		return id;
	}

	void set(T value) {
		this.value = value;
	}
}
