// Stand-in for Google sign-in's client (no sign-in service here): silent sign-in with the kept account,
// the sign-in screen as an Intent that nothing here answers, sign-out and revoke clear the account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
	private final Context context;

	GoogleSignInClient(Context context) {
		this.context = context;
	}

	public Task<GoogleSignInAccount> silentSignIn() {
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
		if (account == null)
			return Tasks.forException(new ApiException(new Status(GoogleSignIn.SIGN_IN_REQUIRED)));
		return Tasks.forResult(account);
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<Void> signOut() {
		GoogleSignIn.prefs(context).edit().clear().commit();
		return Tasks.forResult(null);
	}

	public Task<Void> revokeAccess() {
		return signOut();
	}
}
