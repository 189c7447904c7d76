/*
 * Draws the platapus with GeckoLib's GeoEntityRenderer and a PlatapusModel, and sets f_114477_ to
 * 0.32F in the constructor.
 */
package com.selnedor.platapus.client.renderer;

import com.selnedor.platapus.client.model.PlatapusModel;
import com.selnedor.platapus.entity.PlatapusEntity;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PlatapusRenderer extends GeoEntityRenderer<PlatapusEntity> {
	public PlatapusRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PlatapusModel());
		// Half the platapus's 0.65 width, as the snail's 0.18F and the larva's 0.12F are half of
		// theirs.
		this.f_114477_ = 0.32F;
	}

	@Override
	public RenderType getRenderType(PlatapusEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// The animatable, buffer source and partial tick are ignored, so the texture passed in is
		// the only input to RenderType.m_110458_.
		return RenderType.m_110458_(texture);
	}
}
