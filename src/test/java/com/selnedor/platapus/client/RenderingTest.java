/*
 * Drives the registered renderers against live mobs and checks the texture, bones, shadow radius
 * and animations they produce. Every helper builds a new renderer from the factory in
 * LOADER.renderers and renders once at partial tick 1.0 before reading a result, so any state the
 * mob holds at that moment shows in the texture, the bones or the animation controllers. The tests
 * change one piece of mob state at a time (variant, head rotation, motion, water, sitting, death,
 * a landed hit) and check what the next render shows.
 */
package com.selnedor.platapus.client;

import static com.selnedor.platapus.Game.add;
import static com.selnedor.platapus.Game.player;
import static com.selnedor.platapus.Game.tick;
import static com.selnedor.platapus.Game.world;
import static com.selnedor.platapus.registry.ModEntityTypes.LARVA;
import static com.selnedor.platapus.registry.ModEntityTypes.PLATAPUS;
import static com.selnedor.platapus.registry.ModEntityTypes.SNAIL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selnedor.platapus.Game;
import com.selnedor.platapus.entity.LarvaEntity;
import com.selnedor.platapus.entity.PlatapusEntity;
import com.selnedor.platapus.entity.PlatapusVariant;
import com.selnedor.platapus.entity.SnailEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RenderingTest {
	@SuppressWarnings("unchecked")
	private static <T extends Entity & GeoAnimatable> GeoEntityRenderer<T> renderer(T entity) {
		// The cast is unchecked; it holds because each registered factory for these types yields a
		// GeoEntityRenderer.
		return (GeoEntityRenderer<T>) Game.LOADER.renderers.get(entity.getType()).create(new EntityRendererProvider.Context());
	}

	private static <T extends Entity & GeoAnimatable> String texture(T entity) {
		return renderer(entity).render(entity, 1.0F).texture().path();
	}

	private static <T extends Entity & GeoAnimatable> String playing(T entity, String controller) {
		// Rendering first is what moves the controllers to the mob's current state; reading
		// without it would show whatever the last render left behind.
		renderer(entity).render(entity, 1.0F);
		RawAnimation current = entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(controller).getCurrentRawAnimation();
		// Null when the controller has nothing playing; otherwise the animation names are joined
		// with commas.
		return current == null ? null : String.join(",", current.getAnimationNames());
	}

	@Test
	void eachRendererDrawsItsMobWithTheVariantsModelAndTurnsTheHead() {
		ServerLevel level = world();
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		platapus.setVariant(PlatapusVariant.SECRET_AGENT);
		// Body yaw 0, pitch 50, head yaw 60: the bones turn less than the input, 45 degrees on the
		// HeadYaw Z axis and 35 on the Head X axis.
		platapus.setRot(0.0F, 50.0F);
		platapus.setYHeadRot(60.0F);
		GeoEntityRenderer<PlatapusEntity> renderer = renderer(platapus);
		assertEquals("textures/entity/platapusfedora.png", renderer.render(platapus, 1.0F).texture().path());
		GeoBone yaw = renderer.getGeoModel().getBone("HeadYaw").orElseThrow();
		GeoBone head = renderer.getGeoModel().getBone("Head").orElseThrow();
		assertEquals(yaw.getInitialSnapshot().getRotZ() - Math.toRadians(45), yaw.getRotZ(), 1.0E-5);
		assertEquals(head.getInitialSnapshot().getRotX() + Math.toRadians(35), head.getRotX(), 1.0E-5);
		// The Fedora bone exists for SECRET_AGENT and is gone after switching to NORMAL, so the
		// same renderer swaps its model by variant.
		assertEquals(true, renderer.getGeoModel().getBone("Fedora").isPresent());
		platapus.setVariant(PlatapusVariant.NORMAL);
		assertEquals("textures/entity/platapus.png", renderer.render(platapus, 1.0F).texture().path());
		assertEquals(Optional.empty(), renderer.getGeoModel().getBone("Fedora"));
		SnailEntity snail = add(SNAIL.get(), level, 3, 0);
		LarvaEntity larva = add(LARVA.get(), level, 6, 0);
		assertEquals(List.of("textures/entity/snail.png", "textures/entity/larva.png"), List.of(texture(snail), texture(larva)));
		// The platapus 0.32 beside the snail's 0.18 and the larva's 0.12.
		assertEquals(List.of(0.32F, 0.18F, 0.12F), List.of(renderer.getShadowRadius(), renderer(snail).getShadowRadius(), renderer(larva).getShadowRadius()));
	}

	@Test
	void animationsFollowEachMobsState() {
		ServerLevel level = world();
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		assertEquals("platapus.animation.idle", playing(platapus, "movement_controller"));
		// Each state is added on top of the ones before (motion, then water, then sitting, then
		// death), so the results rank them: death over sit over swim over walk over idle.
		platapus.m_20256_(new Vec3(0.1, 0, 0));
		assertEquals("platapus.animation.walk", playing(platapus, "movement_controller"));
		// Water placed in the platapus's own block at y 64, not in the floor below it.
		level.fill(0, 64, 0, 0, 64, 0, Blocks.WATER);
		assertEquals("platapus.animation.swim", playing(platapus, "movement_controller"));
		platapus.m_21837_(true);
		assertEquals("platapus.animation.sit", playing(platapus, "movement_controller"));
		platapus.m_6469_(new DamageSource(null), 100.0F);
		assertEquals("platapus.animation.death", playing(platapus, "movement_controller"));
		SnailEntity snail = add(SNAIL.get(), level, 5, 0);
		LarvaEntity larva = add(LARVA.get(), level, 8, 0);
		assertEquals(List.of("snail.animation.idle", "larva.animation.idle"), List.of(playing(snail, "movement_controller"), playing(larva, "movement_controller")));
		// A speed of 0.01 is already enough to leave idle for both the snail and the larva.
		snail.m_20256_(new Vec3(0, 0, 0.01));
		larva.m_20256_(new Vec3(0, 0, 0.01));
		assertEquals(List.of("snail.animation.walk", "larva.animation.crawl"), List.of(playing(snail, "movement_controller"), playing(larva, "movement_controller")));
	}

	@Test
	void attackPlaysOnTheActionControllerWhenAMeleeHitLands() {
		ServerLevel level = world();
		PlatapusEntity platapus = add(PLATAPUS.get(), level, 0, 0);
		Player player = player(level, 1.5, 0);
		// Before any hit, the action controller plays nothing.
		assertNull(playing(platapus, "action_controller"));
		// The hit gives the platapus a target, and the loop ticks until the player loses health,
		// giving up after 40 ticks.
		player.attack(platapus);
		for (int i = 0; i < 40 && player.getHealth() == 20.0F; i++) {
			tick(level, 1);
		}
		// Exactly 4 damage from 20, and the attack then shows on the action controller, not the
		// movement one.
		assertEquals(16.0F, player.getHealth());
		assertEquals("platapus.animation.attack", playing(platapus, "action_controller"));
	}
}
