// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
	private ResourceManager() {
	}

	public static String asset(ResourceLocation location) {
		return "assets/" + location.namespace() + "/" + location.path();
	}

	public static InputStream open(String path) {
		InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			throw new IllegalStateException("Missing resource: " + path);
		}
		return in;
	}

	public static JsonObject json(String path) {
		try (Reader reader = new InputStreamReader(open(path), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
