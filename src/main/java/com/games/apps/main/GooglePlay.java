package com.games.apps.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesCallbackStatusCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one sign-in session's clients and the state of at most one room and one turn-based match
 * at a time. The context is cast to Activity wherever an activity result, a window flag or a task
 * listener scope is needed, so it must be an Activity.
 */
public class GooglePlay {

	private String TAG_ACHI_NAME = "achi_name";
	/**
	 * Set by signIn and cleared by signOut and OnSuccessfullySignIn.
	 */
	public boolean mSignInClicked = false;
	/**
	 * Guards the interactive fallback in signInSilently; this class only ever assigns it false, so
	 * a failed silent sign-in always launches the sign-in activity.
	 */
	private boolean mResolvingConnectionFailure = false;
	private boolean mAutoStartSignInFlow = true;
	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private boolean mHardMode = false;
	/**
	 * Host context; it is passed to every Games client factory and cast to Activity to start
	 * result activities and to change window flags.
	 */
	private Context context;
	//google gamestate
	public SnapshotsClient mSnapshotsClient = null ;
	//google invitationclient
	private InvitationsClient mInvitationsClient = null ;
	/**
	 * Filled asynchronously in onConnected from the current player, or set to "???" if that lookup
	 * fails; it stays empty until then.
	 */
	private String playerDisplayName = "";
	public LinearLayout plusoneLayout;
	private EventsClient mEventsClient;
	private PlayersClient mPlayersClient;
	private AchievementsClient mAchievementsClient;
	private LeaderboardsClient mLeaderboardsClient;
	private AlertDialog mAlertDialog;
	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Created in the constructor; its own constructor fills the achievement and leaderboard arrays
	 * below, so those arrays are null until it runs.
	 */
	private AccomplishmentsOutbox mOutbox;
	/**
	 * Player id of the signed-in account, set asynchronously after onConnected; room and match
	 * code maps it to a participant id, so it is still null if that code runs before the lookup
	 * completes.
	 */
	private String mPlayerId;
	private MultiplayerListener multiListener;
	private TurnBaseListener tblisten;
	// Request codes for the UIs that we show with startActivityForResult:
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Used for the achievements and leaderboard screens, whose results are not acted on.
	 */
	private static final int RC_UNUSED = 5001;
	/**
	 * Request code for the real-time opponent picker opened by inviteFriends; the picker's result
	 * intent has the shape handleSelectPlayersResult reads.
	 */
	static final int RC_SELECT_PLAYERS = 10000;
	static final int RC_INVITATION_INBOX = 10001;
	static final int RC_WAITING_ROOM = 10002;
	private static final int RC_RESOLVE = 5000;
	/**
	 * Request code for the turn-based match inbox opened by onCheckGamesClicked.
	 */
	static final int RC_LOOK_AT_MATCHES = 100002;
	/**
	 * Request code for the turn-based opponent picker opened by onStartMatchClicked.
	 */
	static final int RC_SELECT_PLAYERS_TURN = 1000001;
	public static final int RC_REQUEST_PERMISSION_SUCCESS_CONTINUE_FILE_CREATION = 898989;
	static final int TOAST_DELAY = 0;

	/**
	 * Maps a sender's participant id to the last message it sent, decoded as a UTF-8 string;
	 * resetGameVars clears it, and a peer that has sent nothing is shown with score "0".
	 */
	Map<String , String> mParticipantScore = new HashMap<String, String>();
	// Participants who sent us their final score.
	Set<String> mFinishedParticipants = new HashSet<String>();
	/**
	 * Current turn-based match; set by updateMatch and startMatch and read by the cancel, leave,
	 * finish, done and rematch actions, which all need it to be non-null.
	 */
	public TurnBasedMatch mMatch;
	/**
	 * Decoded turn data; it is non-null only while it is this player's turn (set by updateMatch or
	 * startMatch) and is cleared after each takeTurn, so onDoneClicked and setGameplayUI need it
	 * set.
	 */
	public SkeletonTurn mTurnData;

	// Achivement data loaded from res
	private String[] achi_id   ;
	/**
	 * One pending flag per achievement id, with the same length and order as achi_id; true means
	 * an unlock or increment is waiting to be sent.
	 */
	private boolean[] achi_state   ;
	private String[] achi_name ;
	private int[] achi_limit_score  ;
	/**
	 * Parallel arrays: leaderboard_name[i] is the name callers pass to submitScoreOnGBoard and
	 * leaderboard_id[i] is the id sent to the service.
	 */
	private String[] leaderboard_id   ;
	private String[] leaderboard_name    ;
	private GameState gamestate ;
	
	//Multiplayer objects
	private RealTimeMultiplayerClient mRealTimeMultiplayerClient = null;
	/**
	 * Achievement records built by loadAchievements, one
	 * "name##incremental##current##total##unlocked##description" string each; null until a load
	 * succeeds.
	 */
	String[] acheievement = null;
	/**
	 * Config of the room being created, joined or left; leaveRoom needs it together with mRoomId.
	 */
	RoomConfig mRoomConfig;

	/**
	 * Set once the room is created or connected, and cleared on disconnect or after leaving; both
	 * score display methods do nothing while it is null.
	 */
	String mRoomId = null;

	// are we playing in multiplayer mode?
	boolean mMultiplayer = false;

	// Room participants
	ArrayList<Participant> mParticipants = null;

	// My participant ID in the currently active game
	String mMyId = null;

	// If non-null, this is the id of the invitation we received via the
	// invitation listener
	String mIncomingInvitationId = null;
	/**
	 * Shared by both multiplayer modes: it records the newest invitation id, then passes the
	 * inviter's display name to the turn-based listener and the invitation id to the real-time
	 * listener. onConnected registers it.
	 */
	private InvitationCallback mInvitationCallback = new InvitationCallback() {
		// Called when we receive an invitation to play
		@Override
		public void onInvitationReceived(@NonNull Invitation invitation) {

			if(invitation != null)
			{
				mIncomingInvitationId = invitation.getInvitationId();
				try {
					
					Utility.logRC("turn base invitation recieved ");

					mIncomingInvitationId = invitation.getInvitationId();

					Utility.logRC("*** listener onIncoming Invitation called ");
					// Each listener is called only if set; an exception from the turn-based
					// listener lands in the catch, so the real-time listener is then skipped.
					if(tblisten != null && invitation != null)
						tblisten.onInvitationRecieved(invitation.getInviter().getDisplayName());
					 if (multiListener != null) {
	                	 multiListener.onInvitationRecieved(mIncomingInvitationId);
	                 }
				}
				catch(Exception e) {
					
				}

			}
		}

		// Forgets the stored invitation only when the removed id matches the one held, then tells
		// the real-time listener; any exception is swallowed.
		@Override
		public void onInvitationRemoved(@NonNull String invitationId) {

			try {
				if(mIncomingInvitationId.equals(invitationId) && mIncomingInvitationId !=null){
					mIncomingInvitationId = null;
					if (multiListener != null) {

						multiListener.onInvitationRemoved();
					}
				}
			}
			catch(Exception e)
			{

			}

		}
	};

	/**
	 * Handles real-time payloads from peers: each message is decoded as UTF-8 and, if longer than
	 * one byte, stored as the sender's latest score string; then the sender's record is pushed
	 * out. Example: "F120" from peer p2 is stored as p2's score "F120", and its leading 'F'
	 * triggers onFinalScoreRecieved("p2").
	 */
	public OnRealTimeMessageReceivedListener mOnRealTimeMessageReceivedListener = new OnRealTimeMessageReceivedListener() {
		@Override
		public void onRealTimeMessageReceived(@NonNull RealTimeMessage realTimeMessage) {
			// handle the message being received.
			byte[] buf = realTimeMessage.getMessageData();
			String sender = realTimeMessage.getSenderParticipantId();

			try {
				String data = new String(buf , "UTF-8");
				Utility.logRC("Message received: " + buf.length + "\n" + data);
			}
			catch (Exception e)
			{
				Utility.logRC("Exception onrtm :" +e.getLocalizedMessage());				
			}
			
			String score = " ";
			if(  mParticipantScore.containsKey(sender) ) {
				score = mParticipantScore.get(sender);

			}
			try
			{
				// One-byte messages are not stored, so the sender keeps its previous score string.
				if(buf.length > 1){

					String data = new String(buf , "UTF-8");
					mParticipantScore.put(sender, data);
				}
				else
				{
					Utility.logRC("buf length:" +buf.length);
				}
			}
			catch (Exception e)
			{
				Utility.logRC("exception e1:" +e.getLocalizedMessage());				
			}
			
			// Runs even if decoding failed, so the sender's record is refreshed with whatever
			// score was last stored.
			updatePeerScoresDisplay(sender);

			// a message starting with 'F' carries a final score
			if (buf[0] == 'F' )
				multiListener.onFinalScoreRecieved(sender);

		}
	};

