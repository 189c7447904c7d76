// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static final SoundEvent STEP = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.stone.step"));

	protected final RandomSource f_19796_;
	protected final SynchedEntityData f_19804_ = new SynchedEntityData();
	public int f_19797_;
	public boolean f_19862_;
	private final EntityType<?> type;
	private final Level level;
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean onGround;
	private float maxUpStep = 0.6F;
	private double walked;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.f_19796_ = level.m_213780_();
		this.m_8097_();
	}

	protected void m_8097_() {
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public RandomSource m_217043_() {
		return f_19796_;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void setRot(float yRot, float xRot) {
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public BlockPos m_20183_() {
		return BlockPos.containing(x, y, z);
	}

	public AABB m_20191_() {
		double half = type.getWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	public double m_20280_(Entity other) {
		double dx = x - other.x;
		double dy = y - other.y;
		double dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_19920_(float amount, Vec3 input) {
		double length = input.lengthSqr();
		if (length < 1.0E-7) {
			return;
		}
		Vec3 scaled = input.m_82490_(amount / (length > 1.0 ? Math.sqrt(length) : 1.0));
		double sin = Math.sin(Math.toRadians(yRot));
		double cos = Math.cos(Math.toRadians(yRot));
		deltaMovement = deltaMovement.m_82520_(scaled.x * cos - scaled.z * sin, scaled.y, scaled.z * cos + scaled.x * sin);
	}

	public void m_6478_(MoverType moverType, Vec3 motion) {
		AABB start = m_20191_();
		AABB box = slide(start, motion);
		if (onGround && maxUpStep > 0 && blocked(start, box, motion, 0) | blocked(start, box, motion, 2)) {
			AABB raised = start.move(0, level.clip(start, 1, maxUpStep), 0);
			AABB stepped = slide(raised, new Vec3(motion.x, 0, motion.z));
			stepped = stepped.move(0, level.clip(stepped, 1, start.minY - stepped.minY), 0);
			if (horizontalSqr(start, stepped) > horizontalSqr(start, box) + 1.0E-7) {
				box = stepped;
			}
		}
		boolean blockedX = blocked(start, box, motion, 0);
		boolean blockedY = blocked(start, box, motion, 1);
		boolean blockedZ = blocked(start, box, motion, 2);
		f_19862_ = blockedX || blockedZ;
		onGround = blockedY && motion.y < 0 || box.minY > start.minY && motion.y <= 0;
		deltaMovement = new Vec3(blockedX ? 0 : deltaMovement.x, blockedY ? 0 : deltaMovement.y, blockedZ ? 0 : deltaMovement.z);
		double before = walked;
		walked += Math.sqrt(horizontalSqr(start, box));
		x = (box.minX + box.maxX) / 2.0;
		y = box.minY;
		z = (box.minZ + box.maxZ) / 2.0;
		if (onGround && (int) walked > (int) before) {
			BlockPos below = m_20183_().m_7495_();
			m_7355_(below, level.m_8055_(below));
		}
	}

	private AABB slide(AABB box, Vec3 motion) {
		box = box.move(0, level.clip(box, 1, motion.y), 0);
		box = box.move(level.clip(box, 0, motion.x), 0, 0);
		return box.move(0, 0, level.clip(box, 2, motion.z));
	}

	private static boolean blocked(AABB start, AABB end, Vec3 motion, int axis) {
		double wanted = axis == 0 ? motion.x : axis == 1 ? motion.y : motion.z;
		return Math.abs(end.min(axis) - start.min(axis) - wanted) > 1.0E-7;
	}

	private static double horizontalSqr(AABB start, AABB end) {
		double dx = end.minX - start.minX;
		double dz = end.minZ - start.minZ;
		return dx * dx + dz * dz;
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		setRot(yRot, xRot);
	}

	public boolean m_20096_() {
		return onGround;
	}

	public boolean m_20069_() {
		return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
	}

	public boolean m_20072_() {
		return m_20069_();
	}

	public boolean m_20159_() {
		return false;
	}

	public boolean m_6109_() {
		return !level.f_46443_;
	}

	public void m_8119_() {
		f_19797_++;
	}

	/**
	 * Writes only the UUID and subclass data; the game's save also writes position, motion,
	 * rotation, air and more.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putUUID("UUID", uuid);
		m_7380_(tag);
		return tag;
	}

	/**
	 * A tag with no UUID sets it to null here, while the game keeps the old UUID and also reads
	 * position and motion.
	 */
	public void load(CompoundTag tag) {
		uuid = tag.getUUID("UUID");
		m_7378_(tag);
	}

	public void m_7380_(CompoundTag tag) {
	}

	public void m_7378_(CompoundTag tag) {
	}

	/**
	 * Volume and pitch are dropped and only the event is recorded, where the game plays it at the
	 * entity's position with both.
	 */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (sound != null) {
			level.playSound(this, sound);
		}
	}

	/**
	 * Every block gives the stone step sound here; the game takes the step sound from the block
	 * state's sound type.
	 */
	protected void m_7355_(BlockPos pos, BlockState state) {
		m_5496_(STEP, 0.15F, 1.0F);
	}

	public boolean m_6084_() {
		return true;
	}

	public boolean m_5833_() {
		return false;
	}

	public int m_6062_() {
		return 300;
	}

	public void m_274367_(float maxUpStep) {
		this.maxUpStep = maxUpStep;
	}
}
