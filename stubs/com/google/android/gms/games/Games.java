// Stand-in for Play Games' entry point (no games server here): the scopes, the player-ids extra, and the clients for a signed-in account.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class Games {
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final String EXTRA_PLAYER_IDS = "players";

	private Games() {
	}

	public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
		return new AchievementsClient(context, account);
	}

	public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
		return new LeaderboardsClient(context, account);
	}

	public static EventsClient getEventsClient(Context context, GoogleSignInAccount account) {
		return new EventsClient(context, account);
	}

	public static PlayersClient getPlayersClient(Context context, GoogleSignInAccount account) {
		return new PlayersClient(context, account);
	}

	public static InvitationsClient getInvitationsClient(Context context, GoogleSignInAccount account) {
		return new InvitationsClient(context, account);
	}

	public static TurnBasedMultiplayerClient getTurnBasedMultiplayerClient(Context context, GoogleSignInAccount account) {
		return new TurnBasedMultiplayerClient(context, account);
	}

	public static RealTimeMultiplayerClient getRealTimeMultiplayerClient(Context context, GoogleSignInAccount account) {
		return new RealTimeMultiplayerClient(context, account);
	}

	public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) {
		return new GamesClient(context, account);
	}

	public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
		return new SnapshotsClient(context, account);
	}
}
