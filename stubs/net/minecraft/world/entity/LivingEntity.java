// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	public boolean f_20899_;
	public float yya;
	public float zza;
	private final AttributeSupplier attributes;
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	private float health;
	private float speed;
	private float yHeadRot;
	private int airSupply;
	@Nullable
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	@Nullable
	private LivingEntity lastHurtMob;
	private int lastHurtMobTimestamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.getSupplier(type);
		if (this.attributes == null) {
			throw new IllegalStateException("No attributes registered for " + type);
		}
		this.health = (float) getAttributeValue(Attributes.f_22276_);
		this.airSupply = m_6062_();
	}

	public double getAttributeValue(Attribute attribute) {
		return attributes.getValue(attribute);
	}

	public float getHealth() {
		return health;
	}

	public int getAirSupply() {
		return airSupply;
	}

	public float getYHeadRot() {
		return yHeadRot;
	}

	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (lastHurtByMob != null && f_19797_ - lastHurtByMobTimestamp > 100) {
			lastHurtByMob = null;
		}
		if (m_21224_()) {
			return;
		}
		BlockPos eyes = BlockPos.containing(m_20185_(), m_20186_() + getType().getHeight() * 0.85, m_20189_());
		if (m_9236_().m_6425_(eyes).m_205070_(FluidTags.f_13131_)) {
			airSupply = m_7302_(airSupply);
			if (airSupply <= -20) {
				airSupply = 0;
				m_6469_(new DamageSource(null), 2.0F);
			}
		} else {
			airSupply = m_6062_();
		}
		m_8107_();
	}

	protected int m_7302_(int air) {
		return air - 1;
	}

	public void m_8107_() {
		if (f_20899_ && m_20096_()) {
			m_6135_();
		}
		if (!m_9236_().f_46443_) {
			serverAiStep();
		}
		m_7023_(new Vec3(0, yya, zza));
	}

	protected void serverAiStep() {
	}

	public void m_7023_(Vec3 input) {
		if (m_20069_()) {
			m_19920_(0.02F, input);
			m_6478_(MoverType.SELF, m_20184_());
			m_20256_(m_20184_().m_82490_(0.8).m_82520_(0, -0.005, 0));
			return;
		}
		// Airborne steering uses a fifth of the speed here, where the game uses a separate small
		// flying speed.
		m_19920_(m_20096_() ? m_6113_() : m_6113_() * 0.2F, input);
		m_6478_(MoverType.SELF, m_20184_());
		Vec3 motion = m_20184_();
		// Fixed for every block, where the game multiplies by the friction of the block
		// underneath.
		double friction = m_20096_() ? 0.546 : 0.91;
		m_20256_(new Vec3(motion.x * friction, (motion.y - 0.08) * 0.98, motion.z * friction));
	}

	public float m_6113_() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	protected void m_6135_() {
		m_20256_(new Vec3(m_20184_().x, 0.42, m_20184_().z));
	}

	/**
	 * Each call removes the full amount; the game's version also applies armor and effects and
	 * gives a short invulnerable window after a hit.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_21224_()) {
			return false;
		}
		health = Math.max(0.0F, health - amount);
		if (source.m_7639_() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTimestamp = f_19797_;
			attacker.lastHurtMob = this;
			attacker.lastHurtMobTimestamp = attacker.f_19797_;
		}
		m_5496_(m_21224_() ? m_5592_() : m_7975_(source), 1.0F, 1.0F);
		return true;
	}

	public boolean m_21224_() {
		return health <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !m_21224_();
	}

	@Nullable
	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	@Nullable
	public LivingEntity getLastHurtMob() {
		return lastHurtMob;
	}

	public int getLastHurtMobTimestamp() {
		return lastHurtMobTimestamp;
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return hands[hand.ordinal()];
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		hands[hand.ordinal()] = stack;
	}

	public boolean m_6162_() {
		return false;
	}

	@Nullable
	protected SoundEvent m_7975_(DamageSource source) {
		return null;
	}

	@Nullable
	protected SoundEvent m_5592_() {
		return null;
	}

	public int m_213860_() {
		return 0;
	}
}
