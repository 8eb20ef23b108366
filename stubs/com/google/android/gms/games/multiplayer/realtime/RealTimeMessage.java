// Stand-in for Play Games' real-time message (no games server here): the sender's participant id and a copy of the bytes sent.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
	private final String senderParticipantId;
	private final byte[] messageData;

	public RealTimeMessage(String senderParticipantId, byte[] messageData) {
		this.senderParticipantId = senderParticipantId;
		this.messageData = messageData.clone();
	}

	public String getSenderParticipantId() {
		return senderParticipantId;
	}

	public byte[] getMessageData() {
		return messageData.clone();
	}
}
