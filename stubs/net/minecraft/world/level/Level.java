// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelAccessor {
	public final boolean f_46443_;
	public final List<Byte> entityEvents = new ArrayList<>();
	public final List<SoundEvent> sounds = new ArrayList<>();
	private final RandomSource random;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean clientSide, RandomSource random) {
		this.f_46443_ = clientSide;
		this.random = random;
	}

	@Override
	public RandomSource m_213780_() {
		return random;
	}

	public void m_7605_(Entity entity, byte event) {
		entityEvents.add(event);
	}

	/**
	 * Records the sound alone; Minecraft's playSound also takes position, source, volume and
	 * pitch, and actually plays it.
	 */
	public void playSound(Entity entity, SoundEvent sound) {
		sounds.add(sound);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).getFluidState();
	}

	public void fill(int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				for (int z = z1; z <= z2; z++) {
					blocks.put(new BlockPos(x, y, z), block.defaultBlockState());
				}
			}
		}
	}

	/**
	 * Always accepts the entity into a flat list and returns nothing, whereas Minecraft's
	 * addFreshEntity returns a boolean and places it in a chunk.
	 */
	public void addFreshEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	@Nullable
	public Entity getEntity(UUID uuid) {
		return entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
	}

	public void tick() {
		for (Entity entity : List.copyOf(entities)) {
			entity.m_8119_();
		}
	}

	@Override
	public boolean m_45756_(Entity entity, AABB box) {
		return solidBoxes(box).stream().noneMatch(box::intersects);
	}

	public double clip(AABB box, int axis, double d) {
		AABB swept = box.expandTowards(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0);
		for (AABB block : solidBoxes(swept)) {
			if (!overlapsAcross(box, block, axis)) {
				continue;
			}
			if (d > 0 && box.max(axis) <= block.min(axis) + 1.0E-7) {
				d = Math.min(d, block.min(axis) - box.max(axis));
			} else if (d < 0 && box.min(axis) >= block.max(axis) - 1.0E-7) {
				d = Math.max(d, block.max(axis) - box.min(axis));
			}
		}
		return d;
	}

	private static boolean overlapsAcross(AABB box, AABB block, int axis) {
		for (int other = 0; other < 3; other++) {
			if (other != axis && (box.min(other) >= block.max(other) - 1.0E-7 || box.max(other) <= block.min(other) + 1.0E-7)) {
				return false;
			}
		}
		return true;
	}

	private List<AABB> solidBoxes(AABB area) {
		List<AABB> boxes = new ArrayList<>();
		// Treats every solid block as a full unit cube, whereas Minecraft uses each block's own
		// collision shape.
		for (int x = (int) Math.floor(area.minX); x < area.maxX; x++) {
			for (int y = (int) Math.floor(area.minY); y < area.maxY; y++) {
				for (int z = (int) Math.floor(area.minZ); z < area.maxZ; z++) {
					if (m_8055_(new BlockPos(x, y, z)).isSolid()) {
						boxes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
					}
				}
			}
		}
		return boxes;
	}
}
