// Stand-in for Play Games' events client (no games server here): the app makes one but records no events.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class EventsClient extends Client {
	EventsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}
}
