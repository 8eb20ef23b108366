/*
 * Tests drive MainPanelActivity's real-time multiplayer as Alice, who is signed in through
 * Player.signIn and set listening before each test, while Bob acts through the Games clients under
 * his own account. Bob's helpers share state: bobConfig fills bobIn with the room he created or
 * joined and bobGot with the messages he receives, and the helper that built his config keeps it
 * in bobRoom. So bobLeaves and bobSends need an earlier bobCreates, bobInvitesAlice or join. Each
 * action is followed by idle() so queued main-looper callbacks have run before the engine
 * messages, scores, views or started screens are checked.
 */
package com.games.apps.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// real-time multiplayer; Bob, the other player, is played through the games service's client API
@RunWith(RobolectricTestRunner.class)
public class RealTimeTest {
	/**
	 * Every client call made on Bob's behalf passes this account, which keeps his rooms,
	 * invitations and messages apart from Alice's.
	 */
	private final GoogleSignInAccount bob = new GoogleSignInAccount("bob@example.com", "Bob");
	/**
	 * Filled only by the message listener set in bobConfig, in arrival order, so assertions can
	 * compare the exact sequence of sends.
	 */
	private final List<String> bobGot = new ArrayList<String>();
	private MainPanelActivity activity;
	/**
	 * The config Bob last built; bobLeaves hands it back to leave together with the room id.
	 */
	private RoomConfig bobRoom;
	/**
	 * Null until onRoomCreated or onJoinedRoom fires, so bobLeaves and bobSends throw if Bob has
	 * no room yet.
	 */
	private Room bobIn;

