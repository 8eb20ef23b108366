// Stand-in for Play Games' turn-based match configuration (no games server here): the players to invite and the auto-match criteria of a new match.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The getters are not called by the app; the stand-in's server reads the request through them. */
public class TurnBasedMatchConfig {
	private final List<String> invitedPlayerIds;
	private final Bundle autoMatchCriteria;

	private TurnBasedMatchConfig(List<String> invitedPlayerIds, Bundle autoMatchCriteria) {
		this.invitedPlayerIds = invitedPlayerIds;
		this.autoMatchCriteria = autoMatchCriteria;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<String> getInvitedPlayerIds() {
		return new ArrayList<>(invitedPlayerIds);
	}

	/** Null when there is no auto-matching; see RoomConfig.createAutoMatchCriteria. */
	public Bundle getAutoMatchCriteria() {
		return autoMatchCriteria;
	}

	public static final class Builder {
		private final List<String> invitedPlayerIds = new ArrayList<>();
		private Bundle autoMatchCriteria;

		private Builder() {
		}

		public Builder addInvitedPlayers(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public TurnBasedMatchConfig build() {
			return new TurnBasedMatchConfig(new ArrayList<>(invitedPlayerIds), autoMatchCriteria);
		}
	}
}
