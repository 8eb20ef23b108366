// Stand-in for Play Games' room configuration (no games server here): the callbacks, variant, auto-match criteria, invitees or invitation of a room request.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;
import java.util.List;

/** The getters other than getVariant are not called by the app; the stand-in's server reads the request through them. */
public class RoomConfig {
	/** The variant of a room that set none. */
	public static final int VARIANT_NONE = -1;
	static final String EXTRA_EXCLUSIVE_BIT_MASK = "exclusive_bit_mask";

	private final Builder request;

	private RoomConfig(Builder request) {
		this.request = request;
	}

	/** Criteria for auto-matching: the room waits for at least {@code min} auto-matched players. */
	public static Bundle createAutoMatchCriteria(int min, int max, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, min);
		criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, max);
		criteria.putLong(EXTRA_EXCLUSIVE_BIT_MASK, exclusiveBitMask);
		return criteria;
	}

	public static Builder builder(RoomUpdateCallback callback) {
		return new Builder(callback);
	}

	public int getVariant() {
		return request.variant;
	}

	public RoomUpdateCallback getRoomUpdateCallback() {
		return request.updateCallback;
	}

	public RoomStatusUpdateCallback getRoomStatusUpdateCallback() {
		return request.statusCallback;
	}

	public OnRealTimeMessageReceivedListener getOnMessageReceivedListener() {
		return request.messageListener;
	}

	public Bundle getAutoMatchCriteria() {
		return request.autoMatchCriteria;
	}

	public List<String> getInvitedPlayerIds() {
		return new ArrayList<>(request.invitedPlayerIds);
	}

	public String getInvitationId() {
		return request.invitationId;
	}

	public static final class Builder {
		private final RoomUpdateCallback updateCallback;
		private RoomStatusUpdateCallback statusCallback;
		private OnRealTimeMessageReceivedListener messageListener;
		private int variant = VARIANT_NONE;
		private Bundle autoMatchCriteria;
		private final List<String> invitedPlayerIds = new ArrayList<>();
		private String invitationId;

		private Builder(RoomUpdateCallback updateCallback) {
			this.updateCallback = updateCallback;
		}

		public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
			messageListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
			statusCallback = callback;
			return this;
		}

		public Builder setVariant(int variant) {
			this.variant = variant;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			this.invitationId = invitationId;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
