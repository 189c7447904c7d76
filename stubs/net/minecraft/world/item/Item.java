// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	private final int maxStackSize;
	@Nullable
	private final FoodProperties food;

	/**
	 * Keeps only stack size and food; Minecraft's Item also takes durability, rarity and more.
	 */
	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.food = properties.food;
	}

	@Override
	public Item asItem() {
		return this;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}

	@Nullable
	public FoodProperties getFoodProperties() {
		return food;
	}

	public static class Properties {
		private int maxStackSize = 64;
		@Nullable
		private FoodProperties food;

		public Properties m_41487_(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		public Properties m_41489_(FoodProperties food) {
			this.food = food;
			return this;
		}
	}
}
