// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public interface NeutralMob {
	int m_6784_();

	void m_7870_(int remainingPersistentAngerTime);

	@Nullable
	UUID m_6120_();

	void m_6925_(@Nullable UUID persistentAngerTarget);

	void m_6825_();

	@Nullable
	LivingEntity m_5448_();

	void m_6710_(@Nullable LivingEntity target);

	/**
	 * Ignores both arguments and only counts anger down, unlike Minecraft, which also checks and
	 * renews the target.
	 */
	default void m_21666_(ServerLevel level, boolean updateAnger) {
		if (m_6784_() > 0) {
			m_7870_(m_6784_() - 1);
			if (m_6784_() == 0) {
				m_21662_();
			}
		}
	}

	default void m_21662_() {
		m_6925_(null);
		m_7870_(0);
		m_6710_(null);
	}

	default void m_21678_(CompoundTag tag) {
		tag.m_128405_("AngerTime", m_6784_());
		if (m_6120_() != null) {
			tag.putUUID("AngryAt", m_6120_());
		}
	}

	default void m_147285_(Level level, CompoundTag tag) {
		m_7870_(tag.m_128451_("AngerTime"));
		m_6925_(tag.getUUID("AngryAt"));
	}
}
