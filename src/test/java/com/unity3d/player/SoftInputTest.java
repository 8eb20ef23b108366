/*
 * The test starts the app's main activity under Robolectric and drives its UnityPlayer directly.
 * It checks the engine calls recorded by EngineMessages, whose log keeps entries from earlier
 * tests. Each check therefore notes the log size before acting and compares only what came after.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import com.games.apps.main.EngineMessages;
import com.games.apps.main.MainPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

// when the soft keyboard closes, UnityPlayer$11 hands the engine the typed text (or the cancel) and the close
@RunWith(RobolectricTestRunner.class)
public class SoftInputTest {
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own activity.
	 */
	private final UnityPlayer player = Robolectric.buildActivity(MainPanelActivity.class).setup().get().mUnityPlayer;

	/**
	 * from is a log size taken before the action, so the sublist holds only what that action
	 * caused.
	 */
	private static List<String> engineGotSince(int from) {
		List<String> lines = EngineMessages.all();
		return lines.subList(from, lines.size());
	}

	@Test
	public void typedTextAndTheCloseReachTheEngine() {
		int from = engineGotSince(0).size();
		player.reportSoftInputStr("Ann", 1, false);
		assertEquals(Arrays.asList("nativeSetInputString: Ann", "nativeSoftInputClosed"), engineGotSince(from));
	}

	@Test
	public void cancelReplacesTheTextAndOnlyAClosingKeyboardReportsTheClose() {
		int from = engineGotSince(0).size();
		// With the cancel flag set, the text "Ann" is not forwarded; the engine gets a cancel and
		// then the close.
		player.reportSoftInputStr("Ann", 1, true);
		assertEquals(Arrays.asList("nativeSoftInputCanceled", "nativeSoftInputClosed"), engineGotSince(from));
		from = engineGotSince(0).size();
		// With 0 as the second argument nothing reports a close: "Bo" still goes through, and the
		// null text on the next line sends nothing at all.
		player.reportSoftInputStr("Bo", 0, false);
		player.reportSoftInputStr(null, 0, false);
		assertEquals(Arrays.asList("nativeSetInputString: Bo"), engineGotSince(from));
	}
}
