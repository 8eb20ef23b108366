/*
 * Stores a flag, text and state; a() calls access$8600 when the flag is set, otherwise passes
 * non-null text to nativeSetInputString, and state 1 also calls nativeSoftInputClosed.
 */
package com.unity3d.player;

final class UnityPlayer$11 extends UnityPlayer.d {
	final boolean flag;
	final String text;
	final int state;
	final UnityPlayer player;

	UnityPlayer$11(UnityPlayer player, boolean flag, String text, int state) {
		player.super((byte)0);
		this.player = player;
		this.flag = flag;
		this.text = text;
		this.state = state;
	}

	@Override
	public final void a() {
		if (this.flag) {
			UnityPlayer.access$8600(this.player);
		} else if (this.text != null) {
			this.player.nativeSetInputString(this.text);
		}
		// This check is independent of the flag, so it runs after either branch, or after neither
		// when the flag is false and the text is null.
		if (this.state == 1) {
			this.player.nativeSoftInputClosed();
		}
	}
}
