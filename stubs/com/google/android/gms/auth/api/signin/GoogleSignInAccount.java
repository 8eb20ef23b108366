// Stand-in for Google sign-in's account (no sign-in service here): an email and a display name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
	private final String email;
	private final String displayName;

	public GoogleSignInAccount(String email, String displayName) {
		this.email = email;
		this.displayName = displayName;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return displayName;
	}
}
