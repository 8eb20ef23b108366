// Stand-in for Play Games' achievement buffer (no games server here): the loaded achievements, released by close.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementBuffer {
	private final List<Achievement> achievements;

	public AchievementBuffer(List<Achievement> achievements) {
		this.achievements = new ArrayList<>(achievements);
	}

	public int getCount() {
		return achievements.size();
	}

	public Achievement get(int position) {
		return achievements.get(position);
	}

	public void close() {
		achievements.clear();
	}
}
