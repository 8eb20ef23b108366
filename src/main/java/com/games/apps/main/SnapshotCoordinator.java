/*
 * Tracks, per snapshot unique name, a pending TaskCompletionSource that is created when the
 * snapshot is opened and completed when it closes, so a caller can chain on waitForClosed before
 * reopening that name. The open methods record the name first and then delegate to
 * SnapshotsClient, clearing the record if the open fails. commitAndClose and discardAndClose clear
 * it when the client's task finishes, whatever its outcome. The map is read and written only
 * inside synchronized methods, so task listeners running on other threads can safely release
 * names.
 */
package com.games.apps.main;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

// keeps track of the snapshots open by name, so that a snapshot is opened again only once it is closed
public class SnapshotCoordinator {
	/**
	 * The object getInstance hands out; the pending map belongs to each object, so tracking only
	 * works when every caller shares this one.
	 */
	private static final SnapshotCoordinator instance = new SnapshotCoordinator();
	/**
	 * Result with a success status, used both as the answer for names that are not open and to
	 * complete a pending source on close.
	 */
	private static final Result CLOSED = new Result() {
		@Override
		public Status getStatus() {
			return Status.RESULT_SUCCESS;
		}
	};
	/**
	 * A key is present from markOpen until markClosed; HashMap is not thread-safe, which is why
	 * every access sits in a synchronized method.
	 */
	private final Map<String, TaskCompletionSource<Result>> pending = new HashMap<String, TaskCompletionSource<Result>>();

	public static SnapshotCoordinator getInstance() {
		return instance;
	}

	/**
	 * Returns an already-completed task when the name is not pending; otherwise returns the
	 * pending source's task, which completes when markClosed later runs for that name.
	 */
	public synchronized Task<Result> waitForClosed(String filename) {
		TaskCompletionSource<Result> source = pending.get(filename);
		return source == null ? Tasks.forResult(CLOSED) : source.getTask();
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, String filename, boolean createIfNotFound) {
		// Marking before calling the client means a waitForClosed issued right after already sees
		// the name as pending, even while the open is still running.
		markOpen(filename);
		// Only a failed open releases the name; a successful one stays pending until
		// commitAndClose or discardAndClose.
		return closeOnFailure(filename, client.open(filename, createIfNotFound));
	}

	public Task<SnapshotsClient.DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata) {
		// The key must equal the name the close methods later read from
		// snapshot.getMetadata().getUniqueName().
		markOpen(metadata.getUniqueName());
		return closeOnFailure(metadata.getUniqueName(), client.open(metadata));
	}

	public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		return closeOnComplete(snapshot.getMetadata().getUniqueName(), client.commitAndClose(snapshot, change));
	}

	public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
		return closeOnComplete(snapshot.getMetadata().getUniqueName(), client.discardAndClose(snapshot));
	}

	/**
	 * The listener runs on success, failure or cancellation, so the name is released whatever the
	 * close does; the same task is returned so callers can keep chaining on it.
	 */
	private <T> Task<T> closeOnComplete(final String filename, Task<T> task) {
		return task.addOnCompleteListener(new OnCompleteListener<T>() {
			@Override
			public void onComplete(Task<T> done) {
				markClosed(filename);
			}
		});
	}

	private <T> Task<T> closeOnFailure(final String filename, Task<T> task) {
		return task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				markClosed(filename);
			}
		});
	}

	private synchronized void markOpen(String filename) {
		// A second open of a pending name keeps the existing source, so all waiters share one task
		// and the first close releases them.
		if (!pending.containsKey(filename))
			pending.put(filename, new TaskCompletionSource<Result>());
	}

	private synchronized void markClosed(String filename) {
		// remove yields null when the name was never marked or is already closed, making a repeat
		// close a no-op; removing first also means each source is completed only once.
		TaskCompletionSource<Result> source = pending.remove(filename);
		if (source != null)
			source.setResult(CLOSED);
	}
}
