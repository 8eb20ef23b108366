// Stand-in for Unity's player activity (the Unity engine is not here): makes the UnityPlayer view and
// sets UnityPlayer.currentActivity, as the engine does before the game's scripts run.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike Unity's, this stub forwards no pause or resume to mUnityPlayer.
 */
public class UnityPlayerNativeActivity extends Activity {
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}
}
