/*
 * GeckoLib model for the snail: it returns the same geometry, texture and animation files for
 * every snail instance, ignoring the entity passed in. The paths resolve under the mod's
 * namespace, so they must match the asset files.
 */
package com.selnedor.platapus.client.model;

import com.selnedor.platapus.PlatapusMod;
import com.selnedor.platapus.entity.SnailEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SnailModel extends GeoModel<SnailEntity> {
	private static final ResourceLocation MODEL = new ResourceLocation(PlatapusMod.MOD_ID, "geo/snail.geo.json");
	private static final ResourceLocation TEXTURE = new ResourceLocation(PlatapusMod.MOD_ID, "textures/entity/snail.png");
	private static final ResourceLocation ANIMATION = new ResourceLocation(PlatapusMod.MOD_ID, "animations/snail.animation.json");

	@Override
	public ResourceLocation getModelResource(SnailEntity animatable) {
		return MODEL;
	}

	@Override
	public ResourceLocation getTextureResource(SnailEntity animatable) {
		return TEXTURE;
	}

	@Override
	public ResourceLocation getAnimationResource(SnailEntity animatable) {
		return ANIMATION;
	}
}
