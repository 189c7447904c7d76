// Stand-in for GeckoLib 4.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
	private final Map<String, GeoBone> bones = new HashMap<>();

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}

	public Optional<GeoBone> getBone(String name) {
		return Optional.ofNullable(bones.get(name));
	}

	/**
	 * Re-parses the model JSON and rebuilds every bone on each call, whereas GeckoLib bakes models
	 * once into a cache at resource reload.
	 */
	public void bakeModel(ResourceLocation location) {
		bones.clear();
		JsonObject json = ResourceManager.json(ResourceManager.asset(location));
		for (JsonElement geometry : json.getAsJsonArray("minecraft:geometry")) {
			for (JsonElement element : geometry.getAsJsonObject().getAsJsonArray("bones")) {
				JsonObject bone = element.getAsJsonObject();
				JsonArray rotation = bone.getAsJsonArray("rotation");
				float[] radians = new float[3];
				for (int axis = 0; rotation != null && axis < 3; axis++) {
					radians[axis] = (float) Math.toRadians(rotation.get(axis).getAsFloat());
				}
				bones.put(bone.get("name").getAsString(), new GeoBone(radians[0], radians[1], radians[2]));
			}
		}
	}
}
