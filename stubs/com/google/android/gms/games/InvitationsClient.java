// Stand-in for Play Games' invitations client (no games server here): registers where this player's room invitations are told; the inbox is a screen nothing answers.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class InvitationsClient extends Client {
	InvitationsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	/** A callback registered twice is told once. */
	public Task<Void> registerInvitationCallback(InvitationCallback callback) {
		Store.addOnce(me.invitationCallbacks, callback);
		return Tasks.forResult(null);
	}

	public Task<Intent> getInvitationInboxIntent() {
		return Tasks.forResult(new Intent(SCREEN + "INVITATIONS"));
	}
}
