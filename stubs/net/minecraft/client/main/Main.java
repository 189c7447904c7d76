// Stand-in for the game's part of a start: loads the mod, makes a small world, uses each spawn egg and plays a while.
package net.minecraft.client.main;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		ModLoader loader = ModLoader.load(Class.forName(args[0]), Dist.CLIENT);
		System.out.println("Loaded " + args[0] + " with entity types " + ForgeRegistries.ENTITY_TYPES.getKeys()
				+ " and items " + ForgeRegistries.ITEMS.getKeys());
		ServerLevel level = new ServerLevel(new RandomSource(1L));
		level.fill(-16, 63, -16, 16, 63, 16, Blocks.STONE);
		level.fill(2, 62, 2, 6, 62, 6, Blocks.STONE);
		level.fill(2, 63, 2, 6, 63, 6, Blocks.WATER);
		Player player = new Player(level);
		player.m_7678_(0.5, 64.0, 0.5, 0.0F, 0.0F);
		level.addFreshEntity(player);
		int x = -6;
		for (Item item : loader.tabContents.get(CreativeModeTabs.f_256731_)) {
			if (item instanceof ForgeSpawnEggItem egg) {
				describe("Spawn egg used: ", egg.useOn(level, new BlockPos(x += 3, 63, -3)));
			}
		}
		for (EntityType<?> type : loader.overworldSpawns) {
			BlockPos spot = new BlockPos(x += 2, 64, 9);
			if (SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, spot, level.m_213780_())) {
				describe("Natural spawn in the overworld: ", type.spawn(level, spot, MobSpawnType.NATURAL));
			}
		}
		for (int tick = 0; tick < 400; tick++) {
			level.tick();
		}
		System.out.println("After 400 ticks:");
		for (Entity entity : level.getEntities()) {
			if (!(entity instanceof Player)) {
				describe("  ", entity);
				System.out.println("    drawn with " + draw(loader.renderers.get(entity.getType()), entity));
			}
		}
		Map<String, Integer> sounds = new TreeMap<>();
		for (SoundEvent sound : level.sounds) {
			sounds.merge(sound.location().toString(), 1, Integer::sum);
		}
		System.out.println("Sounds played: " + sounds);
	}

	private static void describe(String what, Entity entity) {
		System.out.printf("%s%s at (%.1f, %.1f, %.1f)%s%s%n", what, entity.getType(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
				entity instanceof LivingEntity living ? ", health " + living.getHealth() : "", entity.m_20069_() ? ", in water" : "");
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String draw(EntityRendererProvider<?> provider, Entity entity) {
		EntityRenderer<?> renderer = provider.create(new EntityRendererProvider.Context());
		String texture = ((GeoEntityRenderer) renderer).render(entity, 1.0F).texture().toString();
		StringBuilder playing = new StringBuilder(texture + ", shadow " + renderer.getShadowRadius() + ", playing");
		for (AnimationController<?> controller : ((GeoAnimatable) entity).getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
			playing.append(' ').append(controller.getName()).append('=')
					.append(controller.getCurrentRawAnimation() == null ? "nothing" : controller.getCurrentRawAnimation().getAnimationNames());
		}
		return playing.toString();
	}
}
