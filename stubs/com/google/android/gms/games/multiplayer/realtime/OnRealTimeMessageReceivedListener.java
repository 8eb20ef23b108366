// Stand-in for Play Games' real-time message listener (no games server here): told on the main thread of each message sent to this participant.
package com.google.android.gms.games.multiplayer.realtime;

public interface OnRealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}
