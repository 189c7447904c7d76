// Stand-in for GeckoLib 4.
package software.bernie.geckolib.core.state;

/**
 * Rotation only; GeckoLib's also stores position and scale.
 */
public class BoneSnapshot {
	protected float rotX;
	protected float rotY;
	protected float rotZ;

	public BoneSnapshot(float rotX, float rotY, float rotZ) {
		this.rotX = rotX;
		this.rotY = rotY;
		this.rotZ = rotZ;
	}

	public float getRotX() {
		return rotX;
	}

	public float getRotY() {
		return rotY;
	}

	public float getRotZ() {
		return rotZ;
	}
}
