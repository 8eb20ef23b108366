// Stand-in for what Play Games' clients share (no games server here): each client acts as the player of the account it was made for.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** Screens ({@code get...Intent}) are Intents with an action of "com.google.android.gms.games.SHOW_..." that nothing here answers. */
abstract class Client {
	static final String SCREEN = "com.google.android.gms.games.SHOW_";
	final Context context;
	final Store store;
	final Store.Profile me;

	Client(Context context, GoogleSignInAccount account) {
		this.context = context;
		this.store = Store.of(context);
		this.me = store.profile(account);
	}
}
