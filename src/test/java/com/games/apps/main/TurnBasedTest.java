/*
 * Tests turn-based multiplayer as Alice plays it after setTurnBaseListener, while Bob acts through
 * the turn-based client and Seen callbacks record the latest match each account is told of. Turns
 * move as SkeletonTurn data, and the game screen each start shows reaches the engine as
 * "turnCounter##data", which gameScreens collects in order. startWithBob opens the select screen
 * and answers it with Bob; openInbox and answer run the inbox round trip. Each step is idled so
 * service callbacks and dialogs have appeared before assertions.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// turn-based multiplayer as the game plays it after setTurnBaseListener(); Bob plays through the games client
@RunWith(RobolectricTestRunner.class)
public class TurnBasedTest {
	private static final GoogleSignInAccount ALICE = new GoogleSignInAccount("alice@example.com", "Alice");
	private static final GoogleSignInAccount BOB = new GoogleSignInAccount("bob@example.com", "Bob");
	/**
	 * Prefix shared by the games screens' intent actions; the tests add the screen name.
	 */
	private static final String SCREEN = "com.google.android.gms.games.SHOW_";

	/** The last match a player was told of by the games service. */
	private static final class Seen extends TurnBasedMatchUpdateCallback {
		/**
		 * Replaced on every update, so it holds only the newest state of whichever match changed
		 * last.
		 */
		TurnBasedMatch last;

		@Override
		public void onTurnBasedMatchReceived(TurnBasedMatch match) {
			last = match;
		}

		@Override
		public void onTurnBasedMatchRemoved(String matchId) {
		}
	}

	@Test
	public void quickGameIsAnAutoMatchGameStartedWithNAWhoseNextTurnGoesToTheNextAutoMatchedPlayer() {
		MainPanelActivity game = aliceReady();
		// A quick game starts at once on Alice's side with turn 0 and data "NA", and no spinner is
		// left up.
		game.quickTurnBaseGame();
		idle();
		assertEquals(Arrays.asList("0##NA"), gameScreens());
		assertNoSpinner();

		// Taking a turn adds one to the counter, so Bob receives counter 1 with data "A".
		game.updateDoneData("A");
		idle();
		// Bob's own auto-match request lands in Alice's waiting match_1 instead of making a new
		// one, and the turn is his.
		TurnBasedMatch bobs = client(game, BOB).createMatch(TurnBasedMatchConfig.builder()
				.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build()).getResult();
		assertEquals("match_1", bobs.getMatchId());
		assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, bobs.getTurnStatus());
		assertTurn(1, "A", bobs);
	}

	@Test
	public void invitedOpponentGetsTheTurnAndTheInboxReopensTheMatchOnTheirAnswer() {
		MainPanelActivity game = aliceReady();
		// Registered before the match starts so both accounts' updates are recorded from the first
		// one.
		Seen bobSees = seen(game, BOB), aliceSees = seen(game, ALICE);
		startWithBob(game);
		assertEquals(Arrays.asList("0##NA"), gameScreens());

		game.updateDoneData("A1");
		idle();
		assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, bobSees.last.getTurnStatus());
		// Bob plays his turn by decoding the data, raising the counter from 1 to 2 and handing the
		// turn to participant 0, which is Alice.
		SkeletonTurn turn = SkeletonTurn.unpersist(bobSees.last.getData());
		assertTurn(1, "A1", bobSees.last);
		turn.turnCounter++;
		turn.data = "B2";
		assertTrue(client(game, BOB).takeTurn("match_1", turn.persist(), bobSees.last.getParticipantIds().get(0)).isSuccessful());
		idle();

		// the inbox answers with Alice's match, which is opened and no second match made
		ShadowActivity.IntentForResult inbox = openInbox(game);
		// The inbox opens with request code 100002; answering with Alice's copy of match_1 opens
		// that match instead of making a second one, showing "2##B2".
		assertEquals(100002, inbox.requestCode);
		assertEquals(SCREEN + "MULTIPLAYER_INBOX", inbox.intent.getAction());
		answer(game, inbox, new Intent().putExtra("turn_based_match", aliceSees.last));
		assertEquals(Arrays.asList("0##NA", "2##B2"), gameScreens());
	}

	@Test
	public void leaveCancelAndFinishChangeTheMatchWithTheirDialogsAndAFinishedMatchOffersARematch() {
		MainPanelActivity game = aliceReady();
		Seen bobSees = seen(game, BOB);

		startWithBob(game);
		// Leaving shows its dialog and hands the turn to Bob; Alice is then out, so Bob cannot
		// pass the turn to her as p_1.
		game.leaveTurnBaseGame();
		idle();
		assertDialog("Left", "You've left this match.");
		assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN, bobSees.last.getTurnStatus());
		assertFalse(client(game, BOB).takeTurn("match_1", null, "p_1").isSuccessful());

		// Every startWithBob makes a new match, so this cancel is on match_2 and the dialog names
		// it.
		startWithBob(game);
		game.cancelTurnBaseGame();
		idle();
		assertDialog("Match", "This match (match_2) was canceled.  All other players will have their game ended.");
		assertEquals(TurnBasedMatch.MATCH_STATUS_CANCELED, bobSees.last.getStatus());

		startWithBob(game);
		// Finishing match_3 completes it for Bob and asks about a rematch; accepting creates
		// match_4 with Bob invited.
		game.finishTurnBaseGame();
		idle();
		assertEquals(TurnBasedMatch.MATCH_STATUS_COMPLETE, bobSees.last.getStatus());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want a rematch?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("match_4", bobSees.last.getMatchId());
		assertEquals(TurnBasedMatch.MATCH_TURN_STATUS_INVITED, bobSees.last.getTurnStatus());
		// Three started matches and the rematch each show turn 0 with "NA", giving four screens.
		assertEquals(Arrays.asList("0##NA", "0##NA", "0##NA", "0##NA"), gameScreens());
	}

	@Test
	public void aTurnInAMatchTheOpponentCancelledEndsItsSpinnerWithAWarning() {
		MainPanelActivity game = aliceReady();
		startWithBob(game);
		// Bob cancels first, so Alice's turn fails: the spinner is closed and a warning dialog
		// takes its place.
		assertTrue(client(game, BOB).cancelMatch("match_1").isSuccessful());
		game.updateDoneData("A");
		idle();
		assertNoSpinner();
		assertDialog("Warning", "There was a problem taking a turn!");
	}

	@Test
	public void aMatchFromTheInboxThatIsNotPlayableShowsItsWarningAndNoGame() {
		MainPanelActivity game = aliceReady();
		// Each row pairs a match status with a turn status and matches the title at the same
		// index; none of them starts a game.
		int[][] states = {
				{TurnBasedMatch.MATCH_STATUS_ACTIVE, TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN},
				{TurnBasedMatch.MATCH_STATUS_CANCELED, TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE},
				{TurnBasedMatch.MATCH_STATUS_EXPIRED, TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE},
				{TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING, TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN}};
		String[] titles = {"Alas...", "Canceled!", "Expired!", "Waiting for auto-match..."};
		for (int i = 0; i < states.length; i++) {
			TurnBasedMatch match = new TurnBasedMatch("match_1", states[i][0], states[i][1], new SkeletonTurn().persist(), false,
					Arrays.asList("p_1", "p_2"), Arrays.asList("player_1", "player_2"), 0);
			answer(game, openInbox(game), new Intent().putExtra("turn_based_match", match));
			assertEquals(titles[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
		assertEquals(0, gameScreens().size());
	}

	@Test
	public void signedOutEachCallSaysSignInRequiredAndReachesNoService() {
		MainPanelActivity game = aliceReady();
		game.onSignOutButtonClicked();
		idle();
		// Each of the seven calls must add exactly one "Sign in required" toast, and none may open
		// a screen or show a game.
		Runnable[] calls = {game::StartMyTurn, game::checkMyGame, game::quickTurnBaseGame, () -> game.updateDoneData("x"),
				game::leaveTurnBaseGame, game::cancelTurnBaseGame, game::finishTurnBaseGame};
		for (Runnable call : calls) {
			int before = ShadowToast.shownToastCount();
			call.run();
			idle();
			assertEquals(before + 1, ShadowToast.shownToastCount());
			assertEquals("Sign in required", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertEquals(0, gameScreens().size());
	}

	private static MainPanelActivity aliceReady() {
		MainPanelActivity game = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		Player.signIn(game, ALICE.getEmail(), ALICE.getDisplayName());
		// Called after sign-in, so Alice's turn-based updates are handled by the game from this
		// point.
		game.setTurnBaseListener();
		return game;
	}

	/** StartMyTurn, and the select-opponents screen answers with Bob invited. */
	private static void startWithBob(MainPanelActivity game) {
		// Bob's player id fills the select screen's answer as the player a user would pick.
		String bobId = Games.getPlayersClient(game, BOB).getCurrentPlayer().getResult().getPlayerId();
		game.StartMyTurn();
		idle();
		ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		// Request code 1000001 marks the turn-based select-opponents screen, answered through the
		// "players" extra.
		assertEquals(1000001, screen.requestCode);
		assertEquals(SCREEN + "SELECT_OPPONENTS", screen.intent.getAction());
		answer(game, screen, new Intent().putStringArrayListExtra("players", new ArrayList<>(Arrays.asList(bobId))));
	}

	private static ShadowActivity.IntentForResult openInbox(MainPanelActivity game) {
		game.checkMyGame();
		idle();
		return shadowOf(game).getNextStartedActivityForResult();
	}

	private static void answer(MainPanelActivity game, ShadowActivity.IntentForResult screen, Intent result) {
		// Always answers with RESULT_OK; the cancel paths are not driven through this helper.
		shadowOf(game).receiveResult(screen.intent, Activity.RESULT_OK, result);
		idle();
	}

	private static TurnBasedMultiplayerClient client(Activity activity, GoogleSignInAccount account) {
		return Games.getTurnBasedMultiplayerClient(activity, account);
	}

	private static Seen seen(Activity activity, GoogleSignInAccount account) {
		Seen seen = new Seen();
		client(activity, account).registerTurnBasedMatchUpdateCallback(seen);
		return seen;
	}

	/**
	 * Decodes the match data and checks both the turn counter and the turn text.
	 */
	private static void assertTurn(int counter, String data, TurnBasedMatch match) {
		SkeletonTurn turn = SkeletonTurn.unpersist(match.getData());
		assertEquals(counter, turn.turnCounter);
		assertEquals(data, turn.data);
	}

	private static void assertDialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
	}

	private static void assertNoSpinner() {
		// Fails if any progress dialog shown so far is still showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
	}

	/** What the game got as onStartGameUi, in order. */
	private static List<String> gameScreens() {
		List<String> screens = new ArrayList<>();
		// Keeps only onStartGameUi messages and strips their prefix, leaving "turnCounter##data"
		// in the order sent.
		for (String line : EngineMessages.containing("Engine.onStartGameUi: "))
			screens.add(line.substring("Engine.onStartGameUi: ".length()));
		return screens;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
