// Stand-in for Google sign-in's options (no sign-in service here): the scopes asked for are kept, nothing more.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(new ArrayList<Scope>());

	final List<Scope> scopes;

	private GoogleSignInOptions(List<Scope> scopes) {
		this.scopes = scopes;
	}

	public static final class Builder {
		private final List<Scope> scopes;

		public Builder(GoogleSignInOptions options) {
			scopes = new ArrayList<Scope>(options.scopes);
		}

		public Builder requestEmail() {
			return this;
		}

		public Builder requestScopes(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(scopes);
		}
	}
}