	/**
	 * Room lifecycle callbacks shared by every room config built here; any non-OK status sends the
	 * player back to the start screen through showGameError.
	 */
	public RoomUpdateCallback mRoomUpdateCallback = new RoomUpdateCallback() {
		@Override
		public void onRoomCreated(int statusCode, Room room) {
			Utility.logEC("onRoomCreated(" + statusCode + ", " + room + ")");
			if (statusCode != GamesCallbackStatusCodes.OK) {
				showGameError();
				return;
			}

			// save room ID so we can leave cleanly before the game starts.
			mRoomId = room.getRoomId();

			if(context != null) {
			}
		}

		@Override
		public void onRoomConnected(int statusCode, @Nullable Room room) {
			Utility.logEC("onRoomConnected(" + statusCode + ", " + room + ")");
			if (statusCode != GamesCallbackStatusCodes.OK) {
				showGameError();
				return;
			}

			// A successful connection refreshes participants and score records; mRoomId, mMyId and
			// the game-start count come from onConnectedToRoom instead.
			updateRoom(room);
		}

		@Override
		public void onJoinedRoom(int statusCode, Room room) {
			Utility.logEC("onJoinedRoom(" + statusCode + ", " + room + ")");
			if (statusCode != GamesCallbackStatusCodes.OK) {
				showGameError();
				return;
			}
		}



		@Override
		public void onLeftRoom(int statusCode, @NonNull String roomId) {

			Utility.logRC("*** listener onScreenStart called ");
			try {
				 // After leaving, returns the UI to the start screen; leaveRoom shows the waiting
				 // screen until this callback arrives.
				 multiListener.onScreenStart(false);
			}
			catch (Exception e)
			{

			}
		}
	};

	// Room status callback
	private RoomStatusUpdateCallback mRoomStatusUpdateCallback = new RoomStatusUpdateCallback() {

		// The room status changes below, apart from connect and disconnect events, only refresh
		// participants and score records through updateRoom.
		@Override
		public void onRoomConnecting(@Nullable Room room) {
			updateRoom(room);
		}

		@Override
		public void onRoomAutoMatching(@Nullable Room room) {
			updateRoom(room);
		}

		@Override
		public void onPeerInvitedToRoom(@Nullable Room room, @NonNull List<String> strings) {
			updateRoom(room);
		}

		@Override
		public void onPeerDeclined(@Nullable Room room, @NonNull List<String> strings) {
			updateRoom(room);
		}

		@Override
		public void onPeerJoined(@Nullable Room room, @NonNull List<String> strings) {
			updateRoom(room);
		}

		@Override
		public void onPeerLeft(@Nullable Room room, @NonNull List<String> strings) {
			updateRoom(room);
		}

		@Override
		public void onConnectedToRoom(Room room) {
			Utility.logEC("   onConnectedToRoom.");

			// get room ID, participants and my ID:
			try
			{
				// mPlayerId must already be loaded for getParticipantId to find this player's
				// participant id; mRoomId is filled only if onRoomCreated did not already set it.
				mParticipants = room.getParticipants();
				mMyId = room.getParticipantId(mPlayerId);
				if (mRoomId == null)
					mRoomId = room.getRoomId();
				
				mParticipants = room.getParticipants();
				mMyId = room.getParticipantId(mPlayerId);
				if (mRoomId == null)
					mRoomId = room.getRoomId();

				Utility.logEC("Room ID: " + mRoomId);
				Utility.logEC("My ID " + mMyId);

				Utility.logEC( "<< CONNECTED TO ROOM>>");

				// count the participants that have joined
				
				ArrayList<Participant> participants = room.getParticipants();
				// Counts only participants with STATUS_JOINED; for example, a room of four where
				// one player is still invited sends "3".
				int joined =0;
				
				for(int i=0; i<participants.size() ; i++)
				{
					if(participants.get(i).getStatus() == Participant.STATUS_JOINED)
						joined++;
					
				}

				// Unity's "Engine" object receives the joined count as a decimal string in
				// onGameStart.
				UnityPlayer.UnitySendMessage("Engine", "onGameStart", joined+"");

			}
			catch (Exception e)
			{

			}

		}

		@Override
		public void onDisconnectedFromRoom(@Nullable Room room) {

			// Cleared first, so score display and broadcasts stop even if reading the room fails
			// below.
			mRoomId = null;

			// report every participant that has left
			try
			{

				ArrayList<Participant> p = room.getParticipants();

				if(p != null)
				{
					for(int i =0; i < p.size() ; i++) {
						// Each participant whose status is STATUS_LEFT is reported as
						// "participantId##displayName"; onPeersDisconnected uses the same format.
						if (room.getParticipantStatus(p.get(i).getParticipantId()) == Participant.STATUS_LEFT) {

							String playerleft = p.get(i).getParticipantId()+"##"+p.get(i).getDisplayName();
							multiListener.onPlayerDisconnected(playerleft);
						}
					}

				}
			}
			catch (Exception e)
			{

			}
		}

		@Override
		public void onPeersConnected(@Nullable Room room, @NonNull List<String> strings) {
			updateRoom(room);
		}

		@Override
		public void onPeersDisconnected(@Nullable Room room, @NonNull List<String> strings) {

			// Reports departed peers the same way as onDisconnectedFromRoom; exceptions from that
			// report are swallowed, so updateRoom still runs afterwards.
			try
			{

				ArrayList<Participant> p = room.getParticipants();

				if(p != null)
				{
					for(int i =0; i < p.size() ; i++) {

						Utility.logRC("Multiplayer participant:"+p.get(i).getDisplayName());	
						if (room.getParticipantStatus(p.get(i).getParticipantId()) == Participant.STATUS_LEFT) {

							String playerleft = p.get(i).getParticipantId()+"##"+p.get(i).getDisplayName();
							multiListener.onPlayerDisconnected(playerleft);
						}
					}

				}
			}
			catch (Exception e)
			{

			}
			updateRoom(room);
		}

		@Override
		public void onP2PConnected(@NonNull String s) {

		}

		@Override
		public void onP2PDisconnected(@NonNull String s) {

		}

	};

	public boolean isDoingTurn = false;

	/**
	 * Builds the sign-in client with the default games options plus email, games and Drive
	 * app-folder scopes, then creates the outbox and restores pending achievement flags and score
	 * from preferences. Any exception is only logged, which leaves later calls with null fields.
	 */
	public GooglePlay(Context context1){
		try{
			context = context1;

			GoogleSignInOptions options =
			new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
					.requestEmail()
					.requestScopes(Games.SCOPE_GAMES)
					.requestScopes(Drive.SCOPE_APPFOLDER)
					.build();

			// Build a GoogleSignInClient with the options specified
			mGoogleSignInClient = GoogleSignIn.getClient(context, options);

			
			// Must come before loadLocal: the outbox constructor fills achi_id and allocates
			// achi_state, which loadLocal iterates.
			mOutbox = new AccomplishmentsOutbox(context);
			mOutbox.loadLocal(context);
			
			Utility.logEC( "Select login succeeded.");
		}
		catch(Exception e){
			Utility.logEC( "Exception into GooglePlay( "+e.getLocalizedMessage());
		}

	}
	public String getPlayerName(){

		return playerDisplayName;
	}

