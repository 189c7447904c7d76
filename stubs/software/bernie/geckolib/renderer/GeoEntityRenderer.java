// Stand-in for GeckoLib 4.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	private final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() {
		return model;
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}

	@SuppressWarnings("unchecked")
	public RenderType render(T entity, float partialTick) {
		model.bakeModel(model.getModelResource(entity));
		ResourceLocation texture = model.getTextureResource(entity);
		ResourceManager.read(ResourceManager.asset(texture));
		ResourceLocation animationFile = model.getAnimationResource(entity);
		JsonObject animations = ResourceManager.json(ResourceManager.asset(animationFile)).getAsJsonObject("animations");
		boolean moving = entity.m_20184_().horizontalDistanceSqr() > 1.0E-6;
		for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().values()) {
			((AnimationController<T>) controller).process(new AnimationState<>(moving));
			RawAnimation current = controller.getCurrentRawAnimation();
			if (current != null && !current.getAnimationNames().stream().allMatch(animations::has)) {
				// Throws when a chosen animation is absent from the file, where GeckoLib logs a
				// warning instead.
				throw new IllegalStateException(animationFile + " lacks one of " + current.getAnimationNames());
			}
		}
		AnimationState<T> state = new AnimationState<>(moving);
		float netHeadYaw = entity instanceof LivingEntity living ? living.getYHeadRot() - entity.m_146908_() : 0.0F;
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(netHeadYaw, entity.m_146909_()));
		// Passes instance id 0, where GeckoLib passes the entity's own id.
		model.setCustomAnimations(entity, 0, state);
		return getRenderType(entity, texture, null, partialTick);
	}
}
