// Stand-in for Play Games' invitation (no games server here): an invitation's id and who sent it, parcelable as a value copy.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Invitation implements Parcelable {
	private final String invitationId;
	private final Participant inviter;

	public Invitation(String invitationId, Participant inviter) {
		this.invitationId = invitationId;
		this.inviter = inviter;
	}

	public String getInvitationId() {
		return invitationId;
	}

	public Participant getInviter() {
		return inviter;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Only the id and the inviter's id, name and status are parceled, in the order
		// createFromParcel reads them back.
		out.writeString(invitationId);
		out.writeString(inviter.getParticipantId());
		out.writeString(inviter.getDisplayName());
		out.writeInt(inviter.getStatus());
	}

	public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
		@Override
		public Invitation createFromParcel(Parcel in) {
			return new Invitation(in.readString(), new Participant(in.readString(), in.readString(), in.readInt()));
		}

		@Override
		public Invitation[] newArray(int size) {
			return new Invitation[size];
		}
	};
}
