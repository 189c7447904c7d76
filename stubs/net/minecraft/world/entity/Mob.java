// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
	public final GoalSelector f_21345_ = new GoalSelector();
	public final GoalSelector f_21346_ = new GoalSelector();
	protected MoveControl f_21342_;
	protected PathNavigation f_21344_;
	private final LookControl lookControl;
	private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
	@Nullable
	private LivingEntity target;
	@Nullable
	private Entity leashHolder;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_21342_ = new MoveControl(this);
		this.lookControl = new LookControl(this);
		this.f_21344_ = m_6037_(level);
		if (!level.f_46443_) {
			m_8099_();
		}
	}

	public static AttributeSupplier.Builder m_21552_() {
		// Holds just these three attributes, so a supplier built from it throws when asked for
		// armor or knockback resistance, unlike Minecraft's set, which includes them.
		return new AttributeSupplier.Builder()
				.m_22268_(Attributes.f_22276_, 20.0)
				.m_22268_(Attributes.f_22279_, 0.7)
				.m_22268_(Attributes.f_22277_, 16.0);
	}

	protected void m_8099_() {
	}

	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Plays the ambient sound on every tick count divisible by 120, where Minecraft plays it
		// at random intervals.
		if (m_6084_() && f_19797_ % 120 == 0) {
			m_5496_(m_7515_(), 1.0F, 1.0F);
		}
	}

	@Override
	protected void serverAiStep() {
		f_21346_.tick();
		f_21345_.tick();
		f_21344_.tick();
		m_8024_();
		f_21342_.tick();
		lookControl.tick();
	}

	protected void m_8024_() {
	}

	public PathNavigation m_21573_() {
		return f_21344_;
	}

	public MoveControl m_21566_() {
		return f_21342_;
	}

	public LookControl m_21563_() {
		return lookControl;
	}

	public int m_8132_() {
		return 40;
	}

	public void m_21441_(BlockPathTypes type, float malus) {
		pathfindingMalus.put(type, malus);
	}

	public float m_21439_(BlockPathTypes type) {
		return pathfindingMalus.getOrDefault(type, type.getMalus());
	}

	@Nullable
	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(@Nullable LivingEntity target) {
		this.target = target;
	}

	public boolean m_7327_(Entity target) {
		// Deals only the attack damage value, without the knockback and enchantment effects
		// Minecraft adds.
		return target instanceof LivingEntity living
				&& living.m_6469_(new DamageSource(this), (float) getAttributeValue(Attributes.f_22281_));
	}

	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
								  @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
		return spawnGroupData;
	}

	@Nullable
	protected SoundEvent m_7515_() {
		return null;
	}

	public boolean m_21523_() {
		return leashHolder != null;
	}

	public void setLeashedTo(@Nullable Entity holder) {
		this.leashHolder = holder;
	}

	public boolean m_6573_(Player player) {
		// Any unleashed mob can be leashed here, while Minecraft also refuses enemies.
		return !m_21523_();
	}
}
