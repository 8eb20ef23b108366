/*
 * Turns a turn counter and a data string into the UTF-8 bytes of a JSON object and back; null,
 * malformed or incomplete bytes give counter 0 and empty data, and the parse error is logged.
 */
package com.games.apps.main;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

// the state of a turn-based game passed from turn to turn: a turn counter and the game's data
public class SkeletonTurn {
	public int turnCounter;
	public String data = "";

	public byte[] persist() {
		JSONObject json = new JSONObject();
		try {
			json.put("turnCounter", turnCounter);
			// A null data leaves the key out of the JSON, so unpersist reads it back as an empty
			// string.
			json.put("data", data);
		} catch (JSONException e) {
			Utility.logRC("SkeletonTurn persist :" + e.getLocalizedMessage());
		}
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	public static SkeletonTurn unpersist(byte[] bytes) {
		SkeletonTurn turn = new SkeletonTurn();
		if (bytes == null)
			return turn;
		try {
			JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
			turn.turnCounter = json.optInt("turnCounter");
			turn.data = json.optString("data");
		} catch (JSONException e) {
			Utility.logRC("SkeletonTurn unpersist :" + e.getLocalizedMessage());
		}
		return turn;
	}
}
