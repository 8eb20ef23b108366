/*
 * Tests the activity's non-game screens and services: hiding the splash, reading and deleting
 * stored prefs, exiting to the home screen and the pre-Marshmallow exit that finishes the
 * activity, the share chooser, the settings screens and vibration. Each test builds a fresh
 * activity and checks results through views, started intents, the vibrator shadow and
 * EngineMessages.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

// jobs 2, 4, 5 and 6: splash, the game's prefs, leaving, system screens
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();

	@Test
	public void hideSplashViewHidesTheSplash() {
		activity.hideSplashView();
		assertEquals(View.GONE, activity.findViewById(zenvovia.games.smt.R.id.splashlayout).getVisibility());
	}

	@Test
	public void gamePrefsGiveTheStoredValueOrZeroAndAreDeleted() {
		// A freshly set-up activity already holds "1" under "cs"; an unknown key and a deleted one
		// both read as "0".
		assertEquals("1", activity.getDataFromSharedPrefs("cs"));
		assertEquals("0", activity.getDataFromSharedPrefs("level"));
		activity.deleteAppDataFromPrefs("cs");
		assertEquals("0", activity.getDataFromSharedPrefs("cs"));
	}

	@Test
	public void exitActivityTellsTheEngineAndGoesHome() {
		// On the current SDK the exit tells the engine, marks the app as not in the foreground and
		// starts the home screen without finishing.
		activity.exit_Activity();

		assertTrue(EngineMessages.has("Engine.onDestroyCalled: done"));
		assertEquals("false", AppStatic.getAppDataFromPrefs(activity, AppStatic._isAppInForground));
		assertFalse(AppStatic.appForeground);
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The flags must equal NEW_TASK exactly, so any extra flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitActivityBeforeMarshmallowFinishes() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is forced to 22 only for this call and restored in finally, so other tests see
		// the real value even if the exit throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		try {
			activity.exit_Activity();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// Before Marshmallow the exit finishes the activity instead: no home intent and no destroy
		// message to the engine.
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(EngineMessages.has("Engine.onDestroyCalled: done"));
	}

	@Test
	public void systemScreensOpenAndTheDeviceVibrates() {
		// ShareOption returns the text it was given and wraps a plain-text ACTION_SEND in a
		// chooser titled "Share using".
		assertEquals("Try this game", activity.ShareOption("Try this game"));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Try this game", share.getStringExtra(Intent.EXTRA_TEXT));

		activity._openSettings();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		activity.openNotificationSetting();
		Intent notifications = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
		assertEquals(activity.getPackageName(), notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));

		// The vibration call returns "done" and runs the vibrator for the requested 300 ms.
		assertEquals("done", activity._Viberate(300));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
