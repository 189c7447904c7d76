/*
 * Checks what loading the mod registers (entity types with their sizes, items, sounds, attributes,
 * spawn placements, creative tab contents and renderers) and then how the three mobs enter a
 * world. Spawn checks go through SpawnPlacements.checkSpawnRules on the stone world from Game,
 * with single water blocks placed to probe how far the water search reaches. A last test fixes the
 * random rolls to pin the platapus variant and checks that a natural spawn resets a snail's age.
 */
package com.selnedor.platapus;

import static com.selnedor.platapus.Game.LOADER;
import static com.selnedor.platapus.Game.rolling;
import static com.selnedor.platapus.Game.world;
import static com.selnedor.platapus.registry.ModEntityTypes.LARVA;
import static com.selnedor.platapus.registry.ModEntityTypes.PLATAPUS;
import static com.selnedor.platapus.registry.ModEntityTypes.SNAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnedor.platapus.entity.PlatapusVariant;
import com.selnedor.platapus.entity.SnailEntity;
import com.selnedor.platapus.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.GeckoLib;

class LoadingAndSpawningTest {
	@Test
	void loadingRegistersTypesItemsSoundsAttributesPlacementsTabsAndRenderers() {
		List<EntityType<?>> types = List.of(PLATAPUS.get(), SNAIL.get(), LARVA.get());
		// List.copyOf keeps the key set's iteration order, so renderers must be registered in the
		// order platapus, snail, larva for this to pass.
		assertEquals(types, List.copyOf(LOADER.renderers.keySet()));
		// Width then height for each type: platapus 0.65 by 0.45, snail 0.35 by 0.25, larva 0.25
		// by 0.15.
		assertEquals(List.of(0.65F, 0.45F, 0.35F, 0.25F, 0.25F, 0.15F),
				types.stream().flatMap(type -> List.of(type.getWidth(), type.getHeight()).stream()).toList());
		assertSame(SNAIL.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("platapus", "snail")));
		// Counts every key in the item registry, so any item added anywhere changes this total of
		// five.
		assertEquals(5, ForgeRegistries.ITEMS.getKeys().size());
		// Only sound ids in the platapus namespace are counted; ten are expected.
		assertEquals(10, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(id -> id.namespace().equals("platapus")).count());
		assertEquals(20.0, DefaultAttributes.getSupplier(PLATAPUS.get()).getValue(Attributes.f_22276_));
		assertEquals(6.0, DefaultAttributes.getSupplier(SNAIL.get()).getValue(Attributes.f_22276_));
		assertEquals(2.0, DefaultAttributes.getSupplier(LARVA.get()).getValue(Attributes.f_22276_));
		types.forEach(type -> assertNotNull(SpawnPlacements.get(type)));
		// Order matters: the three spawn eggs must appear in the tab in the same order as the
		// types.
		assertEquals(List.of(ModItems.PLATAPUS_SPAWN_EGG.get(), ModItems.SNAIL_SPAWN_EGG.get(), ModItems.LARVA_SPAWN_EGG.get()),
				LOADER.tabContents.get(CreativeModeTabs.f_256731_));
		assertEquals(List.of(ModItems.SNAIL.get()), LOADER.tabContents.get(CreativeModeTabs.f_256839_));
		assertEquals(List.of(ModItems.LARVA.get()), LOADER.tabContents.get(CreativeModeTabs.f_256968_));
		assertTrue(GeckoLib.isInitialized());
	}

	@Test
	void eachSpawnEggPutsItsOwnMobIntoTheWorld() {
		ServerLevel level = world();
		Map<RegistryObject<?>, RegistryObject<?>> eggs = Map.of(ModItems.PLATAPUS_SPAWN_EGG, PLATAPUS,
				ModItems.SNAIL_SPAWN_EGG, SNAIL, ModItems.LARVA_SPAWN_EGG, LARVA);
		// Map.of has no fixed iteration order, but each egg and type pair is checked on its own,
		// so the order does not matter.
		eggs.forEach((egg, type) -> {
			// Used on the top stone block at y 63, so the mob must end up standing at y 64.
			Entity mob = ((ForgeSpawnEggItem) egg.get()).useOn(level, new BlockPos(0, 63, 0));
			assertSame(type.get(), mob.getType());
			assertTrue(level.getEntities().contains(mob));
			assertEquals(64.0, mob.m_20186_());
		});
	}

	private static boolean maySpawn(EntityType<?> type, ServerLevel level, int x, int y, int z) {
		// The level's own random source is passed in, so any chance inside a spawn rule follows
		// the world's seed.
		return SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(x, y, z), level.m_213780_());
	}

	@Test
	void mobsSpawnNaturallyOnlyOnGroundWithWaterNearAndTheOverworldHasThem() {
		ServerLevel level = world();
		// A single water block at x 8 in the floor itself, one block below the spawn height.
		level.fill(8, 63, 0, 8, 63, 0, Blocks.WATER);
		// At x 1 the water is 7 blocks away and the platapus may spawn; at x 0 it is 8 away and it
		// may not.
		assertTrue(maySpawn(PLATAPUS.get(), level, 1, 64, 0));
		assertFalse(maySpawn(PLATAPUS.get(), level, 0, 64, 0));
		assertTrue(maySpawn(SNAIL.get(), level, 0, 64, 0));
		assertTrue(maySpawn(LARVA.get(), level, 0, 64, 0));
		// The snail is refused 28 blocks from the water, and also at x 8, where the block under it
		// is the water rather than stone.
		assertFalse(maySpawn(SNAIL.get(), level, -20, 64, 0));
		assertFalse(maySpawn(SNAIL.get(), level, 8, 64, 0));
		assertEquals(List.of(PLATAPUS.get(), SNAIL.get(), LARVA.get()), LOADER.overworldSpawns);
	}

	@Test
	void theWaterBoxReachesSevenAcrossAndTwoUpOrDownForThePlatapus() {
		// Offsets from the spawn point at (0, 64, 0): the two opposite corners of a 7 across and 2
		// up or down box pass, while one step past it on x or on y fails, so the box is square
		// rather than round.
		int[][] waterAt = {{7, 2, 7}, {-7, -2, -7}, {8, 0, 0}, {0, 3, 0}, {0, -3, 0}};
		boolean[] allowed = {true, true, false, false, false};
		for (int i = 0; i < waterAt.length; i++) {
			ServerLevel level = world();
			// A fresh world for each case, so water from an earlier case never lingers.
			level.fill(waterAt[i][0], 64 + waterAt[i][1], waterAt[i][2], waterAt[i][0], 64 + waterAt[i][1], waterAt[i][2], Blocks.WATER);
			assertEquals(allowed[i], maySpawn(PLATAPUS.get(), level, 0, 64, 0), "water at " + List.of(waterAt[i][0], waterAt[i][1], waterAt[i][2]));
		}
	}

	@Test
	void aSpawnedPlatapusIsOneTimeInThirtyASecretAgentAndASpawnedSnailIsAdult() {
		BlockPos pos = new BlockPos(0, 64, 0);
		// With every roll at 0 the one-in-thirty check passes and a natural spawn gives
		// SECRET_AGENT; with every roll at 1 a spawn-egg spawn stays NORMAL.
		assertEquals(PlatapusVariant.SECRET_AGENT, PLATAPUS.get().spawn(world(rolling(0)), pos, MobSpawnType.NATURAL).getVariant());
		assertEquals(PlatapusVariant.NORMAL, PLATAPUS.get().spawn(world(rolling(1)), pos, MobSpawnType.SPAWN_EGG).getVariant());
		ServerLevel level = world();
		SnailEntity snail = SNAIL.get().m_20615_(level);
		// The age is set to -24000 before m_6518_ runs, so the final 0 shows that the natural
		// spawn overwrote it.
		snail.m_146762_(-24000);
		snail.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
		assertEquals(0, snail.getAge());
	}
}
