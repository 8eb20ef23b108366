// Stand-in for Google sign-in (no sign-in service here): one signed-in account, kept in the app's prefs.
// The sign-in screen's result Intent carries the account as EXTRA_EMAIL and EXTRA_DISPLAY_NAME.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
	public static final String EXTRA_EMAIL = "email";
	public static final String EXTRA_DISPLAY_NAME = "display_name";
	static final int SIGN_IN_REQUIRED = 4;
	private static Context appContext;

	private GoogleSignIn() {
	}

	public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
		appContext = context.getApplicationContext();
		return new GoogleSignInClient(appContext);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		SharedPreferences prefs = prefs(context);
		String email = prefs.getString(EXTRA_EMAIL, null);
		return email == null ? null : new GoogleSignInAccount(email, prefs.getString(EXTRA_DISPLAY_NAME, null));
	}

	/**
	 * In this stub the call fails with status 4 until getClient has run, since the account is
	 * saved through the context kept there; the real method needs no earlier call.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
		if (email == null || appContext == null)
			return Tasks.forException(new ApiException(new Status(SIGN_IN_REQUIRED)));
		GoogleSignInAccount account = new GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME));
		prefs(appContext).edit().putString(EXTRA_EMAIL, email).putString(EXTRA_DISPLAY_NAME, account.getDisplayName()).commit();
		return Tasks.forResult(account);
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("GoogleSignInStandIn", Context.MODE_PRIVATE);
	}
}
