// Stand-in for Play Games' player (no games server here): the id the store gave the account and its display name.
package com.google.android.gms.games;

public class Player {
	private final String playerId;
	private final String displayName;

	Player(String playerId, String displayName) {
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}
}
