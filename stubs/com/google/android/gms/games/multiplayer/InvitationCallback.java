// Stand-in for Play Games' invitation callback (no games server here): told on the main thread when an invitation arrives or is withdrawn.
package com.google.android.gms.games.multiplayer;

public abstract class InvitationCallback {
	public abstract void onInvitationReceived(Invitation invitation);

	public abstract void onInvitationRemoved(String invitationId);
}
