// Stand-in for Play Games' games client (no games server here): the app is never launched from an invitation, so there is no activation hint.
package com.google.android.gms.games;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient extends Client {
	GamesClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Bundle> getActivationHint() {
		return Tasks.forResult(null);
	}
}
