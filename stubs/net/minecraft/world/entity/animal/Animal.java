// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
	private int inLove;

	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}

	public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType,
									BlockPos pos, RandomSource random) {
		// Only asks that the block below be solid, where Minecraft needs a block from its
		// animal-spawnable tag and enough light.
		return level.m_8055_(pos.m_7495_()).isSolid();
	}

	public abstract boolean m_6898_(ItemStack stack);

	public boolean m_27593_() {
		return inLove > 0;
	}

	public boolean m_5957_() {
		return inLove <= 0;
	}

	public boolean m_7848_(Animal otherAnimal) {
		return otherAnimal != this && otherAnimal.getClass() == getClass() && m_27593_() && otherAnimal.m_27593_();
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		inLove = getAge() != 0 ? 0 : Math.max(0, inLove - 1);
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (m_6898_(stack)) {
			if (m_9236_().f_46443_) {
				return InteractionResult.CONSUME;
			}
			// Feeding a baby does nothing here, where Minecraft uses the item to speed its growth.
			if (getAge() == 0 && m_5957_()) {
				if (!player.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
				inLove = 600;
				return InteractionResult.SUCCESS;
			}
		}
		return super.m_6071_(player, hand);
	}

	public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
		AgeableMob baby = m_142606_(level, partner);
		if (baby == null) {
			return;
		}
		baby.m_146762_(-24000);
		baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
		m_146762_(6000);
		partner.m_146762_(6000);
		inLove = 0;
		partner.inLove = 0;
		level.addFreshEntity(baby);
	}
}
