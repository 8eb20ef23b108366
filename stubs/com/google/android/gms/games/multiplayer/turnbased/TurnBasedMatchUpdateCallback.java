// Stand-in for Play Games' turn-based match callback (no games server here): told on the main thread when another player changes one of this player's matches.
package com.google.android.gms.games.multiplayer.turnbased;

public abstract class TurnBasedMatchUpdateCallback {
	public abstract void onTurnBasedMatchReceived(TurnBasedMatch match);

	public abstract void onTurnBasedMatchRemoved(String matchId);
}
