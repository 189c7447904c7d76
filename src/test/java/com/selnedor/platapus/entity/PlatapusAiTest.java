/*
 * Runs the platapus's goals in the stone world from Game and checks the outcome of each behaviour:
 * following and teleporting to its owner, seeking and swimming in water, taking and dropping
 * targets, baby panic, looking at the owner while sitting, experience and leashing. Tamed
 * platapuses come from Game.tamed, and most checks advance the world by tick and then read the
 * entity's state. Where chance matters, world(rolling(n)) fixes the rolls, so for example anger
 * lengths can be compared exactly.
 */
package com.selnedor.platapus.entity;

import static com.selnedor.platapus.Game.add;
import static com.selnedor.platapus.Game.player;
import static com.selnedor.platapus.Game.rolling;
import static com.selnedor.platapus.Game.tamed;
import static com.selnedor.platapus.Game.tick;
import static com.selnedor.platapus.Game.world;
import static com.selnedor.platapus.registry.ModEntityTypes.LARVA;
import static com.selnedor.platapus.registry.ModEntityTypes.PLATAPUS;
import static com.selnedor.platapus.registry.ModEntityTypes.SNAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnedor.platapus.entity.ai.BabyPanicGoal;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlatapusAiTest {
	@Test
	void aTamedOneFollowsItsOwnerFasterBeyondEightWithWaterCostZeroWhileFollowing() {
		ServerLevel level = world();
		Player owner = player(level, 0, 0);
		// Six blocks away counts as near and ten as far against the eight-block line in the test
		// name.
		PlatapusEntity near = tamed(level, owner, 0, 6);
		PlatapusEntity far = tamed(level, owner, 10, 0);
		// A water malus of 8 is set first, so reading 0 after one tick shows that following
		// changed it.
		far.m_21441_(BlockPathTypes.WATER, 8.0F);
		tick(level, 1);
		// Near: 0.3 times 1.15, that is 0.345; far: a further 1.2 times that, about 0.414.
		assertEquals(0.3 * 1.15, near.m_6113_(), 1.0E-5);
		assertEquals(0.3 * 1.15 * 1.2, far.m_6113_(), 1.0E-5);
		assertEquals(0.0F, far.m_21439_(BlockPathTypes.WATER));
		// Tick until m_20280_ to the owner falls to 4 or below, giving up after 200 ticks.
		for (int t = 0; t < 200 && far.m_20280_(owner) > 4.0; t++) {
			tick(level, 1);
		}
		// One more tick after arriving, so the follow has ended when the malus is read back as 8.
		tick(level, 1);
		assertTrue(far.m_20280_(owner) <= 4.0);
		assertEquals(8.0F, far.m_21439_(BlockPathTypes.WATER));
	}

	private static boolean besideOwner(PlatapusEntity platapus, Player owner) {
		double dx = Math.abs(platapus.m_20185_() - owner.m_20185_());
		double dz = Math.abs(platapus.m_20189_() - owner.m_20189_());
		// A ring around the owner: within 3.5 on both axes but at least 1.5 out on one; dx 2, dz 0
		// passes, while dx 1, dz 1 fails.
		return dx <= 3.5 && dz <= 3.5 && (dx >= 1.5 || dz >= 1.5);
	}

	@Test
	void itTeleportsBesideItsOwnerAtThirtySixOrWhenStuckPastTwentyButNeverOntoLeaves() {
		ServerLevel level = world();
		Player owner = player(level, 0, 0);
		// 36.5 along x against 35.5 along z: only the first teleports within a single tick.
		PlatapusEntity far = tamed(level, owner, 36.5, 0);
		PlatapusEntity nearer = tamed(level, owner, 0, 35.5);
		tick(level, 1);
		assertTrue(besideOwner(far, owner));
		assertFalse(besideOwner(nearer, owner));

		ServerLevel walled = world();
		// A stone wall three high at x 20 spanning the whole floor, which cuts the platapus at x
		// 25 off from its owner at 0.
		walled.fill(20, 64, -40, 20, 66, 40, Blocks.STONE);
		Player walledOwner = player(walled, 0, 0);
		PlatapusEntity stuck = tamed(walled, walledOwner, 25, 0);
		// After 90 ticks it is still behind the wall; within 60 more it has moved to within 5 of
		// the owner.
		tick(walled, 90);
		assertTrue(stuck.m_20185_() > 20.0);
		tick(walled, 60);
		assertTrue(stuck.m_20185_() < 5.0);

		ServerLevel leafy = world();
		// Leaves replace the stone around the owner in an 11 by 11 square, so after one tick the
		// platapus 38 away is still beyond 30.
		leafy.fill(-5, 63, -5, 5, 63, 5, Blocks.OAK_LEAVES);
		Player leafyOwner = player(leafy, 0.5, 0.5);
		PlatapusEntity refused = tamed(leafy, leafyOwner, 38, 0);
		tick(leafy, 1);
		assertTrue(refused.m_20185_() > 30.0);
	}

	@Test
	void onLandItHeadsForWaterWithinTwelveAndSwimsThereWithTheSwimmingControl() {
		ServerLevel level = world();
		// The pool's near edge is at x 12, about 11.5 blocks from the platapus, so it lies within
		// the search reach; the loop allows up to 600 ticks to get there.
		level.fill(12, 63, -1, 14, 63, 1, Blocks.WATER);
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0.5, 0.5);
		for (int t = 0; t < 600 && !platapus.m_20069_(); t++) {
			tick(level, 1);
		}
		assertTrue(platapus.m_20069_());
		// One tick in water before reading the move control, so the switch to swimming has taken
		// effect.
		tick(level, 1);
		assertInstanceOf(SmoothSwimmingMoveControl.class, platapus.m_21566_());
	}

	@Test
	void inWaterItsTravelIsDampedAndItNeverRunsOutOfAir() {
		ServerLevel level = world();
		// A stone box filled with water from y 64 to 68 and capped with stone at y 69, so the
		// platapus stays submerged with no air above.
		level.fill(-6, 63, -6, 6, 69, 6, Blocks.STONE);
		level.fill(-5, 64, -5, 5, 68, 5, Blocks.WATER);
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		platapus.m_20256_(new Vec3(0.1, 0, 0));
		// A single m_7023_ step with no input turns 0.1 into 0.09, a factor of 0.9.
		platapus.m_7023_(Vec3.ZERO);
		assertEquals(0.09, platapus.m_20184_().x, 1.0E-9);
		// 400 submerged ticks later, the air is still at 300 and the health at 20.
		tick(level, 400);
		assertEquals(300, platapus.getAirSupply());
		assertEquals(20.0F, platapus.getHealth());
	}

	@Test
	void aWildOneTurnsOnAPlayerWhoHitsItWithTwentyToThirtyNineSecondsOfAnger() {
		// Rolls 0 and 999 give the lowest and highest anger, 400 and 780 ticks, which at 20 ticks
		// a second is 20 and 39 seconds.
		for (int roll : new int[] {0, 999}) {
			ServerLevel level = world(rolling(roll));
			Player player = player(level, 1, 0);
			PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
			player.attack(platapus);
			assertSame(player, platapus.m_5448_());
			assertEquals(player.m_20148_(), platapus.m_6120_());
			assertEquals(roll == 0 ? 400 : 780, platapus.m_6784_());
		}
		ServerLevel level = world();
		// Players whose m_7500_ or m_5833_ check answers true; a hit from either sets no target
		// and no anger.
		Player creative = new Player(level) {
			@Override
			public boolean m_7500_() {
				return true;
			}
		};
		Player spectator = new Player(level) {
			@Override
			public boolean m_5833_() {
				return true;
			}
		};
		for (Player player : List.of(creative, spectator)) {
			PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
			player.m_7678_(1, 64, 0, 0.0F, 0.0F);
			player.attack(platapus);
			assertNull(platapus.m_5448_());
			assertEquals(0, platapus.m_6784_());
		}
	}

	@Test
	void aWildOneDropsATargetThatIsNotAPlayerIsDeadOrIsOverThirtyTwoBlocksAway() {
		ServerLevel level = world();
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		Player near = player(level, 31, 0);
		Player far = player(level, 33, 0);
		Player dead = player(level, 3, 0);
		dead.m_6469_(new DamageSource(null), 100.0F);
		// At 31 away, 33 away, a snail and a dead player: after one tick only the player at 31 is
		// still the target.
		for (LivingEntity target : List.of(near, far, add(SNAIL.get(), level, 2, 0), dead)) {
			platapus.m_6710_(target);
			tick(level, 1);
			assertEquals(target == near, platapus.m_5448_() == target);
		}
	}

	@Test
	void aTamedOneAttacksWhatHurtsItsOwnerWhatItsOwnerAttacksAndItsOwnAttackers() {
		// Three rounds, each in a fresh world: the horse hurts the owner, the owner hits the
		// horse, or the horse hurts the platapus; every round ends with the horse as the target.
		for (int attack = 0; attack < 3; attack++) {
			ServerLevel level = world();
			Player owner = player(level, 0, 0);
			PlatapusEntity platapus = tamed(level, owner, 2, 0);
			AbstractHorse horse = add(EntityType.HORSE, level, 5, 0);
			if (attack == 0) {
				owner.m_6469_(new DamageSource(horse), 1.0F);
			} else if (attack == 1) {
				owner.attack(horse);
			} else {
				platapus.m_6469_(new DamageSource(horse), 1.0F);
			}
			tick(level, 1);
			assertSame(horse, platapus.m_5448_());
		}
	}

	@Test
	void aTamedOneNeverTurnsOnCreepersGhastsTamedHorsesOrPetsOrPlayersItsOwnerMayNotHarm() {
		ServerLevel level = world();
		Player owner = player(level, 0, 0);
		PlatapusEntity platapus = tamed(level, owner, 2, 0);
		AbstractHorse horse = add(EntityType.HORSE, level, 5, 0);
		Player stranger = player(level, 6, 0);
		// m_7099_ answers false for any player, so when this player is the owner, m_7757_ refuses
		// the stranger.
		Player peaceful = new Player(level) {
			@Override
			public boolean m_7099_(Player other) {
				return false;
			}
		};
		assertTrue(platapus.m_7757_(horse, owner));
		assertTrue(platapus.m_7757_(stranger, owner));
		assertFalse(platapus.m_7757_(stranger, peaceful));
		horse.setTamed(true);
		// A creeper, a ghast, the horse now tamed, and another platapus with the same owner: each
		// hurts both the owner and the platapus, yet none becomes the target.
		for (LivingEntity spared : List.of(add(EntityType.CREEPER, level, 8, 0), add(EntityType.GHAST, level, 12, 0), horse, tamed(level, owner, 16, 0))) {
			assertFalse(platapus.m_7757_(spared, owner));
			owner.m_6469_(new DamageSource(spared), 1.0F);
			platapus.m_6469_(new DamageSource(spared), 1.0F);
			tick(level, 1);
			assertNull(platapus.m_5448_());
		}
	}

	@Test
	void aBabyPanicsWhenHurtAndAnAdultDoesNot() {
		for (boolean baby : new boolean[] {true, false}) {
			ServerLevel level = world();
			PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
			// Age -24000 makes a baby and 0 an adult; only the baby has a BabyPanicGoal running
			// after the hit.
			platapus.m_146762_(baby ? -24000 : 0);
			player(level, 3, 0).attack(platapus);
			tick(level, 1);
			assertEquals(baby, platapus.f_21345_.getRunningGoals().stream().anyMatch(BabyPanicGoal.class::isInstance));
		}
	}

	@Test
	void aSittingTamedOneLooksAtItsOwnerWithinEightBlocks() {
		for (double x : new double[] {7.5, 8.5}) {
			ServerLevel level = world();
			PlatapusEntity platapus = tamed(level, player(level, x, 0), 0, 0);
			platapus.m_21839_(true);
			tick(level, 1);
			// With the owner along +x, a head yaw of -90 means the platapus turned toward it; at
			// 8.5 it stays at 0.
			assertEquals(x < 8 ? -90.0F : 0.0F, platapus.getYHeadRot(), 0.01F);
		}
	}

	@Test
	void experienceIsZeroToTwoForAnAdultOnlyAndItCanBeLeashedUnlessLeashed() {
		// Every roll at 2 gives the adult exactly 2 experience, while the snail, the larva and the
		// platapus at age -1 give 0.
		ServerLevel level = world(rolling(2));
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		assertEquals(2, platapus.m_213860_());
		assertEquals(List.of(0, 0), List.of(add(SNAIL.get(), level, 2, 0).m_213860_(), add(LARVA.get(), level, 4, 0).m_213860_()));
		platapus.m_146762_(-1);
		assertEquals(0, platapus.m_213860_());
		Player player = player(level, 1, 0);
		assertTrue(platapus.m_6573_(player));
		platapus.setLeashedTo(player);
		// m_6573_ is true before the leash is attached and false afterwards.
		assertFalse(platapus.m_6573_(player));
	}
}
