// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

/**
 * Reads classpath files statically; the game's ResourceManager is an interface over loaded
 * resource packs.
 */
public final class ResourceManager {
	private ResourceManager() {
	}

	public static String asset(ResourceLocation location) {
		return "assets/" + location.namespace() + "/" + location.path();
	}

	public static String read(String path) {
		try (InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalStateException("Missing resource: " + path);
			}
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static JsonObject json(String path) {
		return JsonParser.parseString(read(path)).getAsJsonObject();
	}
}
