// Stand-in for Forge 47.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public final class ForgeMod {
	/**
	 * Already filled, unlike Forge's registered object.
	 */
	public static final RegistryObject<Attribute> SWIM_SPEED =
			new RegistryObject<>(new ResourceLocation("forge", "swim_speed"), new Attribute("forge.swim_speed"));

	private ForgeMod() {
	}
}
