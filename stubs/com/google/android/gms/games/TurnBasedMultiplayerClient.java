// Stand-in for Play Games' turn-based multiplayer client (no games server here): creates and plays the store's turn-based matches as this player.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Match rules: see Matches. Each match handed out is as this player sees it, with a copy of the data. */
public class TurnBasedMultiplayerClient extends Client {
	TurnBasedMultiplayerClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Intent> getInboxIntent() {
		return Tasks.forResult(new Intent(SCREEN + "MULTIPLAYER_INBOX"));
	}

	public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch) {
		return Tasks.forResult(new Intent(SCREEN + "SELECT_OPPONENTS"));
	}

	/** A callback registered twice is told once. */
	public Task<Void> registerTurnBasedMatchUpdateCallback(TurnBasedMatchUpdateCallback callback) {
		Store.addOnce(me.matchCallbacks, callback);
		return Tasks.forResult(null);
	}

	public Task<TurnBasedMatch> createMatch(TurnBasedMatchConfig config) {
		return store.matches.create(me, config);
	}

	public Task<TurnBasedMatch> takeTurn(String matchId, byte[] matchData, String pendingParticipantId) {
		return store.matches.takeTurn(me, matchId, matchData, pendingParticipantId);
	}

	public Task<Void> leaveMatchDuringTurn(String matchId, String pendingParticipantId) {
		return store.matches.leaveDuringTurn(me, matchId, pendingParticipantId);
	}

	public Task<String> cancelMatch(String matchId) {
		return store.matches.cancel(me, matchId);
	}

	public Task<TurnBasedMatch> finishMatch(String matchId) {
		return store.matches.finish(me, matchId);
	}

	public Task<TurnBasedMatch> rematch(String matchId) {
		return store.matches.rematch(me, matchId);
	}
}
