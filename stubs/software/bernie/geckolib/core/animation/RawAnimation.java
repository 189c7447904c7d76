// Stand-in for GeckoLib 4.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<String> animationNames = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenLoop(String animationName) {
		animationNames.add(animationName);
		return this;
	}

	public RawAnimation thenPlay(String animationName) {
		// Like thenPlayAndHold, drops the loop type GeckoLib stores per stage.
		return thenLoop(animationName);
	}

	public RawAnimation thenPlayAndHold(String animationName) {
		return thenLoop(animationName);
	}

	public List<String> getAnimationNames() {
		return animationNames;
	}
}
