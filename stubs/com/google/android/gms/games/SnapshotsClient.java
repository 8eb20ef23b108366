// Stand-in for Play Games' saved-games client (no games server here): each player's saves kept by name; opening gives a copy, committing stores it.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/** A save created by open exists only once committed. No conflicts arise here: one server, no offline copies. */
public class SnapshotsClient extends Client {
	SnapshotsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
		SnapshotMetadata metadata = me.saveMetadata.get(name);
		if (metadata == null && !createIfNotFound)
			return Tasks.forException(new ApiException(new Status(GamesClientStatusCodes.SNAPSHOT_NOT_FOUND, name)));
		if (metadata == null)
			return data(new Snapshot(new SnapshotMetadata(name, null, 0), new SnapshotContents(new byte[0])));
		return data(new Snapshot(metadata, new SnapshotContents(me.saveData.get(name))));
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
		return open(metadata.getUniqueName(), false);
	}

	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
		// Only the change's description is applied here, while the real client also applies the
		// change's played time, progress value and cover image.
		Task<SnapshotMetadata> stored = store(snapshot, change.getDescription());
		snapshot.getSnapshotContents().close();
		return stored;
	}

	public Task<Void> discardAndClose(Snapshot snapshot) {
		snapshot.getSnapshotContents().close();
		return Tasks.forResult(null);
	}

	/** Stores the chosen snapshot, which stays open, and gives it back as the data. */
	public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
		// The conflictId is ignored here, unlike the real client, which resolves the conflict that
		// id names.
		Task<SnapshotMetadata> stored = store(snapshot, null);
		// The task from store is already complete, so its outcome can be checked at once, whereas
		// real client tasks complete later.
		return stored.isSuccessful() ? data(snapshot) : Tasks.<DataOrConflict<Snapshot>>forException(stored.getException());
	}

	private Task<SnapshotMetadata> store(Snapshot snapshot, String description) {
		String name = snapshot.getMetadata().getUniqueName();
		byte[] bytes;
		try {
			bytes = snapshot.getSnapshotContents().readFully();
		} catch (IOException e) {
			return Tasks.forException(new ApiException(new Status(GamesClientStatusCodes.SNAPSHOT_CONTENTS_UNAVAILABLE, name)));
		}
		SnapshotMetadata metadata = new SnapshotMetadata(name,
				description != null ? description : snapshot.getMetadata().getDescription(), System.currentTimeMillis());
		me.saveMetadata.put(name, metadata);
		me.saveData.put(name, bytes);
		return Tasks.forResult(metadata);
	}

	private static Task<DataOrConflict<Snapshot>> data(Snapshot snapshot) {
		return Tasks.forResult(new DataOrConflict<>(snapshot, null));
	}

	public static class DataOrConflict<T> {
		private final T data;
		private final SnapshotConflict conflict;

		DataOrConflict(T data, SnapshotConflict conflict) {
			this.data = data;
			this.conflict = conflict;
		}

		public boolean isConflict() {
			return conflict != null;
		}

		public T getData() {
			return data;
		}

		public SnapshotConflict getConflict() {
			return conflict;
		}
	}

	/** Never made here (no conflicts arise); kept for the callers that handle one. */
	public static class SnapshotConflict {
		private final String conflictId;
		private final Snapshot snapshot;
		private final Snapshot conflictingSnapshot;

		SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
			this.conflictId = conflictId;
			this.snapshot = snapshot;
			this.conflictingSnapshot = conflictingSnapshot;
		}

		public String getConflictId() {
			return conflictId;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public Snapshot getConflictingSnapshot() {
			return conflictingSnapshot;
		}
	}
}
