// Stand-in for the Play Games server's real-time rooms (no games server here): rooms, their participants and room invitations, for one application.
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.Store.Member;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms "room_1", ...; participants "p_1", "p_2", ... per room in order of joining (the creator is p_1, then
 * the invitees, then auto-matched players); invitations "invitation_1", ....
 * Auto-match criteria (min, max) open min slots: a room is connected once no participant is still
 * invited and min other players have been auto-matched into it. A create with auto-match criteria and no
 * invitees joins the oldest room of the same variant, of other players, that has an open slot.
 */
final class Rooms {
	private static final int OK = GamesCallbackStatusCodes.OK;

	private static final class RoomState {
		final String id;
		final int variant;
		int openSlots;
		boolean connected;
		final List<Member> members = new ArrayList<>();

		RoomState(String id, int variant, int openSlots) {
			this.id = id;
			this.variant = variant;
			this.openSlots = openSlots;
		}
	}

	private static final class Pending {
		final Invitation invitation;
		final RoomState room;
		final Member invitee;

		Pending(Invitation invitation, RoomState room, Member invitee) {
			this.invitation = invitation;
			this.room = room;
			this.invitee = invitee;
		}
	}

	private final Store store;
	private final Map<String, RoomState> rooms = new LinkedHashMap<>();
	private final Map<String, Pending> invitations = new LinkedHashMap<>();
	private int lastToken;

	Rooms(Store store) {
		this.store = store;
	}

