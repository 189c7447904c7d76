// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();
	private final Set<Goal> running = new LinkedHashSet<>();

	public void m_25352_(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		goals.sort(Comparator.comparingInt(Entry::priority));
	}

	public Set<Goal> getRunningGoals() {
		return running;
	}

	public void tick() {
		for (Entry entry : goals) {
			if (running.contains(entry.goal) && !entry.goal.m_8045_()) {
				stop(entry.goal);
			}
		}
		for (Entry entry : goals) {
			// A running holder of a shared flag with an equal or lower priority number blocks a
			// start, and unlike Minecraft no goal can refuse interruption.
			if (running.contains(entry.goal) || holders(entry).stream().anyMatch(holder -> holder.priority <= entry.priority)
					|| !entry.goal.m_8036_()) {
				continue;
			}
			holders(entry).forEach(holder -> stop(holder.goal));
			running.add(entry.goal);
			entry.goal.m_8056_();
		}
		for (Entry entry : goals) {
			if (running.contains(entry.goal)) {
				entry.goal.m_8037_();
			}
		}
	}

	private List<Entry> holders(Entry entry) {
		return goals.stream()
				.filter(other -> running.contains(other.goal) && !Collections.disjoint(other.goal.getFlags(), entry.goal.getFlags()))
				.toList();
	}

	private void stop(Goal goal) {
		running.remove(goal);
		goal.m_8041_();
	}

	private record Entry(int priority, Goal goal) {
	}
}