	/**
	 * Completes sign-in for an account from either path. It creates the achievement, leaderboard,
	 * event, player, invitation, turn-based, real-time and snapshot clients, saves the name and
	 * email to app preferences, starts the asynchronous player lookup, and then tells Unity
	 * "onGoogleConnected". A call that uses a client before this runs finds it null.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Utility.logEC("onConnected(): connected to Google APIs");

		mAchievementsClient = Games.getAchievementsClient(context, googleSignInAccount);
		mLeaderboardsClient = Games.getLeaderboardsClient(context, googleSignInAccount);
		mEventsClient = Games.getEventsClient(context,googleSignInAccount);
		mPlayersClient = Games.getPlayersClient(context, googleSignInAccount);

		// Name and email come from the last signed-in account, not the one passed in; empty values
		// are not stored.
		GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
		if (acct != null) {
			try {
				String name = acct.getDisplayName();

				if (name != null && !name.isEmpty())
					AppStatic.setAppDataToPrefs(context , AppStatic.PARAM_NAME, name);


			} catch (Exception e) {
			}
			try {
				String email = acct.getEmail();

				if (email != null && !email.isEmpty())
					AppStatic.setAppDataToPrefs(context,AppStatic.PARAM_EMAIL, email);


			} catch (Exception e) {
			}
		}
		
		try{

			if(mPlayersClient != null){
				// Both listeners run on the same task: success stores the player id, and
				// completion stores the display name, or "???" on failure.
				Task<Player> pt = mPlayersClient.getCurrentPlayer();
				pt.addOnSuccessListener(new OnSuccessListener<Player>() {
					@Override
					public void onSuccess(Player player) {

						mPlayerId= player.getPlayerId();
					}
				}).addOnCompleteListener(new OnCompleteListener<Player>() {
					@Override
					public void onComplete(@NonNull Task<Player> task) {

						if(task.isSuccessful())
							playerDisplayName = task.getResult().getDisplayName();
						else {
							task.getException();

							playerDisplayName = "???";
						}
					}
				});
	
				Utility.logEC("onConnected.............");
	
				 Utility.logEC("ON***************************** connected");
				 mInvitationsClient  = Games.getInvitationsClient(context ,googleSignInAccount);
				 // From here on, invitations for both multiplayer modes arrive through
				 // mInvitationCallback.
				 mInvitationsClient.registerInvitationCallback(mInvitationCallback);

				mTurnBasedMultiplayerClient = Games.getTurnBasedMultiplayerClient(context, googleSignInAccount);
				 mRealTimeMultiplayerClient =  Games.getRealTimeMultiplayerClient(context ,googleSignInAccount);

				Utility.logRC("register invitation listener");
				// The activation hint carries an invitation or a match the app was launched from.
				// An invitation is joined as a real-time room; a match is loaded with updateMatch
				// before the match update callback is registered.
				GamesClient gamesClient = Games.getGamesClient(context, googleSignInAccount);
				// get the invitation from the activation hint
				
				gamesClient.getActivationHint()
						.addOnSuccessListener(new OnSuccessListener<Bundle>() {
							@Override
							public void onSuccess(Bundle hint) {
								if (hint != null) {
									Invitation invitation = hint.getParcelable(Multiplayer.EXTRA_INVITATION);
									TurnBasedMatch match = hint.getParcelable(Multiplayer.EXTRA_TURN_BASED_MATCH);

									if (invitation != null && invitation.getInvitationId() != null) {
										// accept invitation
										acceptInviteToRoom(invitation.getInvitationId());
									}

									if (match != null) {
										updateMatch(match);
										mTurnBasedMultiplayerClient.registerTurnBasedMatchUpdateCallback(mMatchUpdateCallback);

									}
								}
							}
						})
						.addOnFailureListener(createFailureListener(
								"There was a problem getting the activation hint!"));


			}
		}
		catch (Exception e)
		{

		}
		// Created outside the player-client block, so a failure there does not leave the snapshot
		// client unset.
		try{
		mSnapshotsClient = Games.getSnapshotsClient(context, acct);
		}
		catch (Exception e)
		{

		}
		// Sent after all clients exist, but possibly before the asynchronous player id and name
		// lookups finish.
		UnityPlayer.UnitySendMessage("Engine", "onGoogleConnected", "1");
		
	}

	/**
	 * Builds a listener that dismisses any spinner and shows the given text in a warning dialog;
	 * every task failure in the multiplayer flows uses one of these.
	 */
	private OnFailureListener createFailureListener(final String string) {
		return new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				dismissSpinner();
				showWarning("Warning", string);
			}
		};
	}



	protected void stopLocationUpdates() {

	}


	

	/**
	 * Signed in means the platform has a last signed-in account; the per-account clients can still
	 * be null if onConnected has not yet run in this instance.
	 */
	public boolean isLogin() {
		
		return GoogleSignIn.getLastSignedInAccount(context) != null;
	}


	public void intializeGButton(String DEF_URL) {

		
	}
	public void intailizeGPlusButton(int width , int position1 , int position2  , String DEF_URL) {
		
		try{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
			}	
		});}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry point for sign-in; only the silent attempt runs here, and its failure path launches
	 * the interactive activity.
	 */
	public void signIn() {
		try{
		Utility.logEC("singIn google play :" );
		mSignInClicked = true;

		if(mGoogleSignInClient != null)
			signInSilently();
		}
		catch(Exception e){

		}
	}

	private void signInSilently() {
		Utility.logEC("signInSilently()");
		
		// Passing the activity to addOnCompleteListener ties the listener to that activity's
		// lifecycle.
		mGoogleSignInClient.silentSignIn().addOnCompleteListener((Activity) context,
				new OnCompleteListener<GoogleSignInAccount>() {
					@Override
					public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
						if (task.isSuccessful()) {
							Utility.logEC("signInSilently(): success");
							
							onConnected(task.getResult());
						} else {
							Utility.logEC("signInSilently(): failure" + task.getException());
							// Unity learns of the failure before the interactive flow starts, so
							// the game can receive onGoogleConnectionFailed and later
							// onGoogleConnected.
							UnityPlayer.UnitySendMessage("Engine", "onGoogleConnectionFailed", "1");

							if (!mResolvingConnectionFailure) {
								
								
								// Signs out before showing the picker so the player chooses an
								// account afresh; the picker's result intent is what
								// OnSuccessfullySignIn parses.
								mGoogleSignInClient.signOut();
								Intent signInIntent= mGoogleSignInClient.getSignInIntent();
								((Activity)context).startActivityForResult(signInIntent, RC_SIGN_IN);

							}
						}
					}
				});
	}

	/**
	 * Clears the click flag and signs out the client; the clients created by onConnected are left
	 * in place.
	 */
	public void signOut() {
		mSignInClicked = false;
		try{
			if(mGoogleSignInClient != null)
				mGoogleSignInClient.signOut().addOnCompleteListener((Activity) context,
						new OnCompleteListener<Void>() {
							@Override
							public void onComplete(@NonNull Task<Void> task) {
								boolean successful = task.isSuccessful();
							}
						});

		}
		catch (Exception e){

		}
	}

	

	

	/**
	 * Parses the account from the interactive sign-in result and runs onConnected; resultCode and
	 * requestCode are not checked, and a failed result only logs its status code.
	 */
	public void OnSuccessfullySignIn(int resultCode, int requestCode, Intent data) {

		mSignInClicked = false;
		mResolvingConnectionFailure = false;
		Task<GoogleSignInAccount> task =
				GoogleSignIn.getSignedInAccountFromIntent(data);
		try {
			GoogleSignInAccount account = task.getResult(ApiException.class);

			mSnapshotsClient = Games.getSnapshotsClient(context, account);
			onConnected(account);

		} catch (ApiException e) {
			Utility.logEC("apiecxception :"+e.getStatusCode() +" "+e.getMessage()+" "+e.getCause() );

			e.printStackTrace();

		}

	}

	

	

	


	/**
	 * Opens the built-in achievements screen only when signed in and connected; failures are
	 * logged and exceptions swallowed.
	 */
	public void showAchievements() {

		try {
			if (isLogin() && mAchievementsClient != null) {
				mAchievementsClient.getAchievementsIntent()
						.addOnSuccessListener(new OnSuccessListener<Intent>() {
							@Override
							public void onSuccess(Intent intent) {
								((Activity) context).startActivityForResult(intent, RC_UNUSED);
							}
						})
						.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(@NonNull Exception e) {
								Utility.logEC("failure to connect acheievements");
							}
						});
			}
		}
		catch (Exception e) {

		}
	}

	/**
	 * Same flow as showAchievements, for the list of all leaderboards.
	 */
	public void showLeaderboard() {

		if (isLogin() && mLeaderboardsClient != null) {
			mLeaderboardsClient.getAllLeaderboardsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							((Activity) context).startActivityForResult(intent, RC_UNUSED);
						}
					})
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							Utility.logEC("failure to connect leaderboard");
						}
					});
		}
	}


	// Opens the leaderboard with the given id.
	public void showLeaderboard(String id) {
		if (isLogin() && mLeaderboardsClient != null) {
			mLeaderboardsClient.getLeaderboardIntent(id)
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							((Activity) context).startActivityForResult(intent, RC_UNUSED);

						}
					});
		}
	}

	/**
	 * Callbacks for turn-based play: onStartGameUi receives "turnCounter##data" from
	 * setGameplayUI, and onInvitationRecieved receives the inviter's display name.
	 */
	interface TurnBaseListener {

		void onShowWaiting();
		void onStartGameUi(String s);
		void onStartScreen();
		void onInvitationRecieved(String displayName);
	}

	/**
	 * Callbacks for real-time play; they move the game between the wait and start screens and
	 * deliver invitations, peer score records, final scores and departures.
	 */
	interface MultiplayerListener {

		void onInvitationRecieved(String mIncomingInvitationId);

		void onInvitationRemoved();

		void onScreenWait();

		void onScreenStart(boolean start);

		void onFinalScoreRecieved(String sender);

		void onUpdateData(String[] participantsData);

		void onDataReset();

		void onPlayerDisconnected(String playerleft);
	}

	/**
	 * Marks every achievement whose name equals achName as pending and returns the index of the
	 * last match, or -1 when none matches. Example: names ["a","b","a"] with "a" sets flags 0 and
	 * 2 and returns 2. Requires the name array loaded from resources.
	 */
	public int checkForAchievements(String achName) {
		
		int pos =-1;
		for(int i=0 ; i < achi_name.length; i++){
			
			if(achName.equals(achi_name[i])){
				achi_state[i] =true;
				pos = i;
			}
			 
		}
		return pos;

	}
	/**
	 * Marks the named achievement and, if it exists, sends all pending unlocks; an unknown name
	 * changes nothing. The context parameter shadows the field.
	 */
	public void CallUnlockAchievement(String name,Context context){
		try {
			
			int pos = checkForAchievements(name);
			if(pos!=-1){
				push_Plugin_Accomplishment(context);
			}else{
				
			}
			}catch(Exception e){
				
			}
		
	}

	/**
	 * An unknown name still runs the first push but increments nothing.
	 */
	public void CallUnlockIncrementalAchievements(String name , int incremental, Context context){
		try {
			// the unlocks still pending go out as unlocks, before this one's steps
			push_Plugin_Accomplishment(context);
			int pos = checkForAchievements(name);
			if(pos!=-1){
				push_increment_Plugin_Accomplishment( incremental, context);
			}else{
				
			}
			}catch(Exception e){
				
			}
		
	}

	/**
	 * Sends an unlock for each pending flag and clears that flag, then persists the remaining
	 * flags. When signed out, nothing is sent and all flags are saved for a later push. A flag
	 * stays set if the achievements client is null, for example when an account is remembered but
	 * onConnected has not run.
	 */
	void push_Plugin_Accomplishment(Context context) {

		if (!isLogin()) {
			// can't push to the cloud, so save locally
			mOutbox.saveLocal(context);
			return;
		}

		
	
		int i;
		// Flag order matches achi_id, so index i unlocks achi_id[i].
		for (i = 0; i < achi_state.length; i++) {
			
			if(achi_state[i]){
				
				if (mAchievementsClient != null ) {
					mAchievementsClient.unlock(achi_id[i]);
					achi_state[i] = false;
				}

			}
		}

		mOutbox.saveLocal(context);
	
	}

	/**
	 * Works like push_Plugin_Accomplishment but sends an increment of the given step count for
	 * each pending flag; any flag still set at this point is incremented, not unlocked.
	 */
	void push_increment_Plugin_Accomplishment( int incrementvalue , Context context) {
		
		if (!isLogin()) {
			// can't push to the cloud, so save locally
			mOutbox.saveLocal(context);
			return;
		}
		
		int i;
		for (i = 0; i < achi_state.length; i++) {
			
			if(achi_state[i]){
				
				try {
					if (mAchievementsClient != null ) {
						mAchievementsClient.increment(achi_id[i],
								incrementvalue);
						achi_state[i] = false;
					}
				} catch (Exception e) {
				}
			}
		}

		mOutbox.saveLocal(context);
	
	}
	
	/**
	 * Stores the score as pending, submits it to the leaderboard whose name matches, then saves.
	 * The score is cleared to -1 only after a submission, so an unknown name, a negative score or
	 * a null client leaves it pending in preferences. With duplicate names only the first match
	 * submits, because the score is -1 after that.
	 */
	public void submitScoreOnGBoard(int score ,String leaderboardname, Context context) {
		mOutbox.score =score;
		
		for(int i=0 ;i<leaderboard_name.length ; i++  ){
			
			if( leaderboard_name[i].equals(leaderboardname) ){
				
				if (mOutbox.score >= 0 && context!=null) {
					// add new high score to the leaderboard(s)
					if (   mLeaderboardsClient != null) { // Update the leaderboard with the final score.
						mLeaderboardsClient.submitScore(leaderboard_id[i] , mOutbox.score);
						mOutbox.score = -1;
						
					}
				}
				
			}
		
		}

		mOutbox.saveLocal(context);
	
	}

	/**
	 * Unlocks by array index, using a client made from the last signed-in account and bypassing
	 * the pending flags and preferences; nothing happens when signed out.
	 */
	public void unlockAchievement(int achievementId, String fallbackString) {
		if (isLogin()) {
			Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
					.unlock(achi_id[achievementId]);
		}
	}

	/**
	 * Same as unlockAchievement, but adds increment steps.
	 */
	public void unlockIncrementalAchievement(int achievementId, int increment) {
		if (isLogin()) {
			Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
					.increment(achi_id[achievementId], increment);
		}
	}
	
	/**
	 * Inner class so that it can fill and persist the outer class's arrays; score holds a
	 * leaderboard score waiting to be submitted.
	 */
	class AccomplishmentsOutbox {
		
		int mBoredSteps = 0;

		/**
		 * -1 means no pending score; saveLocal and loadLocal keep it under the key "score".
		 */
		int score = -1;
		public AccomplishmentsOutbox(Context context2) {

			// Each getIdentifier returns 0 when the named array resource does not exist, and the
			// matching field then stays null.
			int achilimit = context2.getResources().getIdentifier("achievement_score_array", "array", context2.getPackageName());

			int achiid = context2.getResources().getIdentifier("achievement_id_array", "array", context2.getPackageName());

			int achiname = context2.getResources().getIdentifier("achievement_name_array", "array", context2.getPackageName());

			int leaderid = context2.getResources().getIdentifier("leaderboard_id_array", "array", context2.getPackageName());

			int leadername = context2.getResources().getIdentifier("leaderboard_name_array", "array", context2.getPackageName());

			if (achiid != 0)
			// Then it exists
				achi_id = context2.getResources().getStringArray(achiid);


			if (achiname != 0)
			// Then it exists
				achi_name = context2.getResources().getStringArray(achiname);

			if (leaderid != 0)
			// Then it exists
				leaderboard_id = context2.getResources().getStringArray(leaderid);

			if (leadername != 0)
			// Then it exists
				leaderboard_name = context2.getResources().getStringArray(leadername);

			if (achilimit != 0)
			// Then it exists
				achi_limit_score = context2.getResources().getIntArray(achilimit);

			// achi_state is sized from achi_id, so it stays null when there is no id array.
			if(achi_id != null)
				achi_state = new boolean[achi_id.length];
		}
		/**
		 * True only when no score is pending and no achievement flag is set; once either test
		 * fails, the loop keeps the result false. Example: score -1 with flags [false,true] gives
		 * false.
		 */
		boolean isEmpty() {
			boolean isempty = true;
			if (score < 0 ) {
				isempty = true;
			} else {
				isempty = false;
			}
			for (boolean status : achi_state) {

				if (isempty && !status) {
					isempty = true;
				} else {
					isempty = false;
				}
			}
			return isempty;
		}

		/**
		 * Writes every flag under its achievement id, plus the pending score, into the
		 * "AccomplishmentsOutbox" preferences; commit writes synchronously.
		 */
		public void saveLocal(Context ctx) {
			SharedPreferences.Editor editor = ctx.getSharedPreferences("AccomplishmentsOutbox", Context.MODE_PRIVATE).edit();
			for (int i = 0; i < achi_state.length; i++)
				editor.putBoolean(achi_id[i], achi_state[i]);
			editor.putInt("score", score).commit();
		}

		/**
		 * Mirror of saveLocal: a missing flag reads as false and a missing score as -1.
		 */
		public void loadLocal(Context ctx) {
			SharedPreferences prefs = ctx.getSharedPreferences("AccomplishmentsOutbox", Context.MODE_PRIVATE);
			for (int i = 0; i < achi_state.length; i++)
				achi_state[i] = prefs.getBoolean(achi_id[i], false);
			score = prefs.getInt("score", -1);
		}
	}
	/**
	 * Loads all achievements for the last signed-in account and gives the callback one record per
	 * achievement, also kept for getachievements. Example: an incremental achievement at 3 of 10
	 * steps, still locked, gives "Name##1##3##10##0##Description"; an unlocked standard one gives
	 * "Name##0##0##0##1##Description". A failure, or an exception while starting the load, calls
	 * onFailedback.
	 */
	public void loadAchievements(final MainPanelActivity.loadAchievementcallback cb) {

			try {
				// false lets the service answer from its cache instead of forcing a network
				// reload.
				boolean forceReload = false;
				Task<AnnotatedData<AchievementBuffer>> p = Games.getAchievementsClient(context, GoogleSignIn.getLastSignedInAccount(context))
						.load(forceReload);
				p.addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
					@Override
					public void onSuccess(AnnotatedData<AchievementBuffer> achievementBufferAnnotatedData) {
						AchievementBuffer buf = achievementBufferAnnotatedData.get();
						int bufSize = buf.getCount();

						acheievement = new String[bufSize];

						for (int i = 0; i < bufSize; i++) {
							Achievement ach = buf.get(i);
							StringBuilder sb = new StringBuilder();

							String id = ach.getAchievementId();

							sb.append(ach.getName() + "##");

							boolean isIncremental = false;

							if (ach.getType() == Achievement.TYPE_INCREMENTAL)
								isIncremental = true;

							if (isIncremental)
							 	sb.append("1##");
							else
								sb.append("0##");

							if (isIncremental)
								sb.append(ach.getCurrentSteps() + "##" + ach.getTotalSteps() + "##");
							else
								sb.append("0##" + "0##");


							boolean isUnlock = false;
							if (ach.getState() == Achievement.STATE_UNLOCKED)
								isUnlock = true;

							if (isUnlock)
							 	sb.append("1");
							else
								sb.append("0");

							sb.append("##" + ach.getDescription());
							acheievement[i] = sb.toString();
						}

						// Closed after every record has been copied into strings; Achievement
						// objects from the buffer must not be used once it is closed.
						buf.close();
						if(context != null)
							cb.onCallback(acheievement);

						}
				});
				p.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception exception) {
						if (context != null)
							cb.onFailedback();
					}
			});
			}
			catch (Exception e){
			Utility.logEC( "Exception loadAchievements"+e.getLocalizedMessage());
			cb.onFailedback();
			}

	}

	public String[] getachievements() {
		return acheievement;
	}

	
	/**
	 * Saves savedData under snapshotName with a cover image and description, on the UI thread, and
	 * tells Unity "onSaved" when GameState reports completion; when signed out it only shows a
	 * toast. Each call creates a new GameState.
	 */
	public void saveGameState(final Activity activity, final String snapshotName, final String savedData,final Bitmap bitmap,final String description) {
		try {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			 public void run() {
					gamestate = new GameState();
					GameState.GameSavedListener gsl = new GameState.GameSavedListener(){

						@Override
						public void onGameSavedListener() {
							Utility.logEC("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^" + snapshotName);
							UnityPlayer.UnitySendMessage("Engine", "onSaved", "Saved");
						}

					};
					
					if (isLogin()) {
						Utility.logEC(snapshotName + "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^"  + savedData);
						// Uses mSnapshotsClient as set at sign-in; the text is converted to bytes
						// with the platform default charset.
						gamestate.saveSnapshot(mSnapshotsClient , null, activity, snapshotName, savedData.getBytes(), bitmap,description,gsl);
					} else {
						// alert user that we can't do that without being signed in.
						Toast.makeText(activity, "Not Connected to server", Toast.LENGTH_LONG).show();
					
					}
				}
			});
		}
		catch (Exception e) {

		}
	}

	/**
	 * Loads the named snapshot on the UI thread and forwards its text to Unity's "onLoadGame";
	 * when signed out it only shows a toast.
	 */
	public void loadGameState(final Activity activity, final String snapshotName){
		try {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			 public void run() {
					gamestate = new GameState();
					GameState.GameLoadListener gll=new GameState.GameLoadListener(){

						@Override
						public void onGameLoadListener(String data) {
							Utility.logEC("************************************" + snapshotName);
							UnityPlayer.UnitySendMessage("Engine", "onLoadGame", data);
							
						}
						
							
					};
					if (isLogin()) {
						gamestate.loadFromSnapshot(activity, null, mSnapshotsClient, snapshotName,gll);
					} else {
						// alert user that we can't do that without being signed in.
						Toast.makeText(activity, "Not Connected to server", Toast.LENGTH_LONG).show();
					
					}
			 }
		 });
		}
		catch (Exception e) {

		}
	}

	
	
	/*
	 * 
	 * multiplayer in app 
	 */

	
	public void setMultiplayerListener(MultiplayerListener listener)
	{
		multiListener = listener;
	}

	
	

	
    /**
     * Shows the wait screen and opens the real-time opponent picker for MIN_OPPONENTS to
     * MAX_OPPONENTS players; requires multiListener and a connected real-time client.
     */
    public void inviteFriends(final Context context ,int MIN_OPPONENTS , int MAX_OPPONENTS){

    	multiListener.onScreenWait();

		mRealTimeMultiplayerClient.getSelectOpponentsIntent(MIN_OPPONENTS, MAX_OPPONENTS)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						((Activity) context).startActivityForResult(intent, RC_SELECT_PLAYERS);

					}
				})
				.addOnFailureListener(createFailureListener("There was a problem selecting opponents."));
    }
    
	/**
	 * Shows the wait screen and opens the invitation inbox; the intent returned for a chosen
	 * invitation is what handleInvitationInboxResult reads.
	 */
	public void seeInvitation(final Context context) {
		
		multiListener.onScreenWait();
		mInvitationsClient.getInvitationInboxIntent()
		.addOnSuccessListener(new OnSuccessListener<Intent>() {
			@Override
			public void onSuccess(Intent intent) {
				((Activity) context).startActivityForResult(intent, RC_INVITATION_INBOX);

			}
		})
		.addOnFailureListener(createFailureListener("There was a problem getting the inbox."));
		
	}
	
    
   
	/**
	 * Creates an auto-matched room for the given variant. The config wires the room, status and
	 * message callbacks, so all later room events reach this class, and the exclusive bit mask 0
	 * adds no role restriction to matching. Scores are reset before create, so old values are not
	 * shown for the new room.
	 */
	public void startQuickGame(final Context context ,int MIN_OPPONENTS , int MAX_OPPONENTS , int GAME_VARIENT) {
		
		
			// auto-match criteria for the requested number of opponents
			Bundle autoMatchCriteria =
					RoomConfig.createAutoMatchCriteria(MIN_OPPONENTS, MAX_OPPONENTS, 0);

			
			// build the room config:
			mRoomConfig =
					RoomConfig.builder(mRoomUpdateCallback)
							.setOnMessageReceivedListener(mOnRealTimeMessageReceivedListener)
							.setRoomStatusUpdateCallback(mRoomStatusUpdateCallback)
							.setVariant(GAME_VARIENT)
							.setAutoMatchCriteria(autoMatchCriteria)
							.build();

			// prevent screen from sleeping during handshake
			multiListener.onScreenWait();
			keepScreenOn(context);
			// reset game-specific states:
			resetGameVars();
			multiListener.onDataReset();
			// create room:
		
			mRealTimeMultiplayerClient.create(mRoomConfig);
			Utility.logEC("startQuickGame:"+mRoomConfig.getVariant());
	}
    public void startQuickGame(final Context context ,int MIN_OPPONENTS , int MAX_OPPONENTS ) {
		
		
			// auto-match criteria for the requested number of opponents
			Bundle autoMatchCriteria =
					RoomConfig.createAutoMatchCriteria(MIN_OPPONENTS, MAX_OPPONENTS, 0);

			
			// build the room config:
			mRoomConfig =
					RoomConfig.builder(mRoomUpdateCallback)
							.setOnMessageReceivedListener(mOnRealTimeMessageReceivedListener)
							.setRoomStatusUpdateCallback(mRoomStatusUpdateCallback)
							.setAutoMatchCriteria(autoMatchCriteria)
							.build();

			// prevent screen from sleeping during handshake
			multiListener.onScreenWait();
			keepScreenOn(context);
			// reset game-specific states:
			resetGameVars();
			multiListener.onDataReset();
			// create room:
			mRealTimeMultiplayerClient.create(mRoomConfig);
	}
   
    /**
     * Clears per-room state; both startQuickGame overloads call it before creating a room.
     */
    private void resetGameVars() {
		mParticipantScore.clear();
		mFinishedParticipants.clear();
		

	}
	
   /**
    * Adds the window flag that stops the screen from sleeping; only stopKeepingScreenOn, called
    * from leaveRoom, clears it.
    */
   void keepScreenOn(Context context) {
		
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
   void stopKeepingScreenOn(Context context) {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    
   }

   
   /**
    * Turns the opponent picker result into a room. A cancelled picker returns to the start screen;
    * otherwise the chosen player ids are invited, and auto-match criteria are added only when the
    * picker asked for at least one auto-match slot. Example: min 0 and max 2 gives criteria for up
    * to two auto-matched players, while 0 and 0 gives an invite-only room.
    */
   public void handleSelectPlayersResult(int response, Intent data) {
       if (response != Activity.RESULT_OK) {
		
           Utility.logRC( "*** select players UI cancelled, " + response);
           if(multiListener!= null)
		   {
			   Utility.logRC("*** listener onScreenStart called ");
			   multiListener.onScreenStart(false);
		   }
           return;
       }

       Utility.logRC( "Select players UI succeeded.");

       // get the invitee list
       final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
       Utility.logRC( "Invitee count: " + invitees.size());

       // get the automatch criteria
       Bundle autoMatchCriteria = null;
       int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
       int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
		
       if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
           autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
                   minAutoMatchPlayers, maxAutoMatchPlayers, 0);
           Utility.logRC( "Automatch criteria: " + autoMatchCriteria);
       }

       // create the room
       Utility.logRC( "Creating room...");
       if(autoMatchCriteria!=null) {
           mRoomConfig =
                   RoomConfig.builder(mRoomUpdateCallback)
                           .addPlayersToInvite(invitees)
                           .setOnMessageReceivedListener(mOnRealTimeMessageReceivedListener)
                           .setRoomStatusUpdateCallback(mRoomStatusUpdateCallback)
                           .setAutoMatchCriteria(autoMatchCriteria)
                           .build();
       }
       else
	   {
		   mRoomConfig =
				   RoomConfig.builder(mRoomUpdateCallback)
						   .addPlayersToInvite(invitees)
						   .setOnMessageReceivedListener(mOnRealTimeMessageReceivedListener)
						   .setRoomStatusUpdateCallback(mRoomStatusUpdateCallback)

						   .build();
	   }

	   // The room is requested before the wait screen and the keep-screen-on flag are applied; its
	   // progress arrives through mRoomUpdateCallback.
	   mRealTimeMultiplayerClient.create(mRoomConfig);
	   
	   if(multiListener!= null){
		   Utility.logRC( "*** listener onScreenWait called ");
		   multiListener.onScreenWait();
	   }
	   // prevent screen from sleeping during handshake
	   keepScreenOn(context);
	   if(multiListener!= null){
		   Utility.logRC("*** listener onDataReset called ");
		   multiListener.onDataReset();
	   }
	   Utility.logRC( "Room created, waiting for it to be ready...");


   }

   
   /**
    * A cancelled inbox returns to the start screen; otherwise the chosen invitation is accepted as
    * a real-time room.
    */
   public void handleInvitationInboxResult(int response, Intent data) {
       if (response != Activity.RESULT_OK) {
           Utility.logRC( "*** invitation inbox UI cancelled, " + response);
           Utility.logRC("*** listener onScreenStart called ");
           multiListener.onScreenStart(false);
           return;
       }

       Utility.logRC( "Invitation inbox UI succeeded.");
       // The inbox returns the chosen invitation as a parcelable extra.
       Invitation inv = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);

       // accept invitation
       acceptInviteToRoom(inv.getInvitationId());
   }
   
   
    /**
     * Joins the room for an invitation id with the same callbacks as created rooms, showing the
     * wait screen and keeping the screen on during the handshake. A successful join is only
     * logged; room progress arrives through the callbacks, and any exception is logged.
     */
    void acceptInviteToRoom(String invId) {
        // accept the invitation
	    try {
		   
		    Utility.logRC( "Accepting invitation: " + invId);
		    mRoomConfig =
				    RoomConfig.builder(mRoomUpdateCallback)
						    .setInvitationIdToAccept(invId)
						    .setOnMessageReceivedListener(mOnRealTimeMessageReceivedListener)
						    .setRoomStatusUpdateCallback(mRoomStatusUpdateCallback).build();
		
		    // prevent screen from sleeping during handshake
		    if(multiListener != null) {
			    Utility.logRC( "*** listener onScreenWait called ");
			    multiListener.onScreenWait();
		    }
		    
		    keepScreenOn(context);
		
		    Utility.logRC("*** listener onDataReset called ");
		    multiListener.onDataReset();
		    mRealTimeMultiplayerClient.join(mRoomConfig).addOnSuccessListener(
				    new OnSuccessListener<Void>() {
					
					    @Override
					    public void onSuccess(Void aVoid) {
						    Utility.logEC( "Room Joined Successfully!");
					    }
				    }
		    );
	    }
	    catch (Exception e)
	    {
		    
		    Utility.logRC("*** Exception : "+e.getLocalizedMessage());
	    }
	    
    }


   /**
    * Leaves the current room when both a room id and a config exist; the wait screen stays until
    * onLeftRoom switches to the start screen. With no room, no config or no client, it goes
    * straight to the start screen. The keep-screen-on flag is cleared in every case.
    */
   void leaveRoom() {
       try {
       stopKeepingScreenOn(context);
       if (mRoomId != null) {
       		if(mRoomConfig != null) {
				if(mRealTimeMultiplayerClient != null)
				{
					mRealTimeMultiplayerClient.leave(mRoomConfig, mRoomId  )
							.addOnCompleteListener(new OnCompleteListener<Void>() {
								@Override
								public void onComplete(@NonNull Task<Void> task) {
									// Both fields are cleared only once the leave task completes.
									mRoomId = null;
									mRoomConfig = null;
								}
							});
					Utility.logRC("*** listener onScreenWait called ");
					multiListener.onScreenWait();
				}
				else
				{
					multiListener.onScreenStart(false);
				}

			}
			else {
				multiListener.onScreenStart(false);
			}
       }
       else {
    	   multiListener.onScreenStart(false);
       }
       }
       catch (Exception e)
       {
     	 
       }
   }
      
   /**
    * Any failed room callback just returns to the start screen.
    */
   void showGameError() {
	   multiListener.onScreenStart(false);
   }


   /**
    * The multiplayer flag must be set before broadcasting, because broadcastScore returns early in
    * single-player mode; the starting score goes out unreliably to every joined peer.
    */
   void startGame(boolean multiplayer , String mScore) {
	   Utility.logRC("start Game");
       mMultiplayer = multiplayer;
       broadcastScore(false,false,mScore);
       
       Utility.logRC("start Game2");
       if(multiListener != null)
       		multiListener.onScreenStart(true);
       else
       {
    	   Utility.logRC("multilistener null");
       }
       
   }
   

    /**
     * A null room keeps the previous participant list; the display refresh runs whenever a list is
     * known.
     */
    public void updateRoom(Room room) {
        if (room != null) {
            mParticipants = room.getParticipants();
        }

        if (mParticipants != null) {
            updatePeerScoresDisplay();
        }
    }

	/**
	 * Encodes the score as UTF-8 and sends it to every joined participant except this player:
	 * reliably for final scores or when reliable is true, otherwise unreliably. Does nothing
	 * unless startGame enabled multiplayer. Example: four participants, one of them this player
	 * and one only invited, give two sends.
	 */
	void broadcastScore(boolean finalScore , boolean reliable , String mScore )  {

		if (!mMultiplayer)
			return;  // playing single-player mode

		byte[] mMsgBuf =null;

		try {

			mMsgBuf = mScore.getBytes("UTF-8");

		}catch (Exception e)
		{
			Utility.logEC( "Exception :"+e.getLocalizedMessage());
		}
		// Send to every other participant.
		for (Participant p : mParticipants) {
			try {
				Utility.logEC( "participants broadcast score :"+mParticipants.size());

				Utility.logEC( "message :"+mMsgBuf.length +" message:"+ new String(mMsgBuf , "UTF-8") );
			}
			catch (Exception e)
			{
				Utility.logEC( "broadcast exception :"+e.getLocalizedMessage());
			}
			if (p.getParticipantId().equals(mMyId))
				continue;
			if (p.getStatus() != Participant.STATUS_JOINED)
				continue;

			if (finalScore) {
				// final score notification must be sent via reliable message
				mRealTimeMultiplayerClient.sendReliableMessage(mMsgBuf,
						mRoomId, p.getParticipantId(), new RealTimeMultiplayerClient.ReliableMessageSentCallback() {
							@Override
							public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {

							}
						}).addOnSuccessListener(new OnSuccessListener<Integer>() {
					@Override
					public void onSuccess(Integer tokenId) {
					}
				});

			}
			else {
				// it's an interim score notification, sent unreliably unless asked otherwise
				Utility.logRC( "participants boradcast unreliable score" +p.getParticipantId());
				if(reliable)
				{

					mRealTimeMultiplayerClient.sendReliableMessage(mMsgBuf,
							mRoomId, p.getParticipantId(), new RealTimeMultiplayerClient.ReliableMessageSentCallback() {
						@Override
						public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {

						}
					}).addOnSuccessListener(new OnSuccessListener<Integer>() {
						@Override
						public void onSuccess(Integer tokenId) {
						}
					});

				}
				else {
					// Unreliable messages need no callback; they can be lost or arrive out of
					// order.
					mRealTimeMultiplayerClient.sendUnreliableMessage(mMsgBuf, mRoomId,
							p.getParticipantId());
				}
			}
		}
	}
    
    /**
     * Unity object and method set by setDelegate; score records are forwarded there only when both
     * are set.
     */
    String unityGameObj = null;
    String unityCallback= null;
    public void setDelegate(String gobj , String delegate )
    {
    	unityGameObj = gobj;
    	unityCallback = delegate;
    }
    
    String[] participantsData = null;
    /**
     * Rebuilds the records for all joined peers other than this player as
     * "participantId##displayName##score", using "0" for peers that have sent nothing, passes them
     * to the listener and forwards the first record to the Unity delegate. Example: participants
     * me, p2 (score "40") and p3 (nothing yet) give ["p2##Name2##40", "p3##Name3##0"]. Nothing is
     * sent while no room id is set.
     */
    void updatePeerScoresDisplay() {
        // go through the list of peers and update their score displays

    	try{
	    	if(mParticipants!= null){
	    		// Sized for everyone except this player; slots for peers that are not joined stay
	    		// null.
	    		participantsData = new String[mParticipants.size() - 1];
	    		Utility.logRC(mMyId+"participants size"+mParticipants.size());
	    	}
	       int i = 0;
	       
	       if (mRoomId != null) {
	           for (Participant p : mParticipants) {
	               String pid = p.getParticipantId();
	               if (pid.equals(mMyId) )
	                   continue;
	               if (p.getStatus() != Participant.STATUS_JOINED)
	                   continue;
	
	               String score; 
	               
	               if (mParticipantScore.containsKey(pid)){
	            	   
	            	   score = mParticipantScore.get(pid);	                 
	               } else{
	
	            	   score = "0";
	               }
	                Utility.logRC(i+"participants:"+p.getDisplayName() + "##" +score );
	
	                participantsData[i++] =p.getParticipantId()+"##"+ p.getDisplayName() + "##" +score;
	            
	           }
	           
	           Utility.logRC("***Ready to update");
	           if(multiListener != null)
	           {
	        	   Utility.logRC("*** listener onUpdate Data called ");
	        	   multiListener.onUpdateData(participantsData);
	               if(unityCallback != null && unityGameObj != null)
					   UnityPlayer.UnitySendMessage(unityGameObj, unityCallback, participantsData[0] );

	           }
	       }
    	}
    	catch (Exception e){
    		
    	}
    }

	/**
	 * Like updatePeerScoresDisplay, but fills only the sender's record, in slot 0, and forwards it
	 * only to the Unity delegate, not to the listener. Example: a message from p3 in a
	 * three-player room yields ["p3##Name3##score", null].
	 */
	void updatePeerScoresDisplay(String sender) {
		// update the score display of the sender only

		try{
			if(mParticipants!= null){
				participantsData = new String[mParticipants.size() - 1];
			}
			int i = 0;

			if (mRoomId != null) {
				for (Participant p : mParticipants) {
					String pid = p.getParticipantId();
					if (pid.equals(mMyId) )
						continue;
					if (p.getStatus() != Participant.STATUS_JOINED)
						continue;

					String score;

					if (mParticipantScore.containsKey(pid)){

						score = mParticipantScore.get(pid);
					} else{

						score = "0";
					}



					if(pid.equals(sender)){

						participantsData[i++] =p.getParticipantId()+"##"+ p.getDisplayName() + "##" +score;

					}


				}

				Utility.logRC("***Ready to update");
				if(multiListener != null)
				{
					Utility.logRC("*** listener onUpdate Data called :"+participantsData.length);
					if(unityCallback != null && unityGameObj != null)
							UnityPlayer.UnitySendMessage(unityGameObj, unityCallback, participantsData[0] );

				}
			}
		}
		catch (Exception e){

		}
	}

	/**
	 * Lists every participant, including this player and those not joined, as
	 * "participantId##displayName"; returns null when no participant list exists or the list is
	 * empty.
	 */
	public String[] getRealTimeParticipants() {

		String[] participants = null;
		try {

			if (mParticipants != null) {
				if (mParticipants.size() > 0) {

					participants = new String[mParticipants.size()];

					for (int i = 0; i < mParticipants.size(); i++) {

						Participant p = mParticipants.get(i);
						participants[i] = p.getParticipantId() + "##" + p.getDisplayName();

					}
				}
			}
		} catch (Exception e) {

		}

		return participants;
	}

	/**
	 * False only for a known participant whose status is STATUS_LEFT; an id that is not in the
	 * list counts as connected.
	 */
	public boolean isPariticipantsConnected(String id) {

		for(int i=0 ; i < mParticipants.size() ; i++){

			if(mParticipants.get(i).getParticipantId().equals(id))
			{
				return mParticipants.get(i).getStatus() != Participant.STATUS_LEFT;


			}
		}



		return true;
	}

	private TurnBasedMultiplayerClient mTurnBasedMultiplayerClient = null;

    /**
     * Only shows a toast when a match is updated or removed; it is registered from the
     * activation-hint path in onConnected.
     */
    private TurnBasedMatchUpdateCallback mMatchUpdateCallback = new TurnBasedMatchUpdateCallback() {
		@Override
		public void onTurnBasedMatchReceived(@NonNull TurnBasedMatch turnBasedMatch) {
			Toast.makeText(context, "A match was updated.", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onTurnBasedMatchRemoved(@NonNull String matchId) {
			Toast.makeText(context, "A match was removed.", Toast.LENGTH_SHORT).show();
		}
	};


	public void setTurnBaseListener(TurnBaseListener tlistener) {

		tblisten =tlistener;
	}

	/**
	 * Creates a turn-based match from the given config and hands it to onInitiateMatch; a failure
	 * shows a warning.
	 */
	public void startGameNow(TurnBasedMatchConfig tbmc)
	{
		mTurnBasedMultiplayerClient.createMatch(tbmc)
				.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
					@Override
					public void onSuccess(TurnBasedMatch turnBasedMatch) {
						onInitiateMatch(turnBasedMatch);
					}
				})
				.addOnFailureListener(createFailureListener("There was a problem creating a match!"));

	}

	public void onCheckGamesClicked() {
		mTurnBasedMultiplayerClient.getInboxIntent()
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						((Activity) context).startActivityForResult(intent, RC_LOOK_AT_MATCHES);

					}
				})
				.addOnFailureListener(createFailureListener("Error in look at matches"));
	}


	/**
	 * Opens the turn-based opponent picker for 1 to 7 opponents with auto-match allowed; its
	 * result uses the code RC_SELECT_PLAYERS_TURN.
	 */
	public void onStartMatchClicked() {

		mTurnBasedMultiplayerClient.getSelectOpponentsIntent(1, 7, true)
				.addOnSuccessListener(new OnSuccessListener<Intent>() {
					@Override
					public void onSuccess(Intent intent) {
						((Activity) context).startActivityForResult(intent, RC_SELECT_PLAYERS_TURN);


					}
				}).addOnFailureListener(createFailureListener("error get selected opponent"));

	}

	/**
	 * isDoingTurn is cleared at once, before the cancel task completes; either outcome dismisses
	 * the spinner.
	 */
	public void onCancelClicked() {
		showSpinner();

		mTurnBasedMultiplayerClient.cancelMatch(mMatch.getMatchId())
				.addOnSuccessListener(new OnSuccessListener<String>() {
					@Override
					public void onSuccess(String matchId) {
						onCancelMatch(matchId);
					}
				})
				.addOnFailureListener(createFailureListener("There was a problem cancelling the match!"));
					isDoingTurn = false;
	}

	/**
	 * Leaves during this player's turn and passes the turn to the participant chosen by
	 * getNextParticipantId, which can be null so that auto-match fills the seat.
	 */
	public void onLeaveClicked() {
		showSpinner();
		String nextParticipantId = getNextParticipantId();

		mTurnBasedMultiplayerClient.leaveMatchDuringTurn(mMatch.getMatchId(), nextParticipantId)
				.addOnSuccessListener(new OnSuccessListener<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						onLeaveMatch();
					}
				}).addOnFailureListener(createFailureListener("There was a problem leaving the match!"));
	}

	/**
	 * Finishes the current match; the result goes through onUpdateMatch, which can offer a
	 * rematch.
	 */
	public void onFinishClicked() {
		showSpinner();

		mTurnBasedMultiplayerClient.finishMatch(mMatch.getMatchId())
				.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
					@Override
					public void onSuccess(TurnBasedMatch turnBasedMatch) {
						onUpdateMatch(turnBasedMatch);
					}
				})
				.addOnFailureListener(createFailureListener("There was a problem finishing the match!"));
		isDoingTurn = false;
	}

	/**
	 * Takes this player's turn: the counter is bumped and the data replaced, then the persisted
	 * bytes are sent to the next participant. Needs mMatch and mTurnData set, so it must follow an
	 * updateMatch that reported this player's turn.
	 */
	public void onDoneClicked(String data) {
		Utility.logRC("onDone clicked .............. ");

		showSpinner();
		String nextParticipantId = getNextParticipantId();

		// Create the next turn
		mTurnData.turnCounter += 1;
		mTurnData.data = data;


		Utility.logRC("Data :  "+data);

		Utility.logRC("data processing");


		mTurnBasedMultiplayerClient.takeTurn(mMatch.getMatchId(),
				mTurnData.persist(), nextParticipantId).addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
			@Override
			public void onSuccess(TurnBasedMatch turnBasedMatch) {
				onUpdateMatch(turnBasedMatch);
			}
		}).addOnFailureListener(createFailureListener("There was a problem taking a turn!"));

		// Cleared right away because persist() was already evaluated as an argument to takeTurn;
		// the next turn's data comes from updateMatch.
		mTurnData = null;
	}



	/**
	 * Auto-matches exactly one opponent (minimum and maximum 1) into a new turn-based match.
	 */
	public void onQuickMatchClicked() {
		Bundle autoMatchCriteria =
				RoomConfig.createAutoMatchCriteria(1, 1, 0);

		TurnBasedMatchConfig turnBasedMatchConfig =
				TurnBasedMatchConfig.builder()
						.setAutoMatchCriteria(autoMatchCriteria).build();

		showSpinner();
		mTurnBasedMultiplayerClient.createMatch(turnBasedMatchConfig)
				.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
					@Override
					public void onSuccess(TurnBasedMatch turnBasedMatch) {
						onInitiateMatch(turnBasedMatch);
					}
				})
				.addOnFailureListener(createFailureListener("There was a problem creating a match!"));
	}

	/**
	 * Stores the match and reacts to its status: cancelled, expired and auto-matching matches show
	 * a warning and stop, while a complete match warns and continues. On this player's turn the
	 * stored data is then decoded and the gameplay UI started; in every other case mTurnData is
	 * cleared. Example: an active match on the opponent's turn shows "It's not your turn." and
	 * leaves mTurnData null.
	 */
	public void updateMatch(TurnBasedMatch match) {
		mMatch = match;

		int status = match.getStatus();
		int turnStatus = match.getTurnStatus();

		Utility.logRC(status+" Turn status:"+turnStatus);


		switch (status) {
			case TurnBasedMatch.MATCH_STATUS_CANCELED:
				showWarning("Canceled!", "This game was canceled!");
				return;
			case TurnBasedMatch.MATCH_STATUS_EXPIRED:
				showWarning("Expired!", "This game is expired.  So sad!");
				return;
			case TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING:
				showWarning("Waiting for auto-match...",
						"We're still waiting for an automatch partner.");
				return;
			case TurnBasedMatch.MATCH_STATUS_COMPLETE:
				if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE) {
					showWarning("Complete!",
							"This game is over; someone finished it, and so did you!  There is nothing to be done.");
					break;
				}

				// Note that in this state, you must still call "Finish" yourself,
				// so we allow this to continue.
				showWarning("Complete!",
						"This game is over; someone finished it!  You can only finish it now.");
				break;
		}

		// Check on turn status.
		switch (turnStatus) {
			case TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN:
				mTurnData = SkeletonTurn.unpersist(mMatch.getData());
				setGameplayUI();
				return;
			case TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN:
				showWarning("Alas...", "It's not your turn.");
				break;
			case TurnBasedMatch.MATCH_TURN_STATUS_INVITED:
				showWarning("Good inititative!",
						"Still waiting for invitations.\n\nBe patient!");
		}

		mTurnData = null;
	}

	private void onCancelMatch(String matchId) {
		dismissSpinner();


		isDoingTurn = false;
		showWarning("Match", "This match (" + matchId + ") was canceled.  All other players will have their game ended.");
	}

	/**
	 * A match that already carries data is resumed through updateMatch; a fresh one gets its first
	 * turn from startMatch.
	 */
	private void onInitiateMatch(TurnBasedMatch match) {
		Utility.logRC("Process Result");
		dismissSpinner();
		
		if (match.getData() != null) {
			// This is a game that has already started, so I'll just start
			Utility.logRC("game that has already started");
			updateMatch(match);
			return;
		}


		startMatch(match);
	}

	private void onLeaveMatch() {
		dismissSpinner();


		isDoingTurn = false;
		showWarning("Left", "You've left this match.");
	}

	/**
	 * Offers a rematch when the service allows one, and re-enters updateMatch only when the
	 * returned match says it is this player's turn.
	 */
	public void onUpdateMatch(TurnBasedMatch match) {
		dismissSpinner();

		if (match.canRematch()) {
			askForRematch();
		}

		isDoingTurn = (match.getTurnStatus() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN);
		Utility.logRC("isDoing Turn:"+isDoingTurn);

		if (isDoingTurn) {
			updateMatch(match);
		}
	}


	/**
	 * Non-cancelable dialog; only the positive button acts, by calling rematch.
	 */
	public void askForRematch() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setMessage("Do you want a rematch?");

		alertDialogBuilder.setCancelable(false)
				.setPositiveButton("Sure, rematch!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						rematch();
					}
				})
				.setNegativeButton("No.", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Do nothing
					}
				});

		alertDialogBuilder.show();
	}

	/**
	 * Takes the first turn on a fresh match with data "NA", naming this player as the next
	 * participant so play stays here; updateMatch then handles the returned match and opens the
	 * gameplay UI. Needs mPlayerId loaded.
	 */
	public void startMatch(TurnBasedMatch match) {
		mTurnData = new SkeletonTurn();

		mTurnData.data = "NA";
		
		mMatch = match;

		Utility.logRC("start a match");

		String myParticipantId = mMatch.getParticipantId(mPlayerId);
		
		Utility.logRC("Crurrent player:"+mPlayerId+"\n participants "+ myParticipantId);

		showSpinner();

		mTurnBasedMultiplayerClient.takeTurn(match.getMatchId(),
				mTurnData.persist(), myParticipantId)
		.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
			@Override
			public void onSuccess(TurnBasedMatch turnBasedMatch) {
				dismissSpinner();
				updateMatch(turnBasedMatch);
			}
		})
				.addOnFailureListener(createFailureListener("There was a problem taking a turn!"));
	}

	/**
	 * mMatch is cleared right after the request, because its id was already read; the new match
	 * arrives through onInitiateMatch.
	 */
	public void rematch() {
		showSpinner();

		mTurnBasedMultiplayerClient.rematch(mMatch.getMatchId())
				.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
					@Override
					public void onSuccess(TurnBasedMatch turnBasedMatch) {
						onInitiateMatch(turnBasedMatch);
					}
				})
				.addOnFailureListener(createFailureListener("There was a problem starting a rematch!"));

		mMatch = null;
		isDoingTurn = false;
	}

	/**
	 * Picks the participant after this one in the match's id list; after the last one it wraps to
	 * the first if no auto-match slots remain, and otherwise returns null so the service fills a
	 * slot. Example: with ids [a,b,c], b gives c; c gives a when no slots are left and null when a
	 * slot is open.
	 */
	public String getNextParticipantId() {

		String myParticipantId = mMatch.getParticipantId(mPlayerId);

		ArrayList<String> participantIds = mMatch.getParticipantIds();

		int desiredIndex = -1;

		for (int i = 0; i < participantIds.size(); i++) {
			if (participantIds.get(i).equals(myParticipantId)) {
				desiredIndex = i + 1;
			}
		}

		if (desiredIndex < participantIds.size()) {
			return participantIds.get(desiredIndex);
		}

		if (mMatch.getAvailableAutoMatchSlots() <= 0) {
			// You've run out of automatch slots, so we start over.
			return participantIds.get(0);
		} else {
			// You have not yet fully automatched, so null will find a new
			// person to play against.
			return null;
		}
	}

	/**
	 * Builds and shows a non-cancelable dialog whose OK button only closes it, keeping it in
	 * mAlertDialog; it needs the UI thread and an Activity context.
	 */
	public void showWarning(String title, String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(title).setMessage(message);

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

		// create alert dialog
		mAlertDialog = alertDialogBuilder.create();

		// show it
		mAlertDialog.show();
	}
	/**
	 * Marks a turn in progress and sends "turnCounter##data" to the turn-based listener; for
	 * example, counter 2 with data "NA" gives "2##NA". Requires mTurnData and tblisten.
	 */
	public void setGameplayUI() {
		isDoingTurn = true;
		String s = mTurnData.turnCounter + "##" + mTurnData.data;

		tblisten.onStartGameUi(s);

	}

	/**
	 * Shows the string resource as a warning; match and statusCode are not used.
	 */
	public void showErrorMessage(TurnBasedMatch match, int statusCode,int stringId) {

		showWarning("Warning", context.getResources().getString(stringId));
	}

	/**
	 * Returns true for status 0, and for 5 after a toast; every other code is mapped to a string
	 * resource looked up by name, shown through showErrorMessage, and gives false.
	 */
	private boolean checkStatusCode(TurnBasedMatch match, int statusCode) {
		int stringId;

		switch (statusCode) {
			case 0: // ok
				return true;
			case 1: // internal error
				stringId = AppStatic.getIdentifier(context , "internal_error" ,"string");
				break;
			case 2: // client reconnect required
				stringId = AppStatic.getIdentifier(context , "client_reconnect_required" ,"string");
				break;
			case 5: // operation deferred
				Toast.makeText(context, "Stored action for later.  (Please remove this toast before release.)", Toast.LENGTH_SHORT).show();
				return true;
			case 6: // network operation failed
				stringId = AppStatic.getIdentifier(context , "network_error_operation_failed" ,"string");
				break;
			case 6001: // not a trusted tester
				stringId = AppStatic.getIdentifier(context , "status_multiplayer_error_not_trusted_tester" ,"string");
				break;
			case 6501: // inactive match
				stringId = AppStatic.getIdentifier(context , "match_error_inactive_match" ,"string");
				break;
			case 6505: // already rematched
				stringId = AppStatic.getIdentifier(context , "match_error_already_rematched" ,"string");
				break;
			case 6507: // locally modified
				stringId = AppStatic.getIdentifier(context , "match_error_locally_modified" ,"string");
				break;
			default:
				stringId = AppStatic.getIdentifier(context , "unexpected_status" ,"string");
		}
		showErrorMessage(match, statusCode, stringId);
		return false;
	}
	
	/**
	 * Shows an empty progress dialog and keeps it in pd so dismissSpinner can close it; each call
	 * replaces the reference.
	 */
	public void showSpinner() {
        pd = ProgressDialog.show(context, "", "");
         
    }
    
    ProgressDialog pd = null;

    /**
     * Closes the last spinner shown, and does nothing if none was ever shown.
     */
    public void dismissSpinner() 
    {
        if(pd != null)
        	pd.dismiss();
    }

}
