// Stand-in for Play Games' multiplayer participant (no games server here): a participant's id, name and status when handed out.
package com.google.android.gms.games.multiplayer;

public class Participant {
	public static final int STATUS_NOT_INVITED_YET = 0;
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;
	public static final int STATUS_FINISHED = 5;

	private final String participantId;
	private final String displayName;
	private final int status;

	/**
	 * Participant is an interface in Play Games.
	 */
	public Participant(String participantId, String displayName, int status) {
		this.participantId = participantId;
		this.displayName = displayName;
		this.status = status;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getStatus() {
		return status;
	}
}
