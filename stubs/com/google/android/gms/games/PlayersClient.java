// Stand-in for Play Games' players client (no games server here): the player of the client's account.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient extends Client {
	PlayersClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Player> getCurrentPlayer() {
		return Tasks.forResult(me.player);
	}
}
