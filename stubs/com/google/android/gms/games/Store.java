// Stand-in for the Play Games server's state (no games server here): players, their achievements, scores and saves, rooms and matches, one store per application.
package com.google.android.gms.games;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Everything the games server would hold, kept per Application (Robolectric makes a new one per test,
 * so no test sees another's state). Players get ids "player_1", "player_2", ... in order of first sight
 * of their account's email. Callbacks are delivered by posting to the main looper.
 */
final class Store {
	private static final WeakHashMap<Context, Store> STORES = new WeakHashMap<>();

	/** One player's data on the server. */
	static final class Profile {
		final Player player;
		/** Achievement id -> steps done; unlocked when the steps reach the achievement's total. */
		final Map<String, Integer> achievementSteps = new HashMap<>();
		/** Leaderboard id -> best score submitted. */
		final Map<String, Long> bestScores = new HashMap<>();
		/** Saved games by unique name: their metadata and their bytes. */
		final Map<String, SnapshotMetadata> saveMetadata = new HashMap<>();
		final Map<String, byte[]> saveData = new HashMap<>();
		final List<InvitationCallback> invitationCallbacks = new ArrayList<>();
		final List<TurnBasedMatchUpdateCallback> matchCallbacks = new ArrayList<>();

		Profile(Player player) {
			this.player = player;
		}
	}

	/** A player's place in a room or match: participant "p_1", "p_2", ... in order of joining. */
	static final class Member {
		final String id;
		final Profile player;
		int status;
		/** What the player asked for when it entered a room; null for matches and not-yet-joined invitees. */
		RoomConfig config;

		Member(String id, Profile player, int status) {
			this.id = id;
			this.player = player;
			this.status = status;
		}
	}

	static Member join(List<Member> members, Profile player, int status) {
		Member member = new Member("p_" + (members.size() + 1), player, status);
		members.add(member);
		return member;
	}

	/** The member of the player (by player, or by participant id when {@code player} is null). */
	static Member find(List<Member> members, Profile player, String participantId) {
		for (Member m : members)
			if (player != null ? m.player == player : m.id.equals(participantId))
				return m;
		return null;
	}

	private final Map<String, Profile> byEmail = new LinkedHashMap<>();
	private final Map<String, Integer> counters = new HashMap<>();
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	final Rooms rooms = new Rooms(this);
	final Matches matches = new Matches(this);

	static synchronized Store of(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		Store store = STORES.get(app);
		if (store == null) {
			store = new Store();
			STORES.put(app, store);
		}
		return store;
	}

	Profile profile(GoogleSignInAccount account) {
		if (account == null)
			throw new IllegalStateException("no signed-in account");
		Profile profile = byEmail.get(account.getEmail());
		if (profile == null) {
			profile = new Profile(new Player(newId("player"), account.getDisplayName()));
			byEmail.put(account.getEmail(), profile);
		}
		return profile;
	}

	/** The players with these ids other than {@code me}, each once; null when an id is not a known player. */
	List<Profile> others(List<String> playerIds, Profile me) {
		List<Profile> found = new ArrayList<>();
		for (String id : playerIds) {
			Profile match = null;
			for (Profile p : byEmail.values())
				if (p.player.getPlayerId().equals(id))
					match = p;
			if (match == null)
				return null;
			if (match != me && !found.contains(match))
				found.add(match);
		}
		return found;
	}

	/** "kind_1", "kind_2", ... counted per kind. */
	String newId(String kind) {
		Integer last = counters.get(kind);
		int next = last == null ? 1 : last + 1;
		counters.put(kind, next);
		return kind + "_" + next;
	}

	void post(Runnable callback) {
		mainThread.post(callback);
	}

	static <T> Task<T> fail(String why) {
		return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, why)));
	}

	static byte[] copy(byte[] data) {
		return data == null ? null : data.clone();
	}

	static <T> void addOnce(List<T> list, T item) {
		if (!list.contains(item))
			list.add(item);
	}
}
