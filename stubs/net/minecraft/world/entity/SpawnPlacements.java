// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

public final class SpawnPlacements {
	private static final Map<EntityType<?>, SpawnPredicate<?>> PREDICATES = new HashMap<>();

	private SpawnPlacements() {
	}

	/**
	 * A second registration for a type replaces the first here, where Minecraft throws on a
	 * duplicate, and no placement type or heightmap is kept.
	 */
	public static <T extends Entity> void register(EntityType<T> type, SpawnPredicate<T> predicate) {
		PREDICATES.put(type, predicate);
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public static <T extends Entity> SpawnPredicate<T> get(EntityType<T> type) {
		return (SpawnPredicate<T>) PREDICATES.get(type);
	}

	public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType,
															 BlockPos pos, RandomSource random) {
		SpawnPredicate<T> predicate = get(type);
		return predicate == null || predicate.test(type, level, spawnType, pos, random);
	}

	public enum Type {
		ON_GROUND
	}

	@FunctionalInterface
	public interface SpawnPredicate<T extends Entity> {
		boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
	}
}
