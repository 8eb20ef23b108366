// Stand-in for Google Drive's API entry (no Drive service here): only the app-folder scope the sign-in asks for.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
	public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

	private Drive() {
	}
}
