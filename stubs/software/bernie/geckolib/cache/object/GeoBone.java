// Stand-in for GeckoLib 4.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.state.BoneSnapshot;

public class GeoBone extends BoneSnapshot {
	private final BoneSnapshot initialSnapshot;

	public GeoBone(float rotX, float rotY, float rotZ) {
		super(rotX, rotY, rotZ);
		// Fixed at construction; GeckoLib sets it in saveInitialSnapshot.
		this.initialSnapshot = new BoneSnapshot(rotX, rotY, rotZ);
	}

	public BoneSnapshot getInitialSnapshot() {
		return initialSnapshot;
	}

	public void setRotX(float rotX) {
		this.rotX = rotX;
	}

	public void setRotY(float rotY) {
		this.rotY = rotY;
	}

	public void setRotZ(float rotZ) {
		this.rotZ = rotZ;
	}
}
