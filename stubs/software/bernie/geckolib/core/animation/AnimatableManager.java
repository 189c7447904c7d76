// Stand-in for GeckoLib 4.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

	public AnimatableManager(GeoAnimatable animatable) {
		animatable.registerControllers(new ControllerRegistrar(controllers));
	}

	public Map<String, AnimationController<?>> getAnimationControllers() {
		return controllers;
	}

	public void tryTriggerAnimation(String controllerName, String animName) {
		// A null controllerName triggers nothing here, whereas GeckoLib then tries every
		// controller.
		AnimationController<?> controller = controllers.get(controllerName);
		if (controller != null) {
			controller.tryTriggerAnimation(animName);
		}
	}

	public static final class ControllerRegistrar {
		private final Map<String, AnimationController<?>> controllers;

		private ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
			this.controllers = controllers;
		}

		public ControllerRegistrar add(AnimationController<?> controller) {
			controllers.put(controller.getName(), controller);
			return this;
		}
	}
}
