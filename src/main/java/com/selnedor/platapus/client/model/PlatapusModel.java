/*
 * Gives GeckoLib the platapus geometry, texture and animation, switching geometry and texture to
 * the fedora files when isSecretAgent() is true. Each frame setCustomAnimations adds the entity's
 * head pitch and yaw to the rest rotation of two bones, so the head follows where the entity
 * looks.
 */
package com.selnedor.platapus.client.model;

import com.selnedor.platapus.PlatapusMod;
import com.selnedor.platapus.entity.PlatapusEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class PlatapusModel extends GeoModel<PlatapusEntity> {
	/**
	 * Degrees to radians, pi / 180; bone rotations are set in radians.
	 */
	private static final float DEG_TO_RAD = 0.017453292F;

	private static final ResourceLocation MODEL =
			new ResourceLocation(PlatapusMod.MOD_ID, "geo/platapus.geo.json");
	private static final ResourceLocation FEDORA_MODEL =
			new ResourceLocation(PlatapusMod.MOD_ID, "geo/platapusfedora.geo.json");
	private static final ResourceLocation TEXTURE =
			new ResourceLocation(PlatapusMod.MOD_ID, "textures/entity/platapus.png");
	private static final ResourceLocation FEDORA_TEXTURE =
			new ResourceLocation(PlatapusMod.MOD_ID, "textures/entity/platapusfedora.png");
	private static final ResourceLocation ANIMATION =
			new ResourceLocation(PlatapusMod.MOD_ID, "animations/platapus.animation.json");

	@Override
	public ResourceLocation getModelResource(PlatapusEntity animatable) {
		// The model and texture choices test the same flag so the fedora geometry is always paired
		// with its own texture.
		return animatable.isSecretAgent() ? FEDORA_MODEL : MODEL;
	}

	@Override
	public ResourceLocation getTextureResource(PlatapusEntity animatable) {
		return animatable.isSecretAgent() ? FEDORA_TEXTURE : TEXTURE;
	}

	@Override
	public ResourceLocation getAnimationResource(PlatapusEntity animatable) {
		return ANIMATION;
	}

	@Override
	public void setCustomAnimations(PlatapusEntity animatable, long instanceId, AnimationState<PlatapusEntity> animationState) {
		EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

		// Without entity model data the bones keep whatever the loaded animation set for this
		// frame.
		if (entityData == null) {
			return;
		}

		// Pitch goes through Mth.m_14036_ with -35 and 35, and yaw with -45 and 45, before
		// conversion; for example a yaw of 30 degrees becomes 30 * 0.017453292, about 0.5236
		// radians.
		float headPitchDegrees = Mth.m_14036_(entityData.headPitch(), -35.0F, 35.0F);
		float headYawDegrees = Mth.m_14036_(entityData.netHeadYaw(), -45.0F, 45.0F);

		float headPitch = headPitchDegrees * DEG_TO_RAD;
		float headYaw = headYawDegrees * DEG_TO_RAD;

		// Every axis is rebuilt from the bone's initial snapshot, so the offset does not add up
		// across frames; yaw is subtracted from Z, and a missing bone is skipped.
		getBone("HeadYaw").ifPresent(headYawBone -> {
			headYawBone.setRotX(headYawBone.getInitialSnapshot().getRotX());
			headYawBone.setRotY(headYawBone.getInitialSnapshot().getRotY());
			headYawBone.setRotZ(headYawBone.getInitialSnapshot().getRotZ() - headYaw);
		});

		// Pitch is added on the Head bone's X axis, again starting from its snapshot so values
		// stay bounded frame to frame.
		getBone("Head").ifPresent(head -> {
			head.setRotX(head.getInitialSnapshot().getRotX() + headPitch);
			head.setRotY(head.getInitialSnapshot().getRotY());
			head.setRotZ(head.getInitialSnapshot().getRotZ());
		});
	}
}
