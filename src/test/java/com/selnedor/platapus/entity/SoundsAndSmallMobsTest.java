/*
 * Exercises the platapus, snail and larva mobs and their two items in small built worlds. It
 * counts the registered sounds each mob plays while walking, idling, swimming, being hit and
 * dying. It checks snail motion in water and against a wall, and checks that a larva refuses food
 * but still wanders. Each test makes a fresh level through the Game helpers and reads what was
 * played from that level's sounds list.
 */
package com.selnedor.platapus.entity;

import static com.selnedor.platapus.Game.add;
import static com.selnedor.platapus.Game.player;
import static com.selnedor.platapus.Game.tick;
import static com.selnedor.platapus.Game.world;
import static com.selnedor.platapus.registry.ModEntityTypes.LARVA;
import static com.selnedor.platapus.registry.ModEntityTypes.PLATAPUS;
import static com.selnedor.platapus.registry.ModEntityTypes.SNAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnedor.platapus.registry.ModItems;
import com.selnedor.platapus.registry.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class SoundsAndSmallMobsTest {
	/**
	 * Compares by SoundEvent equality, so any recorded event with the same location as the
	 * registered one counts; the result is how often it was played in this level.
	 */
	private static long played(Level level, RegistryObject<SoundEvent> sound) {
		return level.sounds.stream().filter(sound.get()::equals).count();
	}

	@Test
	void aPlatapusSoundsAmbientIdleStepHurtAndDeath() {
		ServerLevel level = world();
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		// Moving 1.5 along x with a small downward part keeps the mob on the ground while its
		// walked distance passes a whole block, which the step count below relies on.
		platapus.m_6478_(MoverType.SELF, new Vec3(1.5, -0.1, 0));
		// The expected counts below fit this 240-tick span: two ambient sounds, one idle sound,
		// and no swim sound on dry ground.
		tick(level, 240);
		Player player = player(level, 3, 0);
		// The attack must leave the platapus alive, giving the one hurt sound, and the 100-point
		// hit that follows kills it, giving the one death sound.
		player.attack(platapus);
		platapus.m_6469_(new DamageSource(player), 100.0F);
		assertTrue(played(level, ModSounds.PLATAPUS_STEP) > 0);
		assertEquals(List.of(2L, 1L, 0L, 1L, 1L), List.of(played(level, ModSounds.PLATAPUS_AMBIENT), played(level, ModSounds.PLATAPUS_IDLE),
				played(level, ModSounds.PLATAPUS_SWIM), played(level, ModSounds.PLATAPUS_HURT), played(level, ModSounds.PLATAPUS_DEATH)));
	}

	@Test
	void swimSoundsComeEverySeventyTicksInWaterAndIdleOnesOnlyWithNoTarget() {
		ServerLevel pool = world();
		// A stone shell with an 11 by 11 water pool, five blocks deep, inside; the platapus spawns
		// at its centre.
		pool.fill(-6, 63, -6, 6, 69, 6, Blocks.STONE);
		pool.fill(-5, 64, -5, 5, 68, 5, Blocks.WATER);
		add(PLATAPUS.get(), pool, 0, 0);
		// At 69 ticks there is no swim sound yet; the 71 more below make 140 ticks, two
		// seventy-tick periods, so exactly two swim sounds and, while in water, no idle one.
		tick(pool, 69);
		assertEquals(0L, played(pool, ModSounds.PLATAPUS_SWIM));
		tick(pool, 71);
		assertEquals(List.of(2L, 0L), List.of(played(pool, ModSounds.PLATAPUS_SWIM), played(pool, ModSounds.PLATAPUS_IDLE)));
		ServerLevel pit = world();
		// Stone two blocks high around one cleared column makes a pit that holds the platapus in
		// place.
		pit.fill(-1, 64, -1, 1, 65, 1, Blocks.STONE);
		pit.fill(0, 64, 0, 0, 65, 0, Blocks.AIR);
		// The player ten blocks away is passed to m_6710_ before ticking; 220 ticks with it set
		// must give no idle sound.
		add(PLATAPUS.get(), pit, 0.5, 0.5).m_6710_(player(pit, 10, 0));
		tick(pit, 220);
		assertEquals(0L, played(pit, ModSounds.PLATAPUS_IDLE));
	}

	@Test
	void snailsAndLarvaeSoundHurtAndDeathButNoSteps() {
		ServerLevel level = world();
		Player player = player(level, 3, 0);
		// Each mob walks 2.5 blocks, is attacked, then takes a 100-point hit, and all sounds go
		// into one shared list.
		for (Animal mob : List.of(add(SNAIL.get(), level, 0, 0), add(LARVA.get(), level, 0, 2))) {
			mob.m_6478_(MoverType.SELF, new Vec3(2.5, -0.1, 0));
			player.attack(mob);
			mob.m_6469_(new DamageSource(player), 100.0F);
		}
		// An exact list: hurt then death for each mob in spawn order, so any step or other sound
		// from the walk would fail the test.
		assertEquals(List.of(ModSounds.SNAIL_HURT.get(), ModSounds.SNAIL_DEATH.get(), ModSounds.LARVA_HURT.get(), ModSounds.LARVA_DEATH.get()), level.sounds);
	}

	@Test
	void aSnailCreepsSlowlyInWaterAndClimbsWallsOnlyOutOfIt() {
		ServerLevel level = world();
		// A stone wall two high at x = 2 from z = -1 to 4, and a water row at z = 3 from x = -5 to
		// 1 that runs up to the wall.
		level.fill(2, 64, -1, 2, 65, 4, Blocks.STONE);
		level.fill(-5, 64, 3, 1, 64, 3, Blocks.WATER);
		SnailEntity drifter = add(SNAIL.get(), level, -3.5, 3.5);
		// In water a forward input of 1 must give a z speed of 0.012 times 0.8, that is 0.0096,
		// with no sinking.
		drifter.m_7023_(new Vec3(0, 0, 1));
		assertEquals(0.0, drifter.m_20184_().y);
		assertEquals(0.012 * 0.8, drifter.m_20184_().z, 1.0E-9);
		// Climber stands on land at x = 1.8 beside the wall, swimmer at the same x in the water
		// row, and the free snail far from both as the baseline.
		SnailEntity climber = add(SNAIL.get(), level, 1.8, 0);
		SnailEntity free = add(SNAIL.get(), level, -10, 0);
		SnailEntity swimmer = add(SNAIL.get(), level, 1.8, 3.5);
		for (SnailEntity snail : List.of(climber, free, swimmer)) {
			// Each snail gets the same 0.2 push toward +x and one tick, so only the surroundings
			// differ.
			snail.m_20256_(new Vec3(0.2, 0, 0));
			snail.m_8119_();
		}
		assertTrue(climber.f_19862_ && swimmer.f_19862_);
		// On land the wall gives the climber exactly 0.04 more upward speed than the free snail;
		// in water the swimmer touches the wall yet keeps a vertical speed of 0.
		assertEquals(free.m_20184_().y + 0.04, climber.m_20184_().y, 1.0E-9);
		assertEquals(0.0, swimmer.m_20184_().y);
	}

	@Test
	void aLarvaStrollsButCannotBeFed() {
		ServerLevel level = world();
		Player player = player(level, 2, 0);
		LarvaEntity larva = add(LARVA.get(), level, 0, 0);
		// Both mod items are offered in the main hand; each must be refused with PASS and left at
		// a count of 1.
		for (Item food : List.of(ModItems.LARVA.get(), ModItems.SNAIL.get())) {
			ItemStack stack = new ItemStack(food, 1);
			player.setItemInHand(InteractionHand.MAIN_HAND, stack);
			assertEquals(InteractionResult.PASS, larva.m_6071_(player, InteractionHand.MAIN_HAND));
			assertEquals(1, stack.getCount());
		}
		// After 400 ticks the larva must be more than 0.1 from its spawn point, measured as |x| +
		// |z|.
		tick(level, 400);
		assertTrue(Math.abs(larva.m_20185_()) + Math.abs(larva.m_20189_()) > 0.1);
	}

	@Test
	void theSnailItemIsPoisonousFoodAndBothItemsStackToSixtyFour() {
		FoodProperties food = ModItems.SNAIL.get().getFoodProperties();
		assertEquals(List.of(2, 0.1F, 1), List.of(food.nutrition(), food.saturationModifier(), food.effects().size()));
		// That one effect lasts 200 ticks at amplifier 0, and its chance of 1.0 on the next line
		// means it is applied every time.
		assertEquals(new MobEffectInstance(MobEffects.f_19614_, 200, 0), food.effects().get(0).getKey().get());
		assertEquals(1.0F, food.effects().get(0).getValue());
		assertNull(ModItems.LARVA.get().getFoodProperties());
		assertEquals(List.of(64, 64), List.of(ModItems.SNAIL.get().getMaxStackSize(), ModItems.LARVA.get().getMaxStackSize()));
	}
}
