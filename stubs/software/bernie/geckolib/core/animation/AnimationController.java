// Stand-in for GeckoLib 4.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final AnimationStateHandler<T> stateHandler;
	private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
	@Nullable
	private RawAnimation currentAnimation;
	@Nullable
	private RawAnimation triggeredAnimation;

	/**
	 * The animatable and transitionTickTime are ignored, so no blending happens.
	 */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this.name = name;
		this.stateHandler = stateHandler;
	}

	public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
		triggerableAnimations.put(animName, animation);
		return this;
	}

	public void tryTriggerAnimation(String animName) {
		RawAnimation animation = triggerableAnimations.get(animName);
		if (animation != null) {
			triggeredAnimation = animation;
		}
	}

	public String getName() {
		return name;
	}

	@Nullable
	public RawAnimation getCurrentRawAnimation() {
		return currentAnimation;
	}

	public void setAnimation(RawAnimation animation) {
		currentAnimation = animation;
	}

	public void process(AnimationState<T> state) {
		// A trigger overrides the handler for just one process call, whereas GeckoLib holds it
		// until the triggered animation finishes.
		if (triggeredAnimation != null) {
			currentAnimation = triggeredAnimation;
			triggeredAnimation = null;
		} else if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
			currentAnimation = null;
		}
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
