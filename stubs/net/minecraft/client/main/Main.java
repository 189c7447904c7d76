// Stand-in for the game's part of a start: loads the mod, makes a small world, uses each spawn egg and plays a while.
package net.minecraft.client.main;

import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class Main {
	private Main() {
	}

	/**
	 * Takes a mod class name as its only argument and runs a windowless 400-tick world, where the
	 * game's main parses launch options and starts the client.
	 */
	public static void main(String[] args) throws Exception {
		ModLoader loader = ModLoader.load(Class.forName(args[0]), Dist.CLIENT);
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
				print(loader, "Spawn egg used: ", egg.useOn(level, new BlockPos(x += 3, 63, -3)));
			}
		}
		for (int tick = 0; tick < 400; tick++) {
			level.tick();
		}
		System.out.println("After 400 ticks:");
		level.getEntities().stream().filter(entity -> !(entity instanceof Player)).forEach(entity -> print(loader, "  ", entity));
		System.out.println("Sounds played: " + level.sounds.stream()
				.collect(Collectors.groupingBy(sound -> sound.location().toString(), TreeMap::new, Collectors.counting())));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void print(ModLoader loader, String what, Entity entity) {
		GeoEntityRenderer renderer = (GeoEntityRenderer) loader.renderers.get(entity.getType()).create(new EntityRendererProvider.Context());
		StringBuilder line = new StringBuilder(String.format("%s%s at (%.1f, %.1f, %.1f)%s, drawn with %s playing", what, entity.getType(),
				entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_20069_() ? " in water" : "", renderer.render(entity, 1.0F).texture()));
		for (AnimationController<?> controller : ((GeoAnimatable) entity).getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
			line.append(' ').append(controller.getCurrentRawAnimation() == null ? "nothing" : controller.getCurrentRawAnimation().getAnimationNames());
		}
		System.out.println(line);
	}
}
