// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

public final class TagKey<T> {
}
