/*
 * Tests saving and loading named game saves, first through the activity's saveGameState and
 * loadGameState and then through GameState against a SlowSnapshotsClient. That client holds
 * results until release() and fails opens or reads when down or unreadable are set. This lets the
 * tests check that a load waits for the save before it, that failures close the loading dialog and
 * show an error, and that no callback runs on failure.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SlowSnapshotsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {
	/**
	 * Each test gets a fresh activity and signs in itself, so sign-in state does not carry over
	 * between tests.
	 */
	private final MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();

	@Test
	public void aSaveComesBackByItsName() {
		Player.signIn(activity, "ann@example.com", "Ann");
		// Two different slots, so loading slot1 must return its own data and not the later save's.
		activity.saveGameState("slot1", "level=3", null, "first");
		activity.saveGameState("slot2", "level=9", null, "second");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(EngineMessages.has("Engine.onSaved: Saved"));
		activity.loadGameState("slot1");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(EngineMessages.has("Engine.onLoadGame: level=3"));
		assertFalse(EngineMessages.has("Engine.onLoadGame: level=9"));
	}

	@Test
	public void signedOutNothingIsSavedOrLoaded() {
		Player.signIn(activity, "ann@example.com", "Ann");
		// Signed out, both calls stop with a "Not Connected to server" toast each, which makes the
		// count 2.
		activity.onSignOutButtonClicked();
		activity.saveGameState("slot1", "level=3", null, "first");
		activity.loadGameState("slot1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Not Connected to server", ShadowToast.getTextOfLatestToast());
		assertFalse(EngineMessages.all().toString().contains("onSaved"));
		assertFalse(EngineMessages.all().toString().contains("onLoadGame"));
		GoogleSignInAccount ann = new GoogleSignInAccount("ann@example.com", "Ann");
		// Opening without creating fails, so the save never reached the snapshots client.
		assertFalse(Games.getSnapshotsClient(activity, ann).open("slot1", false).isSuccessful());
	}

	@Test
	public void aLoadWaitsForTheSaveBeforeItAndAFailedOpenOrReadEndsTheLoadOrSaveWithAnError() {
		Player.signIn(activity, "ann@example.com", "Ann");
		// The slow client holds each result until release(), so the order between a save and a
		// later load can be observed.
		SlowSnapshotsClient server = new SlowSnapshotsClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
		List<String> heard = new ArrayList<>();
		new GameState().saveSnapshot(server, null, activity, "slot1", "level=3".getBytes(), null, "first", () -> heard.add("saved"));
		shadowOf(Looper.getMainLooper()).idle();
		// Queued behind the unfinished save, the load reports nothing while the save is held.
		new GameState().loadFromSnapshot(activity, null, server, "slot1", heard::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(heard.isEmpty());
		server.release();
		shadowOf(Looper.getMainLooper()).idle();
		// After release the save finishes first and the load then returns its data, giving "saved"
		// then "level=3".
		assertEquals(Arrays.asList("saved", "level=3"), heard);

		// With the client down the open fails: the loading dialog is either never created or
		// dismissed, and an error dialog replaces it.
		server.down = true;
		GameState load = new GameState();
		load.loadFromSnapshot(activity, null, server, "slot1", heard::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(load.mLoadingDialog == null || !load.mLoadingDialog.isShowing());
		assertEquals("There was a problem loading the game!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		new GameState().saveSnapshot(server, null, activity, "slot1", "level=4".getBytes(), null, "second", () -> heard.add("saved"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("There was a problem saving the game!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		server.down = false;
		// The open succeeds but the read fails, and that also ends in the load error dialog.
		server.unreadable = true;
		new GameState().loadFromSnapshot(activity, null, server, "slot1", heard::add);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("There was a problem loading the game!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// None of the three failures called its callback, so heard still holds only the first two
		// entries.
		assertEquals(2, heard.size());
	}
}
