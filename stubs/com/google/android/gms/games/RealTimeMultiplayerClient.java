// Stand-in for Play Games' real-time multiplayer client (no games server here): creates, joins and leaves the store's rooms and passes messages between their participants.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Room rules: see Rooms. Callbacks are told on the main thread. */
public class RealTimeMultiplayerClient extends Client {
	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	RealTimeMultiplayerClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers) {
		return Tasks.forResult(new Intent(SCREEN + "SELECT_OPPONENTS"));
	}

	public Task<Void> create(RoomConfig config) {
		return store.rooms.create(me, config);
	}

	/** Accepts the invitation the config names. */
	public Task<Void> join(RoomConfig config) {
		return store.rooms.join(me, config);
	}

	public Task<Void> leave(RoomConfig config, String roomId) {
		return store.rooms.leave(me, config, roomId);
	}

	/** The result is the message's token, also given to the callback once the message is delivered. */
	public Task<Integer> sendReliableMessage(byte[] messageData, String roomId, String recipientParticipantId,
			ReliableMessageSentCallback callback) {
		if (!store.rooms.deliver(me, messageData, roomId, recipientParticipantId))
			return Store.fail("not delivered to " + recipientParticipantId);
		int token = store.rooms.nextToken();
		if (callback != null)
			store.post(() -> callback.onRealTimeMessageSent(GamesCallbackStatusCodes.OK, token, recipientParticipantId));
		return Tasks.forResult(token);
	}

	public Task<Void> sendUnreliableMessage(byte[] messageData, String roomId, String recipientParticipantId) {
		if (!store.rooms.deliver(me, messageData, roomId, recipientParticipantId))
			return Store.fail("not delivered to " + recipientParticipantId);
		return Tasks.forResult(null);
	}
}
