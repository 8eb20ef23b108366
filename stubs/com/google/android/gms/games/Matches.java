// Stand-in for the Play Games server's turn-based matches (no games server here): matches, whose turn it is and their data, for one application.
package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.games.Store.Member;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Matches "match_1", ...; participants "p_1", "p_2", ... per match in order of joining (the creator is p_1,
 * then the invitees). Invitees are INVITED until they take a turn; a turn may be passed to them.
 * Auto-match criteria open max slots. A turn passed to null goes to the next auto-matched player: the match
 * waits (AUTO_MATCHING while its creator is alone in it) until a create with auto-match criteria and no
 * invitees, by a player not in it, joins it and gets the turn and the data.
 * When the match is COMPLETE, participants who have not finished it see MY_TURN (they may finish it too).
 * Every change is told to the other participants' TurnBasedMatchUpdateCallbacks.
 */
final class Matches {
	private static final class MatchState {
		final String id;
		int status = TurnBasedMatch.MATCH_STATUS_ACTIVE;
		final List<Member> members = new ArrayList<>();
		/** The participant whose turn it is; null while the turn waits for an auto-matched player. */
		String pending;
		byte[] data;
		int openSlots;
		boolean rematched;

		MatchState(String id) {
			this.id = id;
		}
	}

	private final Store store;
	private final Map<String, MatchState> matches = new LinkedHashMap<>();

	Matches(Store store) {
		this.store = store;
	}

