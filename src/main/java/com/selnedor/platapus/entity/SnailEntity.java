/*
 * Defines a slow GeckoLib-animated Animal mob that shares the larva's path-type weights,
 * near-water spawn rule and constant overrides, but adds its own movement handling. Each m_8119_
 * call can add a small vertical push after the superclass runs. m_7023_ replaces the superclass
 * movement entirely while m_20069_ is true, and m_6518_ forces m_146762_ to 0 once the superclass
 * has finished. Four goals drive idle behaviour, and one animation controller switches between the
 * walk and idle loops depending on whether the entity is moving.
 */
package com.selnedor.platapus.entity;

import com.selnedor.platapus.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SnailEntity extends Animal implements GeoEntity {
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("snail.animation.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("snail.animation.walk");

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public SnailEntity(EntityType<? extends SnailEntity> entityType, Level level) {
        super(entityType, level);

        // Same five weights as LarvaEntity: -1.0F for lava and the two damaging kinds, 8.0F for
        // the two danger kinds.
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_OTHER, 8.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Compared with the larva's 2.0, 0.1 and 8.0, the second value here is roughly half and
        // the other two are higher.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.055D)
                .m_22268_(Attributes.f_22277_, 10.0D);
    }

    public static boolean checkSnailSpawnRules(EntityType<SnailEntity> entityType, LevelAccessor level,
                                               MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The near-water search with 8 and 2 runs only after the Animal check passes, and both
        // must hold.
        return Animal.m_218104_(entityType, level, spawnType, pos, random)
                && ModSpawnRules.isNearWater(level, pos, 8, 2);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The stroll uses 0.45 and 80, where the larva uses 0.65 and 45.
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.45D, 80));
        // This slot sits ahead of random looking and has no counterpart in LarvaEntity, which has
        // one goal fewer.
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 4.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        GroundPathNavigation navigation = new GroundPathNavigation(this, level);
        navigation.m_7008_(true);
        return navigation;
    }

    @Override
    public void m_8119_() {
        // Super runs first, so the push below lands after the superclass update in the same call.
        super.m_8119_();

        // Creep up walls when pushing against them out of water
        if (this.f_19862_ && !this.m_20069_()) {
            // Only the y argument is non-zero, so the horizontal parts of the vector are left as
            // they were.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.04D, 0.0D));
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag tag) {
        // This is set to 0 after delegating, as the superclass finalisation may roll a baby.
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
        // Placed after the super call so that whatever value the superclass chose is overwritten;
        // its returned spawn data is passed back unchanged.
        this.m_146762_(0);
        return data;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Slow, damped movement while in water
        if (this.m_20069_()) {
            // m_19920_ gets the fixed 0.012F with the travel vector, then m_6478_ moves by the
            // current vector, and finally m_82490_(0.8D) is applied and stored back, so the next
            // call starts from the damped value.
            this.m_19920_(0.012F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.8D));
            // Returning here skips super.m_7023_, so no superclass movement runs in water; on land
            // only the superclass runs.
            return;
        }

        super.m_7023_(travelVector);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.SNAIL_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.SNAIL_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public int m_213860_() {
        // Returns 0 in every case.
        return 0;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // An 8-tick transition, a little longer than the larva's 6, blends between the walk and
        // idle loops.
        controllers.add(new AnimationController<>(this, "movement_controller", 8, this::movementPredicate));
    }

    private PlayState movementPredicate(AnimationState<SnailEntity> state) {
        // Walk while GeckoLib reports movement, idle otherwise, with setAndContinue keeping the
        // controller playing either way.
        return state.setAndContinue(state.isMoving() ? WALK_ANIMATION : IDLE_ANIMATION);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
