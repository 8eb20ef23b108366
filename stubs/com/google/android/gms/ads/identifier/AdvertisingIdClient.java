// Stand-in for the advertising id client (no ad service here): an id made once per install, kept in the app's prefs.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
	public static synchronized Info getAdvertisingIdInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("AdvertisingIdStandIn", Context.MODE_PRIVATE);
		String id = prefs.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("id", id).commit();
		}
		return new Info(id);
	}

	public static final class Info {
		private final String id;

		Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
