// Stand-in for Play Games' leaderboards client (no games server here): each player's best score per leaderboard.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient extends Client {
	/** The leaderboard screen's Intent carries the board's id under this extra. */
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	LeaderboardsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Intent> getAllLeaderboardsIntent() {
		return Tasks.forResult(new Intent(SCREEN + "LEADERBOARDS"));
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Tasks.forResult(new Intent(SCREEN + "LEADERBOARD").putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
	}

	public void submitScore(String leaderboardId, long score) {
		Long best = me.bestScores.get(leaderboardId);
		if (best == null || score > best)
			me.bestScores.put(leaderboardId, score);
	}

	/** Not in the real API: what the server holds, for tests. This player's best score on the board, null if none was submitted. */
	public Long getSubmittedScore(String leaderboardId) {
		return me.bestScores.get(leaderboardId);
	}
}
