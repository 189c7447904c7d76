// Stand-in for Forge 47.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
	/**
	 * Ignores the placement type, heightmap and operation, always OR-ing with an earlier
	 * predicate; Forge records type and heightmap.
	 */
	public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
											SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
		SpawnPlacements.SpawnPredicate<T> old = SpawnPlacements.get(type);
		SpawnPlacements.register(type, old == null ? predicate
				: (t, level, spawnType, pos, random) -> old.test(t, level, spawnType, pos, random) || predicate.test(t, level, spawnType, pos, random));
	}

	public enum Operation {
		OR
	}
}
