/*
 * Drives MainPanelActivity the way the game engine does, through private entry points called by
 * reflection and through its public achievement and leaderboard methods. It then reads the
 * signed-in account's state back from the games clients to see what reached the service. Each test
 * builds a fresh activity, signs the account in through Player.signIn and idles the main looper so
 * queued callbacks run before assertions. Engine callbacks are checked through EngineMessages.
 */
package com.games.apps.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.AchievementBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;

// achievements and leaderboards (res/values/games.xml: First Win, Ten Wins of 10 steps, High Score; Best Score, Weekly Score)
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	/**
	 * Fixed account used to sign in and to query the achievements and leaderboards clients.
	 */
	private static final GoogleSignInAccount ANN = new GoogleSignInAccount("ann@example.com", "Ann");

	// Unity calls the private c-calls by name
	private static void unityCalls(MainPanelActivity activity, String method, Object... args) throws Exception {
		// getDeclaredMethod needs exact parameter types: an Integer argument is matched as
		// primitive int, anything else as String, so another argument type would end in
		// NoSuchMethodException.
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++)
			types[i] = args[i] instanceof Integer ? int.class : String.class;
		Method m = MainPanelActivity.class.getDeclaredMethod(method, types);
		m.setAccessible(true);
		m.invoke(activity, args);
		// Lets posted work and callbacks finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the screen the activity opened last, as "request action"
	private static String screen(MainPanelActivity activity) {
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		// Strips the games package prefix, so an action ending in SHOW_ACHIEVEMENTS reads as "5001
		// SHOW_ACHIEVEMENTS"; if no activity was started, this throws a NullPointerException.
		return opened.requestCode + " " + opened.intent.getAction().replace("com.google.android.gms.games.", "");
	}

	// what the service holds for Ann, as "current/total" per achievement
	private static String served() {
		// The buffer comes back in the order First Win, Ten Wins, High Score, so "1/1 3/10 0/1"
		// means First Win unlocked, Ten Wins at 3 of 10 steps and High Score still locked.
		AchievementBuffer buf = Games.getAchievementsClient(RuntimeEnvironment.getApplication(), ANN).load(false).getResult().get();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < buf.getCount(); i++)
			sb.append(buf.get(i).getCurrentSteps()).append('/').append(buf.get(i).getTotalSteps()).append(' ');
		// trim drops the space left after the last entry.
		return sb.toString().trim();
	}

	@Test
	public void unlocksAndStepsReachTheServiceAndTheListComesBack() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// Runs AsyncTask work inline, so the load's background step finishes within the next
		// looper idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity.getAllAcheievement();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("signed out, the list fails", EngineMessages.has("Engine.onAchievementLoaded: 0"));
		Player.signIn(activity, ANN.getEmail(), ANN.getDisplayName());
		unityCalls(activity, "CallUnlockAchievements", "First Win");
		unityCalls(activity, "CallUnlockIncrementalAchievements", "Ten Wins", 3);
		// An unknown name changes nothing on the service, as the next assertion shows.
		unityCalls(activity, "CallUnlockAchievements", "No Such Achievement");
		assertEquals("1/1 3/10 0/1", served());
		// By index: index 1 is Ten Wins, so 3 + 4 gives 7/10; index 2 unlocks High Score.
		activity.unlockIncrementalAchievement(1, 4);
		activity.unlockAchievement(2, "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/1 7/10 1/1", served());

		activity.onShowAchievementsRequested();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5001 SHOW_ACHIEVEMENTS", screen(activity));

		activity.getAllAcheievement();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(EngineMessages.has("Engine.onAchievementLoaded: 1"));
		// Fields are joined by "##": only Ten Wins carries 1, 7 and 10 in the second to fourth
		// fields, and the fifth field is 1 for the two unlocked achievements and 0 for Ten Wins.
		assertArrayEquals(new String[] {"First Win##0##0##0##1##First Win", "Ten Wins##1##7##10##0##Ten Wins",
				"High Score##0##0##0##1##High Score"}, activity.getAchievementsArray());
	}

	@Test
	public void unlocksWhileSignedOutArePushedAsUnlocksWithTheNextStepsAfterARestart() throws Exception {
		// The first activity is never signed in, so its unlock cannot reach the service before it
		// is destroyed.
		ActivityController<MainPanelActivity> first = Robolectric.buildActivity(MainPanelActivity.class).setup();
		unityCalls(first.get(), "CallUnlockAchievements", "First Win");
		first.pause().stop().destroy();

		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		Player.signIn(activity, ANN.getEmail(), ANN.getDisplayName());
		// Signing in alone does not push the unlock that was queued while signed out.
		assertEquals("0/1 0/10 0/1", served());
		unityCalls(activity, "CallUnlockIncrementalAchievements", "Ten Wins", 3);
		// The queued First Win goes out together with the next incremental call.
		assertEquals("1/1 3/10 0/1", served());
		unityCalls(activity, "CallUnlockAchievements", "High Score");
		assertEquals("1/1 3/10 1/1", served());
	}

	@Test
	public void aScoreGoesToTheBoardOfThatNameOnlyAndTheBoardsShow() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		Player.signIn(activity, ANN.getEmail(), ANN.getDisplayName());
		// 120 is an Integer, so the reflection helper looks up an (int, String) method.
		unityCalls(activity, "submitScoreOnGBoard", 120, "Weekly Score");
		LeaderboardsClient boards = Games.getLeaderboardsClient(activity, ANN);
		assertEquals(Long.valueOf(120), boards.getSubmittedScore("CgkI_board_weekly"));
		// The other board received nothing.
		assertNull(boards.getSubmittedScore("CgkI_board_best"));

		activity.onShowLeaderboardsRequested();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5001 SHOW_LEADERBOARDS", screen(activity));
		// Given a board id, the started intent carries that id as its leaderboard extra.
		activity.onShowLeaderboardsRequested("CgkI_board_best");
		shadowOf(Looper.getMainLooper()).idle();
		Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("CgkI_board_best", board.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}
}
