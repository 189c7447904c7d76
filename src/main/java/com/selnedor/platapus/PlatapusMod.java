/*
 * Entry point of the mod: the constructor, run when the loader builds the mod, attaches the
 * entity, item and sound registries to the mod event bus, adds listeners for creative tab
 * contents, entity attributes and spawn placement rules, then initializes GeckoLib. The listeners
 * read registry entries through get() only when their events fire, after the registries are
 * attached. The platapus, snail and larva types are each handled in every listener and in the
 * client renderer hook, so a new creature needs an entry in each place.
 */
package com.selnedor.platapus;

import com.selnedor.platapus.client.renderer.LarvaRenderer;
import com.selnedor.platapus.client.renderer.PlatapusRenderer;
import com.selnedor.platapus.client.renderer.SnailRenderer;
import com.selnedor.platapus.entity.LarvaEntity;
import com.selnedor.platapus.entity.PlatapusEntity;
import com.selnedor.platapus.entity.SnailEntity;
import com.selnedor.platapus.registry.ModEntityTypes;
import com.selnedor.platapus.registry.ModItems;
import com.selnedor.platapus.registry.ModSounds;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;

@Mod(PlatapusMod.MOD_ID)
public final class PlatapusMod {
	/**
	 * Also the namespace of every ResourceLocation built by the model classes, so changing it
	 * changes where their geometry, texture and animation files are looked up.
	 */
	public static final String MOD_ID = "platapus";

	public PlatapusMod(final FMLJavaModLoadingContext context) {
		IEventBus modBus = context.getModEventBus();
		// The three listeners below call get() on entries from these registries, which needs the
		// registries attached to this bus first.
		ModEntityTypes.register(modBus);
		ModItems.register(modBus);
		ModSounds.register(modBus);
		modBus.addListener(this::addCreativeModeTabItems);
		modBus.addListener(this::registerEntityAttributes);
		modBus.addListener(this::registerSpawnPlacements);
		GeckoLib.initialize();
	}

	/**
	 * Each entity type gets the attribute set built by its own class; a type left out here gets no
	 * attributes from this method.
	 */
	private void registerEntityAttributes(EntityAttributeCreationEvent event) {
		event.put(ModEntityTypes.PLATAPUS.get(), PlatapusEntity.createAttributes().m_22265_());
		event.put(ModEntityTypes.SNAIL.get(), SnailEntity.createAttributes().m_22265_());
		event.put(ModEntityTypes.LARVA.get(), LarvaEntity.createAttributes().m_22265_());
	}

	private void addCreativeModeTabItems(BuildCreativeModeTabContentsEvent event) {
		// Tab keys are compared by reference; the three spawn eggs go to the f_256731_ tab, the
		// snail item to f_256839_ and the larva item to f_256968_, and any other tab gets nothing.
		if (event.getTabKey() == CreativeModeTabs.f_256731_) {
			event.m_246326_(ModItems.PLATAPUS_SPAWN_EGG.get());
			event.m_246326_(ModItems.SNAIL_SPAWN_EGG.get());
			event.m_246326_(ModItems.LARVA_SPAWN_EGG.get());
		} else if (event.getTabKey() == CreativeModeTabs.f_256839_) {
			event.m_246326_(ModItems.SNAIL.get());
		} else if (event.getTabKey() == CreativeModeTabs.f_256968_) {
			event.m_246326_(ModItems.LARVA.get());
		}
	}

	/**
	 * All three types use ON_GROUND placement on the MOTION_BLOCKING_NO_LEAVES heightmap with
	 * their own class's check; Operation.OR combines that check with any predicate already
	 * registered for the type, so a spawn passes if either allows it.
	 */
	private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
		event.register(
				ModEntityTypes.PLATAPUS.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				PlatapusEntity::checkPlatapusSpawnRules,
				SpawnPlacementRegisterEvent.Operation.OR);
		event.register(
				ModEntityTypes.SNAIL.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				SnailEntity::checkSnailSpawnRules,
				SpawnPlacementRegisterEvent.Operation.OR);
		event.register(
				ModEntityTypes.LARVA.get(),
				SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				LarvaEntity::checkLarvaSpawnRules,
				SpawnPlacementRegisterEvent.Operation.OR);
	}

	/**
	 * Dist.CLIENT keeps this subscriber from loading on a dedicated server, where the renderer
	 * classes it refers to are not available.
	 */
	@Mod.EventBusSubscriber(modid = PlatapusMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class ClientModEvents {
		private ClientModEvents() {
		}

		@SubscribeEvent
		public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
			event.registerEntityRenderer(ModEntityTypes.PLATAPUS.get(), PlatapusRenderer::new);
			event.registerEntityRenderer(ModEntityTypes.SNAIL.get(), SnailRenderer::new);
			event.registerEntityRenderer(ModEntityTypes.LARVA.get(), LarvaRenderer::new);
		}
	}
}
