/*
 * Draws snail entities through GeckoLib using SnailModel; the constructor sets the inherited field
 * f_114477_ to 0.18, and the render type comes from RenderType.m_110458_ applied to the texture.
 */
package com.selnedor.platapus.client.renderer;

import com.selnedor.platapus.client.model.SnailModel;
import com.selnedor.platapus.entity.SnailEntity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SnailRenderer extends GeoEntityRenderer<SnailEntity> {
	public SnailRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SnailModel());
		this.f_114477_ = 0.18F;
	}

	@Override
	public RenderType getRenderType(SnailEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}
}
