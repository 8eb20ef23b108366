package com.games.apps.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.robolectric.shadows.ShadowActivity;

// plays the user at the sign-in screen: the game asks to sign in, the user picks this account
final class Player {
	private Player() {
	}

	static void signIn(MainPanelActivity activity, String email, String displayName) {
		activity.onSignInButtonClicked();
		// Runs the queued main-thread work, so the sign-in screen has already been started when it
		// is taken on the next line.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		Intent result = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, displayName);
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, result);
		// Lets the returned account be handled, so the player is signed in when this method
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
