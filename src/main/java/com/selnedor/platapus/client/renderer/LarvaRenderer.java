/*
 * Draws larva entities through GeckoLib using LarvaModel; the constructor sets the inherited field
 * f_114477_ to 0.12, and the render type comes from RenderType.m_110458_ applied to the texture.
 */
package com.selnedor.platapus.client.renderer;

import com.selnedor.platapus.client.model.LarvaModel;
import com.selnedor.platapus.entity.LarvaEntity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LarvaRenderer extends GeoEntityRenderer<LarvaEntity> {
	public LarvaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LarvaModel());
		this.f_114477_ = 0.12F;
	}

	@Override
	public RenderType getRenderType(LarvaEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}
}