	@Before
	public void signInAndListen() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// findViewById is called.
		activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		Player.signIn(activity, "alice@example.com", "Alice");
		// Runs after sign-in; the invitation tests count on Alice hearing Bob's invitations from
		// here on.
		activity.startListen();
	}

	@Test
	public void quickPlayWaitsForTheOtherPlayerThenScoresGoBothWays() {
		// After this call an incoming score reaches the engine as "Board.onScore: ..." rather than
		// through a fixed receiver.
		activity.setDelegate("Board", "onScore");
		// With only one of at least one opponent present, the game waits: wait screen, data reset
		// and visible progress bar, but no game start.
		activity.quickPlay(1, 1);
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(zenvovia.games.smt.R.id.progressBar_1).getVisibility());
		assertTrue(EngineMessages.has("Engine.onScreenWait: 1"));
		assertTrue(EngineMessages.has("Engine.onDataReset: 1"));
		assertFalse(EngineMessages.has("Engine.onGameStart: 2"));

		// Same criteria and no variant, so Bob's room pairs with Alice's and the two-player start
		// is reported.
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), RoomConfig.VARIANT_NONE);
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));
		// Score entries read "participantId##name##score"; Bob starts at 0 as p_2 because he
		// joined after Alice.
		assertArrayEquals(new String[] {"p_2##Bob##0"}, activity.getScore());

		// Sent before startGame, so "5" never reaches Bob and bobGot starts at "10".
		activity.broadCastScore(false, "5"); // not yet a multiplayer game: nothing sent
		activity.startGame(true, "10");
		activity.broadCastScore(false, "20");
		// The text goes out unchanged, "F" included; the receiving side treats that prefix as a
		// final score, as the end of this test shows.
		activity.broadCastScore(true, "F30");
		activity.broadCastScore(false, true, "40");
		// All four sends use the same path whichever overload is called, and they arrive at Bob in
		// call order.
		idle();
		assertEquals(Arrays.asList("p_1:10", "p_1:20", "p_1:F30", "p_1:40"), bobGot);
		assertTrue(EngineMessages.has("Engine.onScreenStart: 0"));

		// An incoming score goes to the delegate at once, but getScore keeps showing the old value
		// until updateScore copies it in.
		bobSends("55");
		assertTrue(EngineMessages.has("Board.onScore: p_2##Bob##55"));
		assertArrayEquals(new String[] {"p_2##Bob##0"}, activity.getScore());
		activity.updateScore();
		assertArrayEquals(new String[] {"p_2##Bob##55"}, activity.getScore());
		assertTrue(EngineMessages.has("Engine.onUpdateData: 1"));
		// "55" has no "F" prefix, so no final score is reported yet; "F60" then triggers it.
		assertFalse(EngineMessages.has("Engine.onFinalScoreRecieved: p_2"));
		bobSends("F60");
		assertTrue(EngineMessages.has("Engine.onFinalScoreRecieved: p_2"));
	}

	@Test
	public void quickPlayWithAVariantMeetsOnlyThatVariant() {
		// The third argument is a variant; Bob's VARIANT_NONE room is not matched and his
		// variant-7 room is.
		activity.quickPlay(1, 1, 7);
		idle();
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), RoomConfig.VARIANT_NONE);
		assertFalse(EngineMessages.has("Engine.onGameStart: 2"));
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), 7);
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));
	}

	@Test
	public void aPlayerWhoLeavesIsReportedAndLeaveRoomReturnsToTheStartScreen() {
		// With no room, leaveRoom still sends the start screen once, so the list holds exactly one
		// entry.
		activity.leaveRoom(); // no room yet
		assertEquals(Collections.singletonList("Engine.onScreenStart: 1"), EngineMessages.containing("onScreenStart"));

		activity.quickPlay(1, 1);
		idle();
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), RoomConfig.VARIANT_NONE);
		// A departure is reported as "participantId##name" for the player who left.
		bobLeaves();
		assertTrue(EngineMessages.has("Engine.onPlayerDisconnected: p_2##Bob"));

		activity.leaveRoom();
		idle();
		// Leaving a real room adds a second start-screen message and hides the waiting spinner.
		assertEquals(2, EngineMessages.containing("onScreenStart: 1").size());
		assertEquals(View.GONE, activity.findViewById(zenvovia.games.smt.R.id.progressBar_1).getVisibility());
	}

	@Test
	public void inviteMultiplayerInvitesThePlayersChosenOnTheSelectScreen() {
		// Bob's player id, needed to answer the select screen the way a user picking him would.
		String bobId = Games.getPlayersClient(activity, bob).getCurrentPlayer().getResult().getPlayerId();
		List<Invitation> bobInvited = new ArrayList<Invitation>();
		// Records each invitation Bob receives so the test can check the inviter and accept by id.
		Games.getInvitationsClient(activity, bob).registerInvitationCallback(new InvitationCallback() {
			@Override
			public void onInvitationReceived(Invitation invitation) {
				bobInvited.add(invitation);
			}

			@Override
			public void onInvitationRemoved(String invitationId) {
			}
		});

		// Request code 10000 marks the select-opponents screen; cancelling it sends Alice back to
		// the start screen.
		activity.inviteMultiplayer(1, 3);
		ShadowActivity.IntentForResult screen = nextScreen(10000);
		assertEquals("com.google.android.gms.games.SHOW_SELECT_OPPONENTS", screen.intent.getAction());
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		assertTrue(EngineMessages.has("Engine.onScreenStart: 1"));

		activity.inviteMultiplayer(1, 3);
		screen = nextScreen(10000);
		// Choosing Bob sends him an invitation, but the game starts only once he joins, not when
		// the room is made.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>(Arrays.asList(bobId))));
		idle();
		assertEquals(1, bobInvited.size());
		assertEquals("Alice", bobInvited.get(0).getInviter().getDisplayName());
		assertFalse(EngineMessages.has("Engine.onGameStart: 2"));

		// Bob joins by accepting the invitation's id, which completes the room for both.
		bobRoom = bobConfig().setInvitationIdToAccept(bobInvited.get(0).getInvitationId()).build();
		Games.getRealTimeMultiplayerClient(activity, bob).join(bobRoom);
		idle();
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));
	}

	@Test
	public void anAutoMatchRoomFromTheSelectScreenReceivesScores() {
		activity.inviteMultiplayer(1, 1);
		// An empty player list with min and max auto-match of 1 asks for one random opponent
		// instead of named invitees.
		Intent result = new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, new ArrayList<String>())
				.putExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 1).putExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 1);
		shadowOf(activity).receiveResult(nextScreen(10000).intent, Activity.RESULT_OK, result);
		idle();
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), RoomConfig.VARIANT_NONE);
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));

		// A final score keeps its "F" prefix in the score array after updateScore.
		bobSends("F12");
		assertTrue(EngineMessages.has("Engine.onFinalScoreRecieved: p_2"));
		activity.updateScore();
		assertArrayEquals(new String[] {"p_2##Bob##F12"}, activity.getScore());
	}

	@Test
	public void invitationsAreToldWithdrawnAndAccepted() {
		// Invitations reach the engine with ids numbered in order: invitation_1, then
		// invitation_2.
		bobInvitesAlice();
		assertTrue(EngineMessages.has("Engine.onInvitationRecieved: invitation_1"));
		// Leaving the room Bob created withdraws his invitation, which the engine hears as a
		// removal.
		bobLeaves();
		assertTrue(EngineMessages.has("Engine.onInvitationRemoved: 1"));

		bobInvitesAlice();
		assertTrue(EngineMessages.has("Engine.onInvitationRecieved: invitation_2"));
		// Accepting by the id the engine was told joins Bob's room and starts the game.
		activity.acceptInvitation("invitation_2");
		idle();
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));
		bobSends("33");
		activity.updateScore();
		// Bob created this room, so here he is p_1, unlike the quick-play tests where he joins
		// second as p_2.
		assertArrayEquals(new String[] {"p_1##Bob##33"}, activity.getScore());
	}

	@Test
	public void theInboxJoinsTheInvitationChosen() {
		// Request code 10001 marks the invitation inbox; cancelling it also returns to the start
		// screen.
		activity.seeInvitation();
		ShadowActivity.IntentForResult screen = nextScreen(10001);
		assertEquals("com.google.android.gms.games.SHOW_INVITATIONS", screen.intent.getAction());
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		assertTrue(EngineMessages.has("Engine.onScreenStart: 1"));

		bobInvitesAlice();
		activity.seeInvitation();
		// The chosen invitation carries the same id Bob's room produced and Bob as joined
		// participant p_1.
		Invitation chosen = new Invitation("invitation_1", new Participant("p_1", "Bob", Participant.STATUS_JOINED));
		shadowOf(activity).receiveResult(nextScreen(10001).intent, Activity.RESULT_OK,
				new Intent().putExtra(Multiplayer.EXTRA_INVITATION, chosen));
		idle();
		assertTrue(EngineMessages.has("Engine.onGameStart: 2"));
	}

	@Test
	public void signedOutEachWayAsksForSignInAndReachesNoService() {
		// After sign-out each of the five entry points shows its own "Sign in required" toast, so
		// the count is exactly 5.
		activity.onSignOutButtonClicked();
		idle();
		activity.quickPlay(1, 1);
		activity.quickPlay(1, 1, 7);
		activity.inviteMultiplayer(1, 1);
		activity.seeInvitation();
		activity.acceptInvitation("invitation_1");
		idle();
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals("Sign in required", ShadowToast.getTextOfLatestToast());
		// No call got as far as waiting, no screen was opened, and Bob's room finds nobody to pair
		// with.
		assertTrue(EngineMessages.containing("onScreenWait").isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		bobCreates(RoomConfig.createAutoMatchCriteria(1, 1, 0), RoomConfig.VARIANT_NONE);
		assertFalse(EngineMessages.has("Engine.onGameStart: 2"));
	}

	/**
	 * Runs every task queued on the main looper, where the client Task listeners and callbacks are
	 * delivered.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles first so the screen has actually been started, then checks its request code to tell
	 * which screen it is.
	 */
	private ShadowActivity.IntentForResult nextScreen(int requestCode) {
		idle();
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(requestCode, screen.requestCode);
		return screen;
	}

	// Bob's room request: the room he is in is kept, his messages are noted as "sender:text"
	private RoomConfig.Builder bobConfig() {
		// Created and joined both store the room, so bobIn is set whichever way Bob entered.
		return RoomConfig.builder(new RoomUpdateCallback() {
			@Override
			public void onRoomCreated(int statusCode, Room room) {
				bobIn = room;
			}

			@Override
			public void onJoinedRoom(int statusCode, Room room) {
				bobIn = room;
			}

			@Override
			public void onLeftRoom(int statusCode, String roomId) {
			}

			@Override
			public void onRoomConnected(int statusCode, Room room) {
			}
		}).setOnMessageReceivedListener(m -> bobGot.add(m.getSenderParticipantId() + ":" + new String(m.getMessageData())));
	}

	private void bobCreates(Bundle autoMatch, int variant) {
		// The auto-match bundle and variant together decide which waiting room Bob's request can
		// pair with.
		bobRoom = bobConfig().setAutoMatchCriteria(autoMatch).setVariant(variant).build();
		Games.getRealTimeMultiplayerClient(activity, bob).create(bobRoom);
		idle();
	}

	// Bob makes a room inviting Alice
	private void bobInvitesAlice() {
		// A fresh account object with Alice's email gives the player id the game's signed-in Alice
		// has.
		GoogleSignInAccount alice = new GoogleSignInAccount("alice@example.com", "Alice");
		String aliceId = Games.getPlayersClient(activity, alice).getCurrentPlayer().getResult().getPlayerId();
		bobRoom = bobConfig().addPlayersToInvite(new ArrayList<String>(Arrays.asList(aliceId))).build();
		Games.getRealTimeMultiplayerClient(activity, bob).create(bobRoom);
		idle();
	}

	private void bobLeaves() {
		// Needs bobIn from an earlier create or join; with a pending invitation, leaving also
		// withdraws it.
		Games.getRealTimeMultiplayerClient(activity, bob).leave(bobRoom, bobIn.getRoomId());
		idle();
	}

	// Bob sends a score to Alice in his room
	private void bobSends(String score) {
		// Sends only to the participant named Alice; if she is not in the room nothing is sent,
		// yet the looper is still run.
		for (Participant p : bobIn.getParticipants())
			if (p.getDisplayName().equals("Alice"))
				Games.getRealTimeMultiplayerClient(activity, bob).sendReliableMessage(score.getBytes(), bobIn.getRoomId(), p.getParticipantId(), null);
		idle();
	}
}
