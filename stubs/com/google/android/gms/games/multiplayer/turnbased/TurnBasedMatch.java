// Stand-in for Play Games' turn-based match (no games server here): a match as one player saw it when handed out, with a copy of its data; parcelable as a value copy.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TurnBasedMatch implements Parcelable {
	public static final int MATCH_STATUS_AUTO_MATCHING = 0;
	public static final int MATCH_STATUS_ACTIVE = 1;
	public static final int MATCH_STATUS_COMPLETE = 2;
	public static final int MATCH_STATUS_EXPIRED = 3;
	public static final int MATCH_STATUS_CANCELED = 4;
	public static final int MATCH_TURN_STATUS_INVITED = 0;
	public static final int MATCH_TURN_STATUS_MY_TURN = 1;
	public static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
	public static final int MATCH_TURN_STATUS_COMPLETE = 3;

	private final String matchId;
	private final int status;
	private final int turnStatus;
	private final byte[] data;
	private final boolean canRematch;
	private final ArrayList<String> participantIds;
	private final ArrayList<String> playerIds;
	private final int availableAutoMatchSlots;

	/** {@code playerIds.get(i)} is the player of {@code participantIds.get(i)}. */
	public TurnBasedMatch(String matchId, int status, int turnStatus, byte[] data, boolean canRematch,
			List<String> participantIds, List<String> playerIds, int availableAutoMatchSlots) {
		this.matchId = matchId;
		this.status = status;
		this.turnStatus = turnStatus;
		this.data = data == null ? null : data.clone();
		this.canRematch = canRematch;
		this.participantIds = new ArrayList<>(participantIds);
		this.playerIds = new ArrayList<>(playerIds);
		this.availableAutoMatchSlots = availableAutoMatchSlots;
	}

	public String getMatchId() {
		return matchId;
	}

	public int getStatus() {
		return status;
	}

	public int getTurnStatus() {
		return turnStatus;
	}

	/** The match's data, null before the first turn. */
	public byte[] getData() {
		return data == null ? null : data.clone();
	}

	public boolean canRematch() {
		return canRematch;
	}

	public ArrayList<String> getParticipantIds() {
		return new ArrayList<>(participantIds);
	}

	/** The participant id of the player in this match, null if the player is not in it. */
	public String getParticipantId(String playerId) {
		int i = playerIds.indexOf(playerId);
		return i < 0 ? null : participantIds.get(i);
	}

	public int getAvailableAutoMatchSlots() {
		return availableAutoMatchSlots;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(matchId);
		out.writeInt(status);
		out.writeInt(turnStatus);
		out.writeByteArray(data);
		out.writeInt(canRematch ? 1 : 0);
		out.writeStringList(participantIds);
		out.writeStringList(playerIds);
		out.writeInt(availableAutoMatchSlots);
	}

	public static final Parcelable.Creator<TurnBasedMatch> CREATOR = new Parcelable.Creator<TurnBasedMatch>() {
		@Override
		public TurnBasedMatch createFromParcel(Parcel in) {
			return new TurnBasedMatch(in.readString(), in.readInt(), in.readInt(), in.createByteArray(), in.readInt() != 0,
					in.createStringArrayList(), in.createStringArrayList(), in.readInt());
		}

		@Override
		public TurnBasedMatch[] newArray(int size) {
			return new TurnBasedMatch[size];
		}
	};
}
