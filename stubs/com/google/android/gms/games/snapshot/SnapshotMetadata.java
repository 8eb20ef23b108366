// Stand-in for Play Games' saved-game metadata (no games server here): a save's name, description and last modification time.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
	private final String uniqueName;
	private final String description;
	private final long lastModifiedTimestamp;

	public SnapshotMetadata(String uniqueName, String description, long lastModifiedTimestamp) {
		this.uniqueName = uniqueName;
		this.description = description;
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public String getDescription() {
		return description;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}
}
