/*
 * GeckoLib model for the larva: it returns the same geometry, texture and animation files for
 * every larva instance, ignoring the entity passed in. The paths resolve under the mod's
 * namespace, so they must match the asset files.
 */
package com.selnedor.platapus.client.model;

import com.selnedor.platapus.PlatapusMod;
import com.selnedor.platapus.entity.LarvaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LarvaModel extends GeoModel<LarvaEntity> {
	private static final ResourceLocation MODEL = new ResourceLocation(PlatapusMod.MOD_ID, "geo/larva.geo.json");
	private static final ResourceLocation TEXTURE = new ResourceLocation(PlatapusMod.MOD_ID, "textures/entity/larva.png");
	private static final ResourceLocation ANIMATION = new ResourceLocation(PlatapusMod.MOD_ID, "animations/larva.animation.json");

	@Override
	public ResourceLocation getModelResource(LarvaEntity animatable) {
		return MODEL;
	}

	@Override
	public ResourceLocation getTextureResource(LarvaEntity animatable) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getAnimationResource(LarvaEntity animatable) {
		return ANIMATION;
	}
}
