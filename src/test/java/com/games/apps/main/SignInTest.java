/*
 * Tests Google sign-in as the game drives it: clickSignIn presses the sign-in button with no saved
 * account, expects silent sign-in to fail and the sign-in screen to open with request code 9001,
 * and returns that screen. The tests then answer it with an account or a cancel, and check that a
 * signed-in user gets silent sign-ins with no screen until they sign out.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	/**
	 * Built per test, so each test starts with nobody signed in.
	 */
	private final MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();

	// the game asks to sign in: silent sign-in fails, the sign-in screen (9001) opens
	private ShadowActivity.IntentForResult clickSignIn() {
		activity.onSignInButtonClicked();
		shadowOf(Looper.getMainLooper()).idle();
		// Before the screen opens, the failed silent attempt is reported to the engine as
		// onGoogleConnectionFailed with 1.
		assertTrue(EngineMessages.has("Engine.onGoogleConnectionFailed: 1"));
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, screen.requestCode);
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
		return screen;
	}

	@Test
	public void theScreenSignsInThenSignInIsSilentUntilSignOut() {
		ShadowActivity.IntentForResult screen = clickSignIn();
		Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com").putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ann");
		// Answering with an email and display name signs in that account; the game then reports
		// connected, and name and email come from it.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, account);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(EngineMessages.has("Engine.onGoogleConnected: 1"));
		assertTrue(activity.isLogin());
		assertEquals("Ann", activity.getName());
		assertEquals("ann@example.com", activity.getEmail());
		// The name is handed to the engine as a message rather than returned.
		activity.getPlayerName();
		assertTrue(EngineMessages.has("Engine.onNameRecieved: Ann"));

		// Clearing the log leaves only messages from the second click, so exactly one connected
		// message and no screen prove sign-in was silent.
		ShadowLog.clear();
		activity.onSignInButtonClicked();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Engine.onGoogleConnected: 1]", EngineMessages.all().toString());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		activity.onSignOutButtonClicked();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isLogin());
		// After sign-out the silent attempt fails again and the screen reopens.
		clickSignIn();
	}

	@Test
	public void aCancelledScreenSignsNobodyIn() {
		ShadowActivity.IntentForResult screen = clickSignIn();
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isLogin());
		assertFalse(EngineMessages.has("Engine.onGoogleConnected: 1"));
		// With nobody signed in the email reads "NA".
		assertEquals("NA", activity.getEmail());
	}
}
