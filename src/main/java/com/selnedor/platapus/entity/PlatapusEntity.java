/*
 * A tamable, amphibious mob with GeckoLib animations and a synced variant id. The constructor sets
 * pathing costs and installs a land move controller. m_8107_ swaps in the swimming controller by
 * m_20072_() every tick, then on the server counts how long the mob has been ordered to sit and
 * plays queued hops after a long sit ends. Interaction covers the snail roll through
 * tryTameWithSnail, larva release and the owner's sit toggle. Damage clears sitting for tamed mobs
 * and starts persistent anger at a player for untamed ones. m_8024_ drops that target once it
 * stops being valid.
 */
package com.selnedor.platapus.entity;

import com.selnedor.platapus.entity.ai.BabyPanicGoal;
import com.selnedor.platapus.entity.ai.MoveToNearbyWaterGoal;
import com.selnedor.platapus.entity.ai.PlatapusFollowOwnerGoal;
import com.selnedor.platapus.registry.ModEntityTypes;
import com.selnedor.platapus.registry.ModItems;
import com.selnedor.platapus.registry.ModSounds;

import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PlatapusEntity extends TamableAnimal implements NeutralMob, GeoEntity {
    /**
     * Synced int holding a PlatapusVariant id. m_8097_ registers it with NORMAL as the default,
     * getVariant and setVariant read and write it, and it is saved under "Variant".
     */
    private static final EntityDataAccessor<Integer> DATA_VARIANT = SynchedEntityData.m_135353_(PlatapusEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Range built by m_145020_(20, 39). m_6825_ samples it to refill remainingPersistentAngerTime.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.m_145020_(20, 39);
    /**
     * Loop clips repeat for as long as the predicate keeps picking them. Sit and death use
     * thenPlayAndHold, so they stay on their last frame, and attack plays once when triggered.
     */
    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("platapus.animation.idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("platapus.animation.walk");
    private static final RawAnimation SWIM_ANIMATION = RawAnimation.begin().thenLoop("platapus.animation.swim");
    private static final RawAnimation SIT_ANIMATION = RawAnimation.begin().thenPlayAndHold("platapus.animation.sit");
    private static final RawAnimation ATTACK_ANIMATION = RawAnimation.begin().thenPlay("platapus.animation.attack");
    private static final RawAnimation DEATH_ANIMATION = RawAnimation.begin().thenPlayAndHold("platapus.animation.death");
    /**
     * 20 * 60 * 3 = 3600 ticks of orderedSitTicks are needed before a release queues the excited
     * hops.
     */
    private static final int EXCITED_SIT_TICKS = 20 * 60 * 3;
    /**
     * Five hops, with EXCITED_HOP_INTERVAL ticks of delay between them. tickExcitedHops sets no
     * delay after the last hop.
     */
    private static final int EXCITED_HOP_COUNT = 5;
    private static final int EXCITED_HOP_INTERVAL = 8;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both controllers are built once and reused. m_8107_ picks between them every tick, so the
     * assignment in the constructor only covers the time before the first tick.
     */
    private final MoveControl landMoveControl = new MoveControl(this);
    private final MoveControl swimmingMoveControl = new SmoothSwimmingMoveControl(this, 85, 10, 1.0F, 1.0F, false);

    /**
     * Grows by one each server tick while m_21827_() is true. It is saved, but reloaded only if
     * the mob is still sitting.
     */
    private int orderedSitTicks;
    /**
     * Hops still owed after a long sit. Any value above zero makes tickExcitedHops act, and it
     * also keeps updateOrderedSitTicks from clearing the counter.
     */
    private int excitedHopsRemaining;
    private int excitedHopDelay;
    /**
     * Backing state for the NeutralMob getters and setters further down. m_6825_ fills it from
     * PERSISTENT_ANGER_TIME.
     */
    private int remainingPersistentAngerTime;

    @Nullable
    private UUID persistentAngerTarget;

    public PlatapusEntity(EntityType<? extends PlatapusEntity> entityType, Level level) {
        super(entityType, level);
        // m_8107_ replaces this on every tick, so this only sets the starting controller.
        this.f_21342_ = this.landMoveControl;
        this.m_274367_(1.0F);
        // Water and water-border cost 0, which lets paths run through water as freely as over
        // land. This matches the amphibious navigation from m_6037_.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
        // A negative malus blocks a path type for pathfinding. The danger types get a cost of 8.0
        // instead, so paths avoid them but can still cross them.
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, 8.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_OTHER, 8.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the base Mob attribute set and adds Forge's SWIM_SPEED at 2.4, on top of the
        // five vanilla attribute values.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(ForgeMod.SWIM_SPEED.get(), 2.4);
    }

    public static boolean checkPlatapusSpawnRules(EntityType<PlatapusEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Both checks must pass. Because && short-circuits, the search for water near pos only
        // runs once the Animal spawn check has succeeded.
        return Animal.m_218104_(type, level, spawnType, pos, random)
                && ModSpawnRules.isNearWater(level, pos, 7, 2);
    }

    @Override
    protected void m_8099_() {
        // A lower number means higher priority in the goal selector. Sitting, baby panic and
        // finding water outrank fighting, breeding and following.
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new BabyPanicGoal(this, 1.35));
        this.f_21345_.m_25352_(3, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.25, true));
        this.f_21345_.m_25352_(5, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new PlatapusFollowOwnerGoal(this, 1.15, 4.0F, 2.0F));
        this.f_21345_.m_25352_(7, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(8, new MoveToNearbyWaterGoal(this, 1.1, 12, 3));
        // These two share priority 9 and the two below share 10. Goals with the same number can
        // run together when their control flags do not clash.
        this.f_21345_.m_25352_(9, new TamedLookAtOwnerGoal(this));
        this.f_21345_.m_25352_(9, new PlatapusRandomSwimmingGoal(this, 1.0, 30));
        this.f_21345_.m_25352_(10, new PlatapusRandomStrollGoal(this, 0.9));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));

        // Owner-driven targeting comes first. TamedRetaliateGoal and WildPlayerRetaliateGoal are
        // complementary, since one requires m_21824_() and the other requires it to be false.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new TamedRetaliateGoal(this));
        this.f_21346_.m_25352_(4, new WildPlayerRetaliateGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Amphibious navigation lets paths cross both land and water, in line with the zero water
        // costs set in the constructor.
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registering NORMAL here means every entity has a valid variant before m_6518_ or a load
        // replaces it.
        this.f_19804_.m_135372_(DATA_VARIANT, PlatapusVariant.NORMAL.getId());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        // Each entity finalized through this path gets a variant drawn from the level's random
        // source, replacing the NORMAL default. Bred babies get theirs in getBreedOffspring
        // instead.
        this.setVariant(PlatapusVariant.randomSpawnVariant(level.m_213780_()));
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, dataTag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.getVariant().getId());
        tag.m_128405_("OrderedSitTicks", this.orderedSitTicks);
        // m_21678_ receives the same tag after the variant and sit counter have been written.
        this.m_21678_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setVariant(PlatapusVariant.byId(tag.m_128451_("Variant")));
        // super.m_7378_ has already run, so m_21827_() reflects the saved state. A mob that is not
        // sitting starts at 0, so a stale count cannot later queue hops.
        this.orderedSitTicks = this.m_21827_() ? tag.m_128451_("OrderedSitTicks") : 0;
        this.m_147285_(this.m_9236_(), tag);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The snail path is open only to mobs where both m_21824_() and m_6162_() are false.
        // Everyone else falls through to the owner or default handling.
        if (!this.m_21824_() && !this.m_6162_() && stack.m_150930_(ModItems.SNAIL.get())) {
            return this.tryTameWithSnail(player, hand, stack);
        }

        if (this.m_21824_() && this.m_21830_(player)) {
            // Releasing with a larva only works on a mob that is currently sitting, and only where
            // f_46443_ is false. It stops navigation and returns CONSUME without calling super.
            if (stack.m_150930_(ModItems.LARVA.get()) && this.m_21827_() && !this.m_9236_().f_46443_) {
                this.setOrderedToSitFromOwner(false);
                this.f_21344_.m_26573_();
                return InteractionResult.CONSUME;
            }

            // The inherited handling gets the first chance, for example for food. The sit toggle
            // only runs when that call returned a result that fails m_19077_().
            InteractionResult interactionResult = super.m_6071_(player, hand);
            if (interactionResult.m_19077_()) {
                return interactionResult;
            }

            if (!this.m_9236_().f_46443_) {
                // Flips the current sit state through setOrderedToSitFromOwner so the hop
                // bookkeeping stays consistent. It also clears f_20899_, the current path and the
                // target, so the mob does not keep walking or fighting.
                this.setOrderedToSitFromOwner(!this.m_21827_());
                this.f_20899_ = false;
                this.f_21344_.m_26573_();
                this.m_6710_(null);
            }
            // Returns m_19078_ with the side flag, so the client and the server get different
            // results for the same click.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    private InteractionResult tryTameWithSnail(Player player, InteractionHand hand, ItemStack stack) {
        // The client only reports SUCCESS. The item use and the roll happen on the server alone.
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (!player.m_150110_().f_35937_) {
            // One snail is used up on each attempt unless the player's m_150110_().f_35937_ flag
            // is set.
            stack.m_41774_(1);
        }

        // One in four chance to tame per snail
        if (this.f_19796_.m_188503_(4) == 0) {
            // On success the mob is bound to the player, loses any path and target, and has both
            // sit flags and the sit counter reset. Event byte 7 is then broadcast, while a failed
            // roll sends 6.
            this.m_21828_(player);
            this.f_21344_.m_26573_();
            this.m_6710_(null);
            this.m_21839_(false);
            this.m_21837_(false);
            this.orderedSitTicks = 0;
            this.m_9236_().m_7605_(this, (byte) 7);
        } else {
            this.m_9236_().m_7605_(this, (byte) 6);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Only LARVA counts for m_6898_. This is also the item that releases a sitting mob in
        // m_6071_.
        return stack.m_150930_(ModItems.LARVA.get());
    }

    @Override
    public boolean m_5957_() {
        // Requires m_21824_() to be true and the mob not to be sitting, in addition to the
        // inherited check.
        return this.m_21824_() && !this.m_21827_() && super.m_5957_();
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        // Rejects itself and any animal that is not a PlatapusEntity, so the casts below cannot
        // fail.
        if (otherAnimal == this || !(otherAnimal instanceof PlatapusEntity otherPlatapus)) {
            return false;
        }

        // Both partners must pass m_21824_() and m_27593_(), and neither may be sitting. One
        // parent failing any check blocks the pair.
        return this.m_21824_()
                && otherPlatapus.m_21824_()
                && !this.m_21827_()
                && !otherPlatapus.m_21827_()
                && this.m_27593_()
                && otherPlatapus.m_27593_();
    }

    @Nullable
    public PlatapusEntity getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        PlatapusEntity baby = ModEntityTypes.PLATAPUS.get().m_20615_(level);
        if (baby != null) {
            // The baby's variant is rolled on its own and is not taken from either parent.
            baby.setVariant(PlatapusVariant.randomSpawnVariant(level.m_213780_()));

            UUID ownerUuid = this.m_21805_();
            // The owner comes from this parent first, then from the other one. If neither has an
            // owner, the baby is left unowned and m_7105_ is not called.
            if (ownerUuid == null && otherParent instanceof PlatapusEntity otherPlatapus) {
                ownerUuid = otherPlatapus.m_21805_();
            }

            if (ownerUuid != null) {
                baby.m_21816_(ownerUuid);
                baby.m_7105_(true);
            }
        }

        return baby;
    }

    // Never runs out of air
    @Override
    protected int m_7302_(int air) {
        // The passed-in air value is ignored, and m_6062_() is returned every time.
        return this.m_6062_();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Inside the m_6109_() and m_20069_() branch, movement is applied by hand: m_19920_ adds
        // input at speed m_6113_(), the mob moves, and velocity is scaled by 0.9. For example a
        // speed of 1.0 becomes 0.9, then 0.81, and so on. The early return skips the inherited
        // travel logic.
        if (this.m_6109_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            return;
        }

        super.m_7023_(travelVector);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean hurt = super.m_7327_(target);
        if (hurt) {
            // The attack animation only plays when the hit actually landed. The controller and
            // animation names must match those set in registerControllers.
            this.triggerAnim("action_controller", "attack");
        }
        return hurt;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // A tamed mob that takes damage on the server drops both sit flags, its sit counter and
        // any queued hops, so it stands up instead of later hopping.
        if (!this.m_9236_().f_46443_ && hurt && this.m_21824_()) {
            this.m_21839_(false);
            this.m_21837_(false);
            this.orderedSitTicks = 0;
            this.excitedHopsRemaining = 0;
            this.excitedHopDelay = 0;
        }

        // Only untamed mobs, and only for a Player source where both m_7500_() and m_5833_() are
        // false. That player becomes the target, its UUID becomes the anger target, and m_6825_
        // starts the anger timer.
        if (!this.m_9236_().f_46443_ && hurt && !this.m_21824_() && source.m_7639_() instanceof Player player && !player.m_7500_() && !player.m_5833_()) {
            this.m_6710_(player);
            this.m_6925_(player.m_20148_());
            this.m_6825_();
        }

        return hurt;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Called on every server-side custom step with true as the flag.
        this.m_21666_((ServerLevel) this.m_9236_(), true);

        LivingEntity target = this.m_5448_();
        // For an untamed mob, the target is dropped once it is not a Player, fails m_6084_(), or
        // is more than 32 blocks away. That distance is a squared check against 1024, which avoids
        // a square root.
        if (!this.m_21824_() && target != null && (!(target instanceof Player) || !target.m_6084_() || this.m_20280_(target) > 32.0 * 32.0)) {
            this.m_21662_();
            this.m_6710_(null);
        }
    }

    @Override
    public void m_8107_() {
        // The controller is chosen before super.m_8107_() so that this tick's movement uses the
        // one matching m_20072_().
        this.f_21342_ = this.m_20072_() ? this.swimmingMoveControl : this.landMoveControl;
        super.m_8107_();

        if (!this.m_9236_().f_46443_ && this.m_6084_()) {
            // The counter must update before the hops tick, since updateOrderedSitTicks keeps the
            // count while hops are pending.
            this.updateOrderedSitTicks();
            this.tickExcitedHops();
            if (this.m_20069_() && this.f_19797_ % 70 == 0) {
                // Swim sound plays every 70 ticks of f_19797_ while m_20069_() is true. The pitch
                // is 1.0 plus the difference of two random floats times 0.1, which stays within
                // about 0.9 to 1.1.
                this.m_5496_(ModSounds.PLATAPUS_SWIM.get(), 0.35F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.1F);
            } else if (!this.m_20069_() && this.m_5448_() == null && this.f_19797_ % 220 == 0) {
                // Out of m_20069_() and with no target, the idle sound plays every 220 ticks at a
                // lower volume.
                this.m_5496_(ModSounds.PLATAPUS_IDLE.get(), 0.25F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.1F);
            }
        }
    }

    // After a long enough sit, being released makes the platapus hop a few times
    private void setOrderedToSitFromOwner(boolean orderedToSit) {
        boolean wasOrderedToSit = this.m_21827_();

        // Ordering a sit always resets the counter and any pending hops. For example, sitting 4000
        // ticks and then releasing gives 5 hops, while sitting only 100 ticks gives none.
        if (orderedToSit) {
            this.orderedSitTicks = 0;
            this.excitedHopsRemaining = 0;
            this.excitedHopDelay = 0;
        } else if (wasOrderedToSit) {
            if (this.orderedSitTicks >= EXCITED_SIT_TICKS) {
                this.excitedHopsRemaining = EXCITED_HOP_COUNT;
                this.excitedHopDelay = 0;
            }
            // The release path always clears the counter, whether or not hops were queued.
            // Releasing a mob that was not sitting changes no counters.
            this.orderedSitTicks = 0;
        }

        // Both flags always get the same value, so the two sit checks used elsewhere stay in
        // agreement.
        this.m_21839_(orderedToSit);
        this.m_21837_(orderedToSit);
    }

    private void updateOrderedSitTicks() {
        if (this.m_21827_()) {
            this.orderedSitTicks++;
        } else if (this.excitedHopsRemaining <= 0) {
            this.orderedSitTicks = 0;
        }
    }

    private void tickExcitedHops() {
        if (this.excitedHopsRemaining <= 0) {
            return;
        }

        // Pending hops are cancelled if the mob sits again, m_20159_() is true, or m_20072_() is
        // true.
        if (this.m_21827_() || this.m_20159_() || this.m_20072_()) {
            this.excitedHopsRemaining = 0;
            this.excitedHopDelay = 0;
            return;
        }

        if (this.excitedHopDelay > 0) {
            this.excitedHopDelay--;
            return;
        }

        // A hop is only spent while m_20096_() is true, so a mob in the air keeps its hop for
        // later. With all five hops grounded, they come 9 ticks apart: the hop itself, then 8
        // ticks of delay.
        if (this.m_20096_()) {
            this.m_6135_();
            this.excitedHopsRemaining--;
            this.excitedHopDelay = this.excitedHopsRemaining > 0 ? EXCITED_HOP_INTERVAL : 0;
        }
    }

    @Override
    public boolean m_6573_(Player player) {
        // The player argument is ignored. The result depends only on m_21523_().
        return !this.m_21523_();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.PLATAPUS_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.PLATAPUS_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.PLATAPUS_DEATH.get();
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(ModSounds.PLATAPUS_STEP.get(), 0.15F, 1.0F);
    }

    @Override
    public int m_213860_() {
        // Mobs where m_6162_() is true give 0. Others give a random value from 0 to 2.
        return this.m_6162_() ? 0 : this.f_19796_.m_188503_(3);
    }

    /**
     * Target filter also used by TamedRetaliateGoal. Creepers and ghasts are refused, and so are
     * players the owning player fails m_7099_ against, horses passing m_30614_(), and tamable
     * animals with m_21824_() set. Everything else is allowed.
     */
    @Override
    public boolean m_7757_(LivingEntity target, LivingEntity owner) {
        if (target instanceof Creeper || target instanceof Ghast) {
            return false;
        }

        if (target instanceof Player targetPlayer && owner instanceof Player ownerPlayer && !ownerPlayer.m_7099_(targetPlayer)) {
            return false;
        }

        if (target instanceof AbstractHorse horse && horse.m_30614_()) {
            return false;
        }

        return !(target instanceof TamableAnimal tamableAnimal) || !tamableAnimal.m_21824_();
    }

    @Override
    public int m_6784_() {
        return this.remainingPersistentAngerTime;
    }

    @Override
    public void m_7870_(int remainingPersistentAngerTime) {
        this.remainingPersistentAngerTime = remainingPersistentAngerTime;
    }

    @Nullable
    @Override
    public UUID m_6120_() {
        return this.persistentAngerTarget;
    }

    @Override
    public void m_6925_(@Nullable UUID persistentAngerTarget) {
        this.persistentAngerTarget = persistentAngerTarget;
    }

    @Override
    public void m_6825_() {
        // Draws a fresh duration from PERSISTENT_ANGER_TIME with the entity's own random source.
        this.m_7870_(PERSISTENT_ANGER_TIME.m_214085_(this.f_19796_));
    }

    public PlatapusVariant getVariant() {
        // Reads the synced id, so client and server copies resolve through PlatapusVariant.byId
        // alike.
        return PlatapusVariant.byId(this.f_19804_.m_135370_(DATA_VARIANT));
    }

    public void setVariant(PlatapusVariant variant) {
        this.f_19804_.m_135381_(DATA_VARIANT, variant.getId());
    }

    public boolean isSecretAgent() {
        return this.getVariant() == PlatapusVariant.SECRET_AGENT;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The movement controller blends over 4 ticks and picks its clip through
        // movementPredicate. The action controller's predicate always returns STOP, so it only
        // plays the triggered "attack" animation.
        controllers.add(new AnimationController<>(this, "movement_controller", 4, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "action_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("attack", ATTACK_ANIMATION));
    }

    private PlayState movementPredicate(AnimationState<PlatapusEntity> state) {
        // Checks run in priority order: death, then sitting (m_21827_() or m_21825_()), then
        // m_20072_() swimming, then walking when moving, and idle last.
        if (this.m_21224_()) {
            return state.setAndContinue(DEATH_ANIMATION);
        }
        if (this.m_21827_() || this.m_21825_()) {
            return state.setAndContinue(SIT_ANIMATION);
        }
        if (this.m_20072_()) {
            return state.setAndContinue(SWIM_ANIMATION);
        }
        if (state.isMoving()) {
            return state.setAndContinue(WALK_ANIMATION);
        }
        return state.setAndContinue(IDLE_ANIMATION);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mob) {
        // Delegates to getBreedOffspring, so breeding picks up its variant and owner rules.
        return this.getBreedOffspring(level, mob);
    }

    /**
     * Claims only the LOOK flag, so it can run beside movement goals at the same priority.
     */
    private static final class TamedLookAtOwnerGoal extends Goal {
        private final PlatapusEntity platapus;

        @Nullable
        private LivingEntity owner;

        private int lookTime;

        private TamedLookAtOwnerGoal(PlatapusEntity platapus) {
            this.platapus = platapus;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Needs m_21824_() to be true, m_20159_() to be false, and an owner within 8 blocks (a
            // squared distance of 64) for whom m_5833_() is false.
            if (!this.platapus.m_21824_() || this.platapus.m_20159_()) {
                return false;
            }

            LivingEntity currentOwner = this.platapus.m_269323_();
            if (currentOwner == null || currentOwner.m_5833_() || this.platapus.m_20280_(currentOwner) > 8.0 * 8.0) {
                return false;
            }

            // Sitting platapuses always look; otherwise only occasionally
            if (!this.platapus.m_21827_() && this.platapus.m_217043_().m_188501_() >= 0.2F) {
                return false;
            }

            this.owner = currentOwner;
            return true;
        }

        @Override
        public boolean m_8045_() {
            // Keeps going while the owner passes m_6084_(), stays within 8 blocks, and lookTime
            // has not run out.
            return this.owner != null
                    && this.platapus.m_21824_()
                    && this.owner.m_6084_()
                    && this.platapus.m_20280_(this.owner) <= 8.0 * 8.0
                    && this.lookTime > 0;
        }

        @Override
        public void m_8056_() {
            // Starts with 40 to 79 ticks, passed through m_183277_.
            this.lookTime = this.m_183277_(40 + this.platapus.m_217043_().m_188503_(40));
        }

        @Override
        public void m_8041_() {
            this.owner = null;
        }

        @Override
        public void m_8037_() {
            if (this.owner == null) {
                return;
            }

            // Turns toward the owner at 10.0 per tick for yaw and m_8132_() for pitch, and uses up
            // one tick of lookTime.
            this.platapus.m_21563_().m_24960_(this.owner, 10.0F, this.platapus.m_8132_());
            this.lookTime--;
        }
    }

    private static final class WildPlayerRetaliateGoal extends HurtByTargetGoal {
        private final PlatapusEntity platapus;

        private WildPlayerRetaliateGoal(PlatapusEntity platapus) {
            super(platapus);
            this.platapus = platapus;
        }

        @Override
        public boolean m_8036_() {
            // Runs only for untamed mobs whose m_21188_() is a Player, before deferring to the
            // inherited retaliation check.
            return !this.platapus.m_21824_()
                    && this.platapus.m_21188_() instanceof Player
                    && super.m_8036_();
        }
    }

    private static final class TamedRetaliateGoal extends HurtByTargetGoal {
        private final PlatapusEntity platapus;

        private TamedRetaliateGoal(PlatapusEntity platapus) {
            super(platapus);
            this.platapus = platapus;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity lastHurtBy = this.platapus.m_21188_();
            LivingEntity owner = this.platapus.m_269323_();
            // A tamed mob retaliates only against a known attacker. When an owner exists, the
            // attacker must pass m_7757_, and with no owner the filter is skipped.
            return this.platapus.m_21824_()
                    && lastHurtBy != null
                    && (owner == null || this.platapus.m_7757_(lastHurtBy, owner))
                    && super.m_8036_();
        }
    }

    private static final class PlatapusRandomSwimmingGoal extends RandomSwimmingGoal {
        private final PlatapusEntity platapus;

        private PlatapusRandomSwimmingGoal(PlatapusEntity platapus, double speedModifier, int interval) {
            super(platapus, speedModifier, interval);
            this.platapus = platapus;
        }

        @Override
        public boolean m_8036_() {
            // Gated on m_20072_() both to start and to continue, so it stops as soon as the mob
            // leaves swimming.
            return this.platapus.m_20072_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.platapus.m_20072_() && super.m_8045_();
        }
    }

    private static final class PlatapusRandomStrollGoal extends RandomStrollGoal {
        private final PlatapusEntity platapus;

        private PlatapusRandomStrollGoal(PlatapusEntity platapus, double speedModifier) {
            super(platapus, speedModifier);
            this.platapus = platapus;
        }

        @Override
        public boolean m_8036_() {
            // The reverse of PlatapusRandomSwimmingGoal's gate, so the two random movement goals
            // never run at the same time.
            return !this.platapus.m_20072_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return !this.platapus.m_20072_() && super.m_8045_();
        }
    }

}
