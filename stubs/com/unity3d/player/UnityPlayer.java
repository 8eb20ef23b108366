// Stand-in for Unity's player view (the Unity engine is not here). What the engine would get is logged
// under the tag "Unity": UnitySendMessage as "gameObject.method: value", the soft keyboard's text,
// cancel and close as "nativeSetInputString: text", "nativeSoftInputCanceled", "nativeSoftInputClosed".
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String value) {
		Log.i(TAG, gameObject + "." + method + ": " + value);
	}

	// The soft keyboard closed: hand the engine the text typed (or the cancel) and the close.
	public void reportSoftInputStr(String text, int state, boolean canceled) {
		new UnityPlayer$11(this, canceled, text, state).a();
	}

	static void access$8600(UnityPlayer player) {
		player.nativeSoftInputCanceled();
	}

	void nativeSetInputString(String text) {
		Log.i(TAG, "nativeSetInputString: " + text);
	}

	void nativeSoftInputCanceled() {
		Log.i(TAG, "nativeSoftInputCanceled");
	}

	void nativeSoftInputClosed() {
		Log.i(TAG, "nativeSoftInputClosed");
	}

	abstract class d {
		d(byte unused) {
		}

		public abstract void a();
	}
}
