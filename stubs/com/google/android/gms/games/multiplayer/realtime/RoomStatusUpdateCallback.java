// Stand-in for Play Games' room status callback (no games server here): told on the main thread as peers join, leave and connect.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/** The stand-in calls onPeerJoined, onPeerLeft, onConnectedToRoom, onPeersConnected and onPeersDisconnected. */
public abstract class RoomStatusUpdateCallback {
	public abstract void onRoomConnecting(Room room);

	public abstract void onRoomAutoMatching(Room room);

	public abstract void onPeerInvitedToRoom(Room room, List<String> participantIds);

	public abstract void onPeerDeclined(Room room, List<String> participantIds);

	public abstract void onPeerJoined(Room room, List<String> participantIds);

	public abstract void onPeerLeft(Room room, List<String> participantIds);

	public abstract void onConnectedToRoom(Room room);

	public abstract void onDisconnectedFromRoom(Room room);

	public abstract void onPeersConnected(Room room, List<String> participantIds);

	public abstract void onPeersDisconnected(Room room, List<String> participantIds);

	public abstract void onP2PConnected(String participantId);

	public abstract void onP2PDisconnected(String participantId);
}
