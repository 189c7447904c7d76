/*
 * Defines a small GeckoLib-animated Animal mob whose behaviour is mostly fixed by overrides that
 * return constants. The constructor weights five block path types, and checkLarvaSpawnRules adds a
 * near-water test to the standard Animal spawn check. Three goals and a ground navigation drive
 * movement. One animation controller picks between the crawl and idle loops held in the static
 * fields, based on whether the entity is moving.
 */
package com.selnedor.platapus.entity;

import com.selnedor.platapus.registry.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LarvaEntity extends Animal implements GeoEntity {
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("larva.animation.idle");
    private static final RawAnimation CRAWL_ANIMATION = RawAnimation.begin().thenLoop("larva.animation.crawl");

    /**
     * Created per instance during field initialisation, which runs after the super call but before
     * the path-type settings below, and handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public LarvaEntity(EntityType<? extends LarvaEntity> entityType, Level level) {
        super(entityType, level);

        // The three damaging kinds get -1.0F and the two DANGER kinds get 8.0F, the same five
        // values SnailEntity uses.
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_OTHER, 8.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The larva's three values are 2.0, 0.1 and 8.0; the snail sets the same keys to 6.0,
        // 0.055 and 10.0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22268_(Attributes.f_22277_, 8.0D);
    }

    public static boolean checkLarvaSpawnRules(EntityType<LarvaEntity> entityType, LevelAccessor level,
                                               MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Both tests must pass, and the && skips the water search whenever the Animal check
        // already fails.
        return Animal.m_218104_(entityType, level, spawnType, pos, random)
                && ModSpawnRules.isNearWater(level, pos, 8, 2);
    }

    @Override
    protected void m_8099_() {
        // Unlike the snail, there is no goal for watching players, and the stroll here is faster
        // and more frequent, with 0.65 and 45.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 0.65D, 45));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        GroundPathNavigation navigation = new GroundPathNavigation(this, level);
        navigation.m_7008_(true);
        return navigation;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // False for every stack, whatever it holds.
        return false;
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        // False for any partner, including another larva.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Null for any parent, so no AgeableMob is ever produced here.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.LARVA_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.LARVA_DEATH.get();
    }

    /**
     * The empty body replaces the superclass version, so nothing happens for any position or
     * state.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 6-tick transition, shorter than the snail's 8, blends between the two loops.
        controllers.add(new AnimationController<>(this, "movement_controller", 6, this::movementPredicate));
    }

    private PlayState movementPredicate(AnimationState<LarvaEntity> state) {
        // Runs each time the controller updates: crawl while isMoving is true, idle otherwise,
        // with setAndContinue keeping the chosen loop playing.
        return state.setAndContinue(state.isMoving() ? CRAWL_ANIMATION : IDLE_ANIMATION);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
