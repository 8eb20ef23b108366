// Stand-in for Play Games' callback status codes (no games server here): the success code callbacks report.
package com.google.android.gms.games;

public final class GamesCallbackStatusCodes {
	public static final int OK = 0;

	private GamesCallbackStatusCodes() {
	}
}
