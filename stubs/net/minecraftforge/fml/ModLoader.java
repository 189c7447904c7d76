// Stand-in for Forge 47.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.neoforged.bus.api.Event;

public final class ModLoader {
	public final Map<ResourceKey<CreativeModeTab>, List<Item>> tabContents = new LinkedHashMap<>();
	public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
	public final List<EntityType<?>> overworldSpawns = new ArrayList<>();

	private ModLoader() {
	}

	public static ModLoader load(Class<?> modClass, Dist dist) throws Exception {
		ModLoader loader = new ModLoader();
		String modId = modClass.getAnnotation(Mod.class).value();
		// Checks mods.toml by a plain text match, where Forge parses the TOML file.
		if (!ResourceManager.read("META-INF/mods.toml").contains("modId=\"" + modId + "\"")) {
			throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
		}
		IEventBus bus = new IEventBus();
		modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(bus));
		// Scans only classes nested in the mod class and only those on the MOD bus, whereas Forge
		// finds EventBusSubscriber classes anywhere in the mod and also wires FORGE-bus ones.
		for (Class<?> nested : modClass.getDeclaredClasses()) {
			Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(dist)) {
				subscribe(bus, nested);
			}
		}
		for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
			bus.post(new RegisterEvent(registry));
		}
		bus.post(new EntityAttributeCreationEvent());
		bus.post(new SpawnPlacementRegisterEvent());
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
			loader.tabContents.put(tab, bus.post(new BuildCreativeModeTabContentsEvent(tab)).getItems());
		}
		if (dist == Dist.CLIENT) {
			loader.renderers.putAll(bus.post(new EntityRenderersEvent.RegisterRenderers()).getRenderers());
			checkSounds(modId);
		}
		loader.readOverworldSpawns(modId);
		return loader;
	}

	@SuppressWarnings("unchecked")
	private static void subscribe(IEventBus bus, Class<?> subscriber) {
		for (Method method : subscriber.getDeclaredMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
				bus.addListener((Class<Event>) method.getParameterTypes()[0], event -> {
					try {
						method.invoke(null, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				});
			}
		}
	}

	private static void checkSounds(String modId) throws Exception {
		JsonObject sounds = ResourceManager.json("assets/" + modId + "/sounds.json");
		for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.getKeys()) {
			if (!id.namespace().equals(modId)) {
				continue;
			}
			if (!sounds.has(id.path())) {
				throw new IllegalStateException("sounds.json lacks " + id);
			}
			for (JsonElement sound : sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds")) {
				String[] name = sound.getAsString().split(":", 2);
				ResourceManager.read("assets/" + name[0] + "/sounds/" + name[1] + ".ogg");
			}
		}
	}

	private void readOverworldSpawns(String modId) throws Exception {
		URL folder = ModLoader.class.getClassLoader().getResource("data/" + modId + "/forge/biome_modifier");
		try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
			for (Path file : files.toList()) {
				JsonObject modifier = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
				// Reads biome modifier JSON directly and keeps only add_spawns entries with the
				// literal overworld tag, where Forge decodes modifiers through datapack codecs.
				if (modifier.get("type").getAsString().equals("forge:add_spawns") && modifier.get("biomes").getAsString().equals("#minecraft:is_overworld")) {
					for (JsonElement spawner : modifier.getAsJsonArray("spawners")) {
						String[] id = spawner.getAsJsonObject().get("type").getAsString().split(":", 2);
						overworldSpawns.add(Objects.requireNonNull(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id[0], id[1])), file + " names an unknown entity type"));
					}
				}
			}
		}
	}
}
