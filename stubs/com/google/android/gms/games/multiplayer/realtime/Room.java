// Stand-in for Play Games' real-time room (no games server here): the room's participants and their statuses at the moment it was handed out.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public class Room {
	private final String roomId;
	private final List<Participant> participants;
	private final List<String> playerIds;

	/** {@code playerIds.get(i)} is the player of {@code participants.get(i)}. */
	public Room(String roomId, List<Participant> participants, List<String> playerIds) {
		this.roomId = roomId;
		this.participants = new ArrayList<>(participants);
		this.playerIds = new ArrayList<>(playerIds);
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<>(participants);
	}

	/** The participant id of the player in this room, null if the player is not in it. */
	public String getParticipantId(String playerId) {
		int i = playerIds.indexOf(playerId);
		return i < 0 ? null : participants.get(i).getParticipantId();
	}

	/** The participant's status, -1 if no such participant is in this room. */
	public int getParticipantStatus(String participantId) {
		for (Participant p : participants)
			if (p.getParticipantId().equals(participantId))
				return p.getStatus();
		return -1;
	}
}
