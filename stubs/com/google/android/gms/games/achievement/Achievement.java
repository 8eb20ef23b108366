// Stand-in for Play Games' achievement (no games server here): one achievement as a player stands with it when loaded.
package com.google.android.gms.games.achievement;

public class Achievement {
	public static final int TYPE_STANDARD = 0;
	public static final int TYPE_INCREMENTAL = 1;
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;

	private final String achievementId;
	private final String name;
	private final int type;
	private final int currentSteps;
	private final int totalSteps;

	public Achievement(String achievementId, String name, int type, int currentSteps, int totalSteps) {
		this.achievementId = achievementId;
		this.name = name;
		this.type = type;
		this.currentSteps = currentSteps;
		this.totalSteps = totalSteps;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public String getName() {
		return name;
	}

	/** The app's resources give no descriptions, so an achievement is described by its name. */
	public String getDescription() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	public int getTotalSteps() {
		return totalSteps;
	}

	public int getState() {
		return currentSteps >= totalSteps ? STATE_UNLOCKED : STATE_REVEALED;
	}
}
