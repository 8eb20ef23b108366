// Stand-in for Play Games' saved-game contents (no games server here): the bytes of an opened save, unusable once it is closed.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * SnapshotContents is an interface in Play Games.
 */
public class SnapshotContents {
	private byte[] bytes;
	private boolean closed;

	public SnapshotContents(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	public boolean writeBytes(byte[] content) {
		if (closed)
			return false;
		bytes = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException {
		if (closed)
			throw new IOException("the snapshot was closed");
		return bytes.clone();
	}

	/** Not in the real API: the stand-in's SnapshotsClient closes the contents on commit or discard. */
	public void close() {
		closed = true;
	}
}
