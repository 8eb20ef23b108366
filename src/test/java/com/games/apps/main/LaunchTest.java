/*
 * Launches MainPanelActivity with an Indian SIM and checks three things: the splash overlay, the
 * launch facts written to the "AdsDataPrefs" preferences, and AppStatic.appForeground across
 * pause, resume and destroy. The advertising id is saved asynchronously, so it is polled for.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheOverlayGathersTheFactsAndFollowsTheLifecycle() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
		ActivityController<MainPanelActivity> controller = Robolectric.buildActivity(MainPanelActivity.class).setup();
		MainPanelActivity activity = controller.get();

		// The splash layout is showing, its progress bar is hidden and view1 is attached to a
		// parent.
		assertEquals(View.VISIBLE, activity.findViewById(zenvovia.games.smt.R.id.splashlayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(zenvovia.games.smt.R.id.progressBar_1).getVisibility());
		assertNotNull(activity.view1.getParent());

		SharedPreferences prefs = app.getSharedPreferences("AdsDataPrefs", Context.MODE_PRIVATE);
		for (String key : new String[] {"cs", "orientation", "network", "istab", "make", "ua", "countrycode", "languagecode", "isd"})
			assertTrue(key, prefs.contains(key));
		// The country code comes out uppercased, and its dialing code "91" is stored alongside it.
		assertEquals("IN", prefs.getString("countrycode", null));
		assertEquals("91", prefs.getString("isd", null));
		// Waits up to 100 × 20 ms for the asynchronously saved "adid" key.
		for (int i = 0; i < 100 && !prefs.contains("adid"); i++)
			Thread.sleep(20);
		assertTrue(prefs.getString("adid", "").length() > 0);

		assertTrue(AppStatic.appForeground);
		controller.pause();
		assertFalse(AppStatic.appForeground);
		controller.resume();
		assertTrue(AppStatic.appForeground);
		// Destroying sends onDestroyCalled to the engine and leaves the flag false.
		controller.pause().stop().destroy();
		assertTrue(EngineMessages.has("Engine.onDestroyCalled: done"));
		assertFalse(AppStatic.appForeground);
	}
}
