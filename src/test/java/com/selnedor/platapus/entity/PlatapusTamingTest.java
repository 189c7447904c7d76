/*
 * Drives interaction with a platapus through m_6071_ using items held in the main hand: snails
 * tame, an empty owner's hand toggles sitting, and larvae release a sitting one or start breeding.
 * A long sit followed by a larva release brings a series of hops, which the helper records tick by
 * tick; damage clears both the sitting state and those pending hops. The last tests save and load
 * the entity to check that the variant, the sit count and the anger survive, and which values fall
 * back to defaults.
 */
package com.selnedor.platapus.entity;

import static com.selnedor.platapus.Game.add;
import static com.selnedor.platapus.Game.player;
import static com.selnedor.platapus.Game.rolling;
import static com.selnedor.platapus.Game.tamed;
import static com.selnedor.platapus.Game.tick;
import static com.selnedor.platapus.Game.world;
import static com.selnedor.platapus.registry.ModEntityTypes.PLATAPUS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnedor.platapus.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PlatapusTamingTest {
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

	private static ItemStack hold(Player player, Item item) {
		// Five items each time, so a count of 4 means one was used and 5 means none.
		ItemStack stack = new ItemStack(item, 5);
		player.setItemInHand(HAND, stack);
		return stack;
	}

	@Test
	void aSnailTamesAWildAdultOneTimeInFour() {
		for (int roll : new int[] {0, 1}) {
			ServerLevel level = world(rolling(roll));
			Player player = player(level, 1, 0);
			ItemStack snails = hold(player, ModItems.SNAIL.get());
			PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
			// m_21839_ is set before feeding, so m_21827_ afterwards tells whether a failed roll
			// left it in place.
			platapus.m_21839_(true);
			assertEquals(InteractionResult.CONSUME, platapus.m_6071_(player, HAND));
			assertEquals(4, snails.getCount());
			assertEquals(roll == 0, platapus.m_21824_());
			assertEquals(roll == 0 ? player : null, platapus.m_269323_());
			assertEquals(roll != 0, platapus.m_21827_());
			// One entity event byte for each attempt: 7 when the roll of 0 tames, 6 when the roll
			// of 1 fails.
			assertEquals(List.of((byte) (roll == 0 ? 7 : 6)), level.entityEvents);
		}
	}

	@Test
	void snailTamingSkipsTheClientInstabuildBabiesAndTamedOnes() {
		// On a client level the interaction answers SUCCESS but uses no snail, tames nothing and
		// sends no event.
		Level client = new Level(true, rolling(0));
		Player player = player(client, 1, 0);
		ItemStack snails = hold(player, ModItems.SNAIL.get());
		PlatapusEntity platapus = add(PLATAPUS.get(), client, 0, 0);
		assertEquals(InteractionResult.SUCCESS, platapus.m_6071_(player, HAND));
		assertEquals(5, snails.getCount());
		assertFalse(platapus.m_21824_());
		assertEquals(List.of(), client.entityEvents);

		ServerLevel level = world(rolling(0));
		Player builder = player(level, 1, 0);
		// With f_35937_ set on the builder, the interaction still tames but the stack stays at 5.
		builder.m_150110_().f_35937_ = true;
		ItemStack kept = hold(builder, ModItems.SNAIL.get());
		assertEquals(InteractionResult.CONSUME, add(PLATAPUS.get(), level, 0, 0).m_6071_(builder, HAND));
		assertEquals(5, kept.getCount());

		PlatapusEntity baby = add(PLATAPUS.get(), level, 0, 2);
		baby.m_146762_(-24000);
		assertEquals(InteractionResult.PASS, baby.m_6071_(builder, HAND));
		assertFalse(baby.m_21824_());

		Player other = player(level, 3, 0);
		PlatapusEntity owned = tamed(level, builder, 0, 4);
		hold(other, ModItems.SNAIL.get());
		// Another player's snails get PASS on an owned platapus, and its owner stays the same.
		assertEquals(InteractionResult.PASS, owned.m_6071_(other, HAND));
		assertSame(builder, owned.m_269323_());
	}

	@Test
	void theOwnersEmptyHandTogglesSitAndALarvaReleasesWithoutBeingUsed() {
		ServerLevel level = world();
		Player owner = player(level, 1, 0);
		PlatapusEntity platapus = tamed(level, owner, 0, 0);
		platapus.m_6710_(owner);
		// A target and a path are set up first, so the empty-hand order to sit must clear both.
		platapus.m_21573_().m_26519_(9, 64, 9, 1.0);
		assertEquals(InteractionResult.CONSUME, platapus.m_6071_(owner, HAND));
		assertTrue(platapus.m_21827_());
		assertNull(platapus.m_5448_());
		assertTrue(platapus.m_21573_().m_26571_());
		platapus.m_6071_(owner, HAND);
		assertFalse(platapus.m_21827_());
		// The third toggle sits it again, which gives the larva something to release; the release
		// uses no larva.
		platapus.m_6071_(owner, HAND);
		ItemStack larvae = hold(owner, ModItems.LARVA.get());
		assertEquals(InteractionResult.CONSUME, platapus.m_6071_(owner, HAND));
		assertFalse(platapus.m_21827_());
		assertEquals(5, larvae.getCount());
	}

	private static List<Integer> hopsAfterSitting(int sitTicks, boolean hurt) {
		ServerLevel level = world();
		// A low ceiling cuts each hop short, so only the wait between hops keeps them apart.
		level.fill(-1, 65, -1, 1, 65, 1, Blocks.STONE);
		Player owner = player(level, 3, 0);
		PlatapusEntity platapus = tamed(level, owner, 0, 0);
		// The first empty-hand interaction orders the sit, and the count runs for sitTicks before
		// the larva release.
		platapus.m_6071_(owner, HAND);
		tick(level, sitTicks);
		hold(owner, ModItems.LARVA.get());
		platapus.m_6071_(owner, HAND);
		if (hurt) {
			platapus.m_6469_(new DamageSource(null), 1.0F);
		}
		List<Integer> hops = new ArrayList<>();
		for (int t = 0; t < 120; t++) {
			tick(level, 1);
			// Only an upward speed above 0.4 counts as a hop; the tick index is recorded.
			if (platapus.m_20184_().y > 0.4) {
				hops.add(t);
			}
		}
		return hops;
	}

	@Test
	void aReleaseAfterALongSitBringsFiveHopsAtLeastNineTicksApart() {
		// 3600 ticks of sitting bring five hops at least 9 ticks apart, while 3590 bring none, so
		// the threshold lies between the two.
		List<Integer> hops = hopsAfterSitting(3600, false);
		assertEquals(5, hops.size());
		for (int i = 1; i < hops.size(); i++) {
			assertTrue(hops.get(i) - hops.get(i - 1) >= 9, hops.toString());
		}
		assertEquals(List.of(), hopsAfterSitting(3590, false));
	}

	@Test
	void damageToATamedOneClearsSittingAndPendingHops() {
		// A hit right after the release leaves no hops at all within the 120 ticks.
		assertEquals(List.of(), hopsAfterSitting(3600, true));
		ServerLevel level = world();
		PlatapusEntity platapus = tamed(level, player(level, 3, 0), 0, 0);
		platapus.m_21839_(true);
		platapus.m_21837_(true);
		platapus.m_6469_(new DamageSource(null), 1.0F);
		assertFalse(platapus.m_21827_() || platapus.m_21825_());
	}

	@Test
	void twoTamedStandingPlatapusesFedLarvaeMateAndTheBabyIsTamedWithAFreshVariant() {
		ServerLevel level = world(rolling(0));
		Player owner = player(level, 1, 1);
		PlatapusEntity mother = tamed(level, owner, 0, 0);
		PlatapusEntity father = tamed(level, owner, 2, 0);
		ItemStack larvae = hold(owner, ModItems.LARVA.get());
		assertEquals(InteractionResult.SUCCESS, mother.m_6071_(owner, HAND));
		assertEquals(InteractionResult.SUCCESS, father.m_6071_(owner, HAND));
		// Each parent takes one larva, 5 down to 3, and answers SUCCESS rather than CONSUME.
		assertEquals(3, larvae.getCount());
		tick(level, 80);
		PlatapusEntity baby = (PlatapusEntity) level.getEntities().stream().filter(e -> e instanceof PlatapusEntity p && p.m_6162_()).findFirst().orElseThrow();
		assertSame(owner, baby.m_269323_());
		assertTrue(baby.m_21824_());
		// With every roll at 0, the baby comes out SECRET_AGENT.
		assertEquals(PlatapusVariant.SECRET_AGENT, baby.getVariant());
	}

	@Test
	void theBabyTakesTheOwnerOfTheFirstParentThatHasOneAndSittersDoNotMate() {
		ServerLevel level = world();
		Player owner = player(level, 1, 1);
		PlatapusEntity ownerless = add(PLATAPUS.get(), level, 0, 0);
		ownerless.m_7105_(true);
		PlatapusEntity owned = tamed(level, owner, 2, 0);
		// Breeding on the ownerless side still gives the owned parent's owner to the baby.
		assertEquals(owner.m_20148_(), ownerless.getBreedOffspring(level, owned).m_21805_());
		PlatapusEntity wildBaby = add(PLATAPUS.get(), level, 4, 0).getBreedOffspring(level, ownerless);
		assertFalse(wildBaby.m_21824_());
		owned.m_21839_(true);
		// Once owned is set with m_21839_, m_5957_ and m_7848_ both refuse.
		assertFalse(owned.m_5957_());
		assertFalse(ownerless.m_7848_(owned));
	}

	@Test
	void variantSitCountAndAngerSurviveASaveAndLoad() {
		ServerLevel level = world();
		PlatapusEntity platapus = tamed(level, player(level, 3, 0), 0, 0);
		platapus.setVariant(PlatapusVariant.SECRET_AGENT);
		platapus.m_21839_(true);
		// 50 ticks of sitting, which reappear as OrderedSitTicks after the reload.
		tick(level, 50);
		UUID angryAt = UUID.randomUUID();
		platapus.m_7870_(300);
		platapus.m_6925_(angryAt);
		PlatapusEntity loaded = PLATAPUS.get().m_20615_(level);
		// Saved from one entity and loaded into a fresh one, so only what the tag carries can
		// pass.
		loaded.load(platapus.saveWithoutId(new CompoundTag()));
		assertEquals(PlatapusVariant.SECRET_AGENT, loaded.getVariant());
		assertEquals(50, loaded.saveWithoutId(new CompoundTag()).m_128451_("OrderedSitTicks"));
		assertEquals(300, loaded.m_6784_());
		assertEquals(angryAt, loaded.m_6120_());
	}

	@Test
	void aSitCountLoadedWhileStandingAndAnUnknownVariantFallBack() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_("OrderedSitTicks", 500);
		// A sit count of 500 without the sit state, and variant 7, which no variant matches;
		// loading gives 0 and NORMAL.
		tag.m_128405_("Variant", 7);
		PlatapusEntity loaded = PLATAPUS.get().m_20615_(world());
		loaded.load(tag);
		assertEquals(0, loaded.saveWithoutId(new CompoundTag()).m_128451_("OrderedSitTicks"));
		assertEquals(PlatapusVariant.NORMAL, loaded.getVariant());
	}
}
