// Stand-in for Play Games' saved-game metadata change (no games server here): the description to store with a commit.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
	private final String description;

	private SnapshotMetadataChange(String description) {
		this.description = description;
	}

	/** The new description, null to keep the stored one. */
	public String getDescription() {
		return description;
	}

	/**
	 * Only the description is kept; Play Games' builder also sets played time and cover image.
	 */
	public static final class Builder {
		private String description;

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(description);
		}
	}
}
