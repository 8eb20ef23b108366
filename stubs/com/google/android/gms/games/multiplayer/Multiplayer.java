// Stand-in for Play Games' multiplayer constants (no games server here): the extras the multiplayer screens' results carry.
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
	String EXTRA_INVITATION = "invitation";
	String EXTRA_TURN_BASED_MATCH = "turn_based_match";
	String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";
	String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}
