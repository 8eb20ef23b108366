package com.games.apps.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: Robolectric launches MainPanelActivity from the manifest, as Unity's player would be launched,
// and this prints what the game sees at start. Run it with the README's start command.
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		Context app = RuntimeEnvironment.getApplication();
		// Set before the activity is built, so the SIM country is in place from the activity's
		// first lifecycle call.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// Every message the engine was sent during setup, in order.
		for (String line : EngineMessages.all())
			System.out.println("engine gets " + line);
		System.out.println("country code " + activity.getCountryCode() + ", ISD " + activity.getISD()
				+ ", language " + activity.getLangCode() + ", network " + activity.getNetwork()
				+ ", orientation " + activity.getOrient() + ", make " + activity.getMake());
	}
}
