// Stand-in for Play Games' achievements client (no games server here): the achievements defined in the app's resources, unlocked and incremented per player.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * The definitions are the app's string-arrays achievement_id_array and achievement_name_array and its
 * integer-array achievement_score_array: a score above 1 makes an incremental achievement of that many
 * steps, else a standard one (one step, taken by unlocking it). Unknown ids change nothing.
 */
public class AchievementsClient extends Client {
	AchievementsClient(Context context, GoogleSignInAccount account) {
		super(context, account);
	}

	public Task<Intent> getAchievementsIntent() {
		return Tasks.forResult(new Intent(SCREEN + "ACHIEVEMENTS"));
	}

	public void unlock(String id) {
		Achievement achievement = find(id);
		if (achievement != null)
			me.achievementSteps.put(id, achievement.getTotalSteps());
	}

	/** Only incremental achievements take steps; they are unlocked when the steps reach the total. */
	public void increment(String id, int numSteps) {
		Achievement achievement = find(id);
		if (achievement != null && achievement.getType() == Achievement.TYPE_INCREMENTAL && numSteps > 0)
			me.achievementSteps.put(id, Math.min(achievement.getTotalSteps(), achievement.getCurrentSteps() + numSteps));
	}

	public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
		return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(all())));
	}

	private Achievement find(String id) {
		for (Achievement achievement : all())
			if (achievement.getAchievementId().equals(id))
				return achievement;
		return null;
	}

	/** Every defined achievement as this player stands with it. */
	private List<Achievement> all() {
		Resources res = context.getResources();
		int idsRes = res.getIdentifier("achievement_id_array", "array", context.getPackageName());
		int namesRes = res.getIdentifier("achievement_name_array", "array", context.getPackageName());
		int scoresRes = res.getIdentifier("achievement_score_array", "array", context.getPackageName());
		String[] ids = idsRes == 0 ? new String[0] : res.getStringArray(idsRes);
		String[] names = namesRes == 0 ? new String[0] : res.getStringArray(namesRes);
		int[] scores = scoresRes == 0 ? new int[0] : res.getIntArray(scoresRes);
		List<Achievement> list = new ArrayList<>();
		for (int i = 0; i < ids.length; i++) {
			int score = i < scores.length ? scores[i] : 0;
			Integer steps = me.achievementSteps.get(ids[i]);
			list.add(new Achievement(ids[i], i < names.length ? names[i] : ids[i],
					score > 1 ? Achievement.TYPE_INCREMENTAL : Achievement.TYPE_STANDARD,
					steps == null ? 0 : steps, Math.max(score, 1)));
		}
		return list;
	}
}
