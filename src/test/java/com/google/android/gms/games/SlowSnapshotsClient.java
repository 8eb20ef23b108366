/*
 * A test double for the saved-games client that lets a test hold and fail saves. A test sets the
 * two public flags between calls, and each open reads them afresh. Each commitAndClose returns an
 * unfinished task and queues the real commit in held. release() later runs the queued commits in
 * call order and completes their tasks, so a test can check the app while a save is still pending.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// the saved-games service over a slow or lost connection: a commit ends only at release(), an open fails while down,
// and an opened save can't be read while unreadable
public class SlowSnapshotsClient extends SnapshotsClient {
	/**
	 * Both flags start false, so the client acts like its parent until a test sets one.
	 */
	public boolean down, unreadable;
	/**
	 * Filled only by commitAndClose and emptied only by release, in the order the commits arrived.
	 */
	private final List<Runnable> held = new ArrayList<>();

	public SlowSnapshotsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	@Override
	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
		if (down)
			return Tasks.forException(new IOException("no connection"));
		Task<DataOrConflict<Snapshot>> opened = super.open(name, createIfNotFound);
		if (unreadable)
			opened.getResult().getData().getSnapshotContents().close();
		return opened;
	}

	@Override
	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
		TaskCompletionSource<SnapshotMetadata> commit = new TaskCompletionSource<>();
		// The parent commit itself runs inside the Runnable, so both its effect and this task's
		// result wait for release().
		held.add(() -> commit.setResult(super.commitAndClose(snapshot, change).getResult()));
		return commit.getTask();
	}

	public void release() {
		for (Runnable commit : held)
			commit.run();
		// Clearing after the loop stops a second release from committing the same snapshots again.
		// If a commit throws, the list is never cleared and the earlier commits run again on the
		// next release.
		held.clear();
	}
}