	Task<TurnBasedMatch> create(Store.Profile me, TurnBasedMatchConfig config) {
		List<Store.Profile> invited = store.others(config.getInvitedPlayerIds(), me);
		Bundle criteria = config.getAutoMatchCriteria();
		if (invited == null || (invited.isEmpty() && criteria == null))
			return Store.fail(invited == null ? "unknown player invited" : "nobody to play with");
		if (invited.isEmpty())
			for (MatchState open : matches.values())
				if (open.openSlots > 0 && open.pending == null && running(open) && Store.find(open.members, me, null) == null) {
					open.openSlots--;
					open.status = TurnBasedMatch.MATCH_STATUS_ACTIVE;
					open.pending = Store.join(open.members, me, Participant.STATUS_JOINED).id;
					return changed(open, me);
				}
		MatchState match = new MatchState(store.newId("match"));
		matches.put(match.id, match);
		match.pending = Store.join(match.members, me, Participant.STATUS_JOINED).id;
		for (Store.Profile player : invited)
			Store.join(match.members, player, Participant.STATUS_INVITED);
		match.openSlots = criteria == null ? 0 : criteria.getInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS);
		return changed(match, me);
	}

	Task<TurnBasedMatch> takeTurn(Store.Profile me, String matchId, byte[] data, String next) {
		MatchState match = matches.get(matchId);
		Member mine = onTurn(match, me);
		if (mine == null || !pass(match, next))
			return Store.fail("not this player's turn, or no participant " + next);
		if (mine.status == Participant.STATUS_INVITED)
			mine.status = Participant.STATUS_JOINED;
		match.data = Store.copy(data);
		return changed(match, me);
	}

	Task<Void> leaveDuringTurn(Store.Profile me, String matchId, String next) {
		MatchState match = matches.get(matchId);
		Member mine = onTurn(match, me);
		if (mine == null || mine.id.equals(next) || !pass(match, next))
			return Store.fail("not this player's turn, or no participant " + next);
		mine.status = Participant.STATUS_LEFT;
		changed(match, me);
		return Tasks.forResult(null);
	}

	Task<String> cancel(Store.Profile me, String matchId) {
		MatchState match = matches.get(matchId);
		if (match == null || Store.find(match.members, me, null) == null || !running(match))
			return Store.fail("no running match " + matchId + " of this player");
		match.status = TurnBasedMatch.MATCH_STATUS_CANCELED;
		changed(match, me);
		return Tasks.forResult(matchId);
	}

	/** On this player's turn, or after another participant finished the match. */
	Task<TurnBasedMatch> finish(Store.Profile me, String matchId) {
		MatchState match = matches.get(matchId);
		Member mine = match == null ? null : Store.find(match.members, me, null);
		if (mine == null || (onTurn(match, me) == null && turnStatus(match, mine) != TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN))
			return Store.fail("this player cannot finish match " + matchId);
		match.status = TurnBasedMatch.MATCH_STATUS_COMPLETE;
		mine.status = Participant.STATUS_FINISHED;
		return changed(match, me);
	}

	/** A new match of the same participants, the caller's turn; the others are invited to it. */
	Task<TurnBasedMatch> rematch(Store.Profile me, String matchId) {
		MatchState old = matches.get(matchId);
		Member mine = old == null ? null : Store.find(old.members, me, null);
		if (mine == null || old.status != TurnBasedMatch.MATCH_STATUS_COMPLETE || old.rematched)
			return Store.fail("match " + matchId + " cannot be rematched");
		old.rematched = true;
		MatchState match = new MatchState(store.newId("match"));
		matches.put(match.id, match);
		for (Member m : old.members)
			match.members.add(new Member(m.id, m.player, m == mine ? Participant.STATUS_JOINED : Participant.STATUS_INVITED));
		match.pending = mine.id;
		return changed(match, me);
	}

	/** The caller's participant if the match is running and it is the caller's turn. */
	private static Member onTurn(MatchState match, Store.Profile me) {
		Member mine = match == null ? null : Store.find(match.members, me, null);
		return mine != null && running(match) && mine.id.equals(match.pending) ? mine : null;
	}

	/** Passes the turn to the participant {@code next} (still in the match), or to an auto-match slot when null. */
	private static boolean pass(MatchState match, String next) {
		if (next == null) {
			if (match.openSlots == 0)
				return false;
			match.pending = null;
			match.status = match.members.size() == 1 ? TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING : TurnBasedMatch.MATCH_STATUS_ACTIVE;
			return true;
		}
		for (Member m : match.members)
			if (m.id.equals(next) && m.status != Participant.STATUS_LEFT && m.status != Participant.STATUS_FINISHED) {
				match.pending = next;
				return true;
			}
		return false;
	}

	private static boolean running(MatchState match) {
		return match.status == TurnBasedMatch.MATCH_STATUS_ACTIVE || match.status == TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING;
	}

	/** Tells the other participants of the change; the result is the match as the caller sees it. */
	private Task<TurnBasedMatch> changed(MatchState match, Store.Profile me) {
		for (Member m : match.members)
			if (m.player != me && m.status != Participant.STATUS_LEFT) {
				TurnBasedMatch view = view(match, m);
				for (TurnBasedMatchUpdateCallback callback : m.player.matchCallbacks)
					store.post(() -> callback.onTurnBasedMatchReceived(view));
			}
		return Tasks.forResult(view(match, Store.find(match.members, me, null)));
	}

	private static int turnStatus(MatchState match, Member viewer) {
		if (viewer.status == Participant.STATUS_LEFT || viewer.status == Participant.STATUS_FINISHED)
			return TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE;
		if (match.status == TurnBasedMatch.MATCH_STATUS_COMPLETE)
			return TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN;
		if (!running(match))
			return TurnBasedMatch.MATCH_TURN_STATUS_COMPLETE;
		if (viewer.id.equals(match.pending))
			return TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN;
		return viewer.status == Participant.STATUS_INVITED ? TurnBasedMatch.MATCH_TURN_STATUS_INVITED : TurnBasedMatch.MATCH_TURN_STATUS_THEIR_TURN;
	}

	private static TurnBasedMatch view(MatchState match, Member viewer) {
		List<String> participantIds = new ArrayList<>();
		List<String> playerIds = new ArrayList<>();
		for (Member m : match.members) {
			participantIds.add(m.id);
			playerIds.add(m.player.player.getPlayerId());
		}
		return new TurnBasedMatch(match.id, match.status, turnStatus(match, viewer), match.data,
				match.status == TurnBasedMatch.MATCH_STATUS_COMPLETE && !match.rematched, participantIds, playerIds, match.openSlots);
	}
}
