/*
 * Loads the mod once through ModLoader for the client side and builds ServerLevel worlds for the
 * tests. A test calls world first, then places mobs and players on the slab at y 64 with add,
 * player or tamed, and then advances the level with tick; rolling fixes every m_188503_ answer so
 * that chance outcomes can be asserted.
 */
package com.selnedor.platapus;

import com.selnedor.platapus.entity.PlatapusEntity;
import com.selnedor.platapus.registry.ModEntityTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once, as the game does, and builds worlds of stone ground whose top is y = 64.
 */
public final class Game {
	/**
	 * Static initialisation runs load before any helper, so every test class that touches Game
	 * shares the same loaded mod.
	 */
	public static final ModLoader LOADER = load();

	private Game() {
	}

	private static ModLoader load() {
		try {
			return ModLoader.load(PlatapusMod.class, Dist.CLIENT);
		} catch (Exception e) {
			// Wrapping the failure as unchecked lets the static initialiser throw, and a failed
			// load then shows up as Game failing to initialise.
			throw new IllegalStateException(e);
		}
	}

	public static ServerLevel world() {
		return world(new RandomSource(7L));
	}

	public static ServerLevel world(RandomSource random) {
		ServerLevel level = new ServerLevel(random);
		// One stone layer at y 63 from -40 to 40 on x and z, 81 by 81 blocks; beyond 40 on either
		// axis there is no ground.
		level.fill(-40, 63, -40, 40, 63, 40, Blocks.STONE);
		return level;
	}

	/**
	 * Every m_188503_ roll answers value, so each one-in-n check is decided.
	 */
	public static RandomSource rolling(int value) {
		return new RandomSource(7L) {
			@Override
			public int m_188503_(int bound) {
				// Clamped to bound - 1 so the answer stays in range: rolling(999) against a bound
				// of 30 answers 29, while rolling(0) answers 0 for any bound.
				return Math.min(value, bound - 1);
			}
		};
	}

	public static <T extends Entity> T add(EntityType<T> type, Level level, double x, double z) {
		T entity = type.m_20615_(level);
		entity.m_7678_(x, 64.0, z, 0.0F, 0.0F);
		level.addFreshEntity(entity);
		return entity;
	}

	public static Player player(Level level, double x, double z) {
		Player player = new Player(level);
		player.m_7678_(x, 64.0, z, 0.0F, 0.0F);
		level.addFreshEntity(player);
		return player;
	}

	public static PlatapusEntity tamed(Level level, Player owner, double x, double z) {
		PlatapusEntity platapus = add(ModEntityTypes.PLATAPUS.get(), level, x, z);
		platapus.m_21828_(owner);
		return platapus;
	}

	public static void tick(Level level, int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
		}
	}
}
