// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.level.ItemLike;

/**
 * Carries no tag data, unlike Minecraft's ItemStack.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	@Nullable
	private final Item item;
	private int count;

	public ItemStack(@Nullable ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean m_150930_(Item item) {
		return count > 0 && this.item == item;
	}

	public void m_41774_(int amount) {
		count -= amount;
	}

	public int getCount() {
		return count;
	}
}
