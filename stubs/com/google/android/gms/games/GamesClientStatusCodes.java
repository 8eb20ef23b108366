// Stand-in for Play Games' client status codes (no games server here): the saved-game failures the app tells apart.
package com.google.android.gms.games;

public final class GamesClientStatusCodes {
	public static final int SNAPSHOT_NOT_FOUND = 26570;
	public static final int SNAPSHOT_CONTENTS_UNAVAILABLE = 26572;
	public static final int SNAPSHOT_FOLDER_UNAVAILABLE = 26575;

	private GamesClientStatusCodes() {
	}
}