	Task<Void> create(Store.Profile me, RoomConfig config) {
		List<Store.Profile> invited = store.others(config.getInvitedPlayerIds(), me);
		Bundle criteria = config.getAutoMatchCriteria();
		if (invited == null || (invited.isEmpty() && criteria == null)) {
			store.post(() -> config.getRoomUpdateCallback().onRoomCreated(CommonStatusCodes.DEVELOPER_ERROR, null));
			return Store.fail(invited == null ? "unknown player invited" : "nobody to play with");
		}
		// This stub pairs rooms by variant alone and never reads the exclusive bit mask in the
		// criteria, whereas the real service does not auto-match players whose masks share a bit.
		if (invited.isEmpty())
			for (RoomState open : rooms.values())
				if (open.openSlots > 0 && open.variant == config.getVariant() && !joined(open, null).isEmpty()
						&& Store.find(open.members, me, null) == null) {
					open.openSlots--;
					Member entrant = Store.join(open.members, me, Participant.STATUS_JOINED);
					entrant.config = config;
					enter(open, entrant);
					return Tasks.forResult(null);
				}
		RoomState room = new RoomState(store.newId("room"), config.getVariant(),
				criteria == null ? 0 : criteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS));
		rooms.put(room.id, room);
		Member creator = Store.join(room.members, me, Participant.STATUS_JOINED);
		creator.config = config;
		List<Pending> sent = new ArrayList<>();
		for (Store.Profile player : invited) {
			Invitation invitation = new Invitation(store.newId("invitation"),
					new Participant(creator.id, me.player.getDisplayName(), creator.status));
			sent.add(new Pending(invitation, room, Store.join(room.members, player, Participant.STATUS_INVITED)));
		}
		Room view = view(room);
		store.post(() -> config.getRoomUpdateCallback().onRoomCreated(OK, view));
		for (Pending pending : sent) {
			invitations.put(pending.invitation.getInvitationId(), pending);
			for (InvitationCallback callback : pending.invitee.player.invitationCallbacks)
				store.post(() -> callback.onInvitationReceived(pending.invitation));
		}
		connectIfReady(room);
		return Tasks.forResult(null);
	}

	Task<Void> join(Store.Profile me, RoomConfig config) {
		Pending pending = invitations.get(config.getInvitationId());
		if (pending == null || pending.invitee.player != me)
			return Store.fail("no such invitation for this player");
		invitations.remove(config.getInvitationId());
		pending.invitee.status = Participant.STATUS_JOINED;
		pending.invitee.config = config;
		enter(pending.room, pending.invitee);
		return Tasks.forResult(null);
	}

	Task<Void> leave(Store.Profile me, RoomConfig config, String roomId) {
		RoomState room = rooms.get(roomId);
		Member leaver = room == null ? null : Store.find(room.members, me, null);
		if (leaver == null || leaver.status != Participant.STATUS_JOINED)
			return Store.fail("not in room " + roomId);
		leaver.status = Participant.STATUS_LEFT;
		store.post(() -> config.getRoomUpdateCallback().onLeftRoom(OK, roomId));
		Room view = view(room);
		List<String> ids = Collections.singletonList(leaver.id);
		for (Member other : joined(room, null)) {
			RoomStatusUpdateCallback callback = other.config.getRoomStatusUpdateCallback();
			if (callback != null)
				store.post(() -> {
					callback.onPeerLeft(view, ids);
					callback.onPeersDisconnected(view, ids);
				});
		}
		for (Iterator<Pending> it = invitations.values().iterator(); it.hasNext(); ) {
			Pending pending = it.next();
			if (pending.room == room && pending.invitation.getInviter().getParticipantId().equals(leaver.id)) {
				it.remove();
				for (InvitationCallback callback : pending.invitee.player.invitationCallbacks)
					store.post(() -> callback.onInvitationRemoved(pending.invitation.getInvitationId()));
			}
		}
		return Tasks.forResult(null);
	}

	/** The recipient's message listener gets a copy of the data; false when sender or recipient is not joined to the room. */
	boolean deliver(Store.Profile me, byte[] data, String roomId, String recipientId) {
		RoomState room = rooms.get(roomId);
		Member sender = room == null ? null : Store.find(room.members, me, null);
		Member recipient = room == null ? null : Store.find(room.members, null, recipientId);
		// This stub delivers data of any length, unlike the real service, which refuses messages
		// longer than its reliable and unreliable size limits.
		if (sender == null || recipient == null || sender.status != Participant.STATUS_JOINED
				|| recipient.status != Participant.STATUS_JOINED)
			return false;
		OnRealTimeMessageReceivedListener listener = recipient.config.getOnMessageReceivedListener();
		RealTimeMessage message = new RealTimeMessage(sender.id, data);
		if (listener != null)
			store.post(() -> listener.onRealTimeMessageReceived(message));
		return true;
	}

	int nextToken() {
		return ++lastToken;
	}

	/** A player has entered the room: it is told it joined, the others that a peer joined. */
	private void enter(RoomState room, Member entrant) {
		Room view = view(room);
		store.post(() -> entrant.config.getRoomUpdateCallback().onJoinedRoom(OK, view));
		List<String> ids = Collections.singletonList(entrant.id);
		for (Member other : joined(room, entrant)) {
			RoomStatusUpdateCallback callback = other.config.getRoomStatusUpdateCallback();
			if (callback != null)
				store.post(() -> callback.onPeerJoined(view, ids));
		}
		connectIfReady(room);
	}

	private void connectIfReady(RoomState room) {
		if (room.connected || room.openSlots > 0)
			return;
		for (Member m : room.members)
			if (m.status == Participant.STATUS_INVITED)
				return;
		room.connected = true;
		Room view = view(room);
		for (Member m : joined(room, null)) {
			List<String> peers = new ArrayList<>();
			for (Member peer : joined(room, m))
				peers.add(peer.id);
			RoomStatusUpdateCallback callback = m.config.getRoomStatusUpdateCallback();
			// This stub reports the connection at once with onConnectedToRoom and onPeersConnected
			// and never calls onP2PConnected or onP2PDisconnected, which the real service calls as
			// peer links come and go.
			store.post(() -> {
				m.config.getRoomUpdateCallback().onRoomConnected(OK, view);
				if (callback != null) {
					callback.onConnectedToRoom(view);
					callback.onPeersConnected(view, peers);
				}
			});
		}
	}

	private static List<Member> joined(RoomState room, Member except) {
		List<Member> joined = new ArrayList<>();
		for (Member m : room.members)
			if (m.status == Participant.STATUS_JOINED && m != except)
				joined.add(m);
		return joined;
	}

	/** The room as it stands now. */
	private static Room view(RoomState room) {
		List<Participant> participants = new ArrayList<>();
		List<String> playerIds = new ArrayList<>();
		for (Member m : room.members) {
			participants.add(new Participant(m.id, m.player.player.getDisplayName(), m.status));
			playerIds.add(m.player.player.getPlayerId());
		}
		return new Room(room.id, participants, playerIds);
	}
}
