/*
 * Reads back, in logged order, the messages ShadowLog holds under the engine's tag, for whole-line
 * (has) or substring (containing) checks; each call rereads the log, so it includes everything
 * logged so far.
 */
package com.games.apps.main;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// what the Unity engine stand-in was handed, as "gameObject.method: value" lines
public final class EngineMessages {
	private EngineMessages() {
	}

	public static List<String> all() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			lines.add(item.msg);
		return lines;
	}

	static List<String> containing(String part) {
		List<String> lines = new ArrayList<String>();
		for (String line : all())
			if (line.contains(part))
				lines.add(line);
		return lines;
	}

	static boolean has(String line) {
		return all().contains(line);
	}
}
