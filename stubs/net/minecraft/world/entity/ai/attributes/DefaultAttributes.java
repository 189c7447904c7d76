// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public final class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	static {
		// Gives these four types one shared set with attack damage 1, unlike Minecraft's per-type
		// defaults.
		AttributeSupplier vanilla = Mob.m_21552_().m_22268_(Attributes.f_22281_, 1.0).m_22265_();
		for (EntityType<?> type : List.of(EntityType.PLAYER, EntityType.CREEPER, EntityType.GHAST, EntityType.HORSE)) {
			SUPPLIERS.put(type, vanilla);
		}
	}

	private DefaultAttributes() {
	}

	@Nullable
	public static AttributeSupplier getSupplier(EntityType<?> type) {
		return SUPPLIERS.get(type);
	}

	public static void put(EntityType<?> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}
}
