/*
 * Turns alarm broadcasts into local notifications and re-arms the alarms they came from. Each
 * alarm carries a "notifykey" record whose fields are joined by "=??=", and each action string is
 * the package name, a marker and the stored "AppId". In the main game branch, a 10-field record
 * can re-arm itself. A 14-field record also chains a one-shot follow-up. Request codes are the
 * notification id times 7, so rescheduling the same id and action replaces the earlier alarm. The
 * context field is set by onReceive and read by every helper, so the helpers work only after a
 * context is assigned.
 */
package com.games.apps.main;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationReciever extends BroadcastReceiver {

	String timestampURL = "http://www.example-studio.example/android/timestamp.aspx";
	/**
	 * Assigned at the start of onReceive; BuildNotification, the asset and file helpers and the
	 * rescheduling methods all read it.
	 */
	Context context;
	/**
	 * SharedPreferences file that holds "AppId" and the last raw record stored per notification
	 * id.
	 */
	private String shared_PrefName = "AdsDataPrefs";

	Handler handle = new Handler();
	/**
	 * Written only by the _NOTIFYME_GAME_1 branch; the main game branch declares locals with the
	 * same names that shadow these fields.
	 */
	String[] tokens;
	String value;

	/**
	 * Picks a branch by comparing the action with the package name, a marker and the AppId
	 * preference; AppId falls back to "0", so the strings match those built when the alarm was
	 * scheduled.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {

		String intent_action = intent.getAction();
		this.context = context;
		if (intent_action.equals(context.getPackageName() + "_NOTIFYME_GAME_"
				+ getDataFromSharedPrefs(context, "AppId"))) {

			try {
				String value = intent.getExtras().getString("notifykey");

				Utility.logRC("value:" + value);

				// The question marks are escaped so the regex matches the literal separator; for
				// example "5=??=Hi=??=..." gives tokens[0] = "5" and tokens[1] = "Hi".
				String[] tokens = value.split("=\\?\\?=");
				// 10-field layout: id, title, text, sound, lights, vibration, defaultSound,
				// sound-file suffix, delay in seconds, repeat flag.
				if (tokens.length == 10) {

					// to insert this alert for next alarm again into
					// notification trey.
					long delay = Long.parseLong(tokens[8]);
					// A repeat flag of "1" re-arms the same record delay seconds from now, so the
					// alarm keeps rescheduling itself each time it fires; for example, delay 3600
					// fires again at now + 3,600,000 ms.
					if (tokens[9].equals("1")) {

						// Same action and request code as the firing alarm, so FLAG_UPDATE_CURRENT
						// refreshes that PendingIntent rather than adding a second one.
						PendingIntent pi = PendingIntent.getBroadcast(
								context,
								Integer.parseInt(tokens[0]) * 7,
								new Intent(context.getPackageName()
										+ "_NOTIFYME_GAME_"
										+ getDataFromSharedPrefs(context, "AppId"))
										.putExtra("notifykey", value),
								PendingIntent.FLAG_UPDATE_CURRENT);
						AlarmManager am = (AlarmManager) context
								.getSystemService(Context.ALARM_SERVICE);
						long startTime = System.currentTimeMillis();

						// From KitKat on, set() may be batched and delivered late, so setExact
						// keeps the requested time.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
							am.setExact(AlarmManager.RTC_WAKEUP, 1000 * delay
									+ startTime, pi);
						else
							am.set(AlarmManager.RTC_WAKEUP, 1000 * delay
									+ startTime, pi);
					}

				} else if (tokens.length == 14) {

					// 14-field layout: the 10 fields above, then a follow-up title, text, delay in
					// seconds and id.
					long delay = Long.parseLong(tokens[8]);
					long startTime = System.currentTimeMillis();

					String title2 = tokens[10];
					String description2 = tokens[11];
					int delay2 = Integer.parseInt(tokens[12]);
					int id2 = Integer.parseInt(tokens[13]);

					String value2;
					// The follow-up is a 10-field record ending in "0", so it fires once. When
					// defaultSound is true, its suffix field is left empty.
					if (!Boolean.valueOf(tokens[6])) {
						value2 = id2 + "=??=" + title2 + "=??=" + description2
								+ "=??=" + Boolean.valueOf(tokens[3]) + "=??="
								+ Boolean.valueOf(tokens[4]) + "=??="
								+ Boolean.valueOf(tokens[5]) + "=??="
								+ Boolean.valueOf(tokens[6]) + "=??="
								+ tokens[7] + "=??=" + delay + "=??=0";
					} else {
						value2 = id2 + "=??=" + title2 + "=??=" + description2
								+ "=??=" + Boolean.valueOf(tokens[3]) + "=??="
								+ Boolean.valueOf(tokens[4]) + "=??="
								+ Boolean.valueOf(tokens[5]) + "=??="
								+ Boolean.valueOf(tokens[6]) + "=??==??="
								+ delay + "=??=0";
					}

					// Keyed by id2 * 7, so the follow-up only replaces an alarm whose id equals
					// id2.
					PendingIntent pi2 = PendingIntent.getBroadcast(
							context,
							Integer.parseInt(tokens[13]) * 7,
							new Intent(context.getPackageName()
									+ "_NOTIFYME_GAME_"
									+ getDataFromSharedPrefs(context, "AppId"))
									.putExtra("notifykey", value2),
							PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager am2 = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {


						if (tokens[9].equals("1")) {

							PendingIntent pi = PendingIntent.getBroadcast(
									context,
									Integer.parseInt(tokens[0]) * 7,
									new Intent(context.getPackageName()
											+ "_NOTIFYME_GAME_"
											+ getDataFromSharedPrefs(context,
													"AppId")).putExtra(
											"notifykey", value),
									PendingIntent.FLAG_UPDATE_CURRENT);
							AlarmManager am = (AlarmManager) context
									.getSystemService(Context.ALARM_SERVICE);

							am.setExact(AlarmManager.RTC_WAKEUP, 1000 * delay
									+ startTime, pi);

						}

						// delay2 is an int, and the 1000L makes the product a long; an int product
						// would overflow for delays above 2,147,483 seconds.
						am2.setExact(AlarmManager.RTC_WAKEUP, delay2 * 1000L
								+ startTime, pi2);

					} else {


						if (tokens[9].equals("1")) {

							PendingIntent pi = PendingIntent.getBroadcast(
									context,
									Integer.parseInt(tokens[0]) * 7,
									new Intent(context.getPackageName()
											+ "_NOTIFYME_GAME_"
											+ getDataFromSharedPrefs(context,
													"AppId")).putExtra(
											"notifykey", value),
									PendingIntent.FLAG_UPDATE_CURRENT);
							AlarmManager am = (AlarmManager) context
									.getSystemService(Context.ALARM_SERVICE);
							am.set(AlarmManager.RTC_WAKEUP, 1000 * delay
									+ startTime, pi);
						}

						// delay is a long, so 1000 * delay is already long arithmetic; delay2
						// needs the L suffix explained above.
						Utility.logEC("trigger kitkat and below :" + delay2);
						am2.set(AlarmManager.RTC_WAKEUP, delay2 * 1000L
								+ startTime, pi2);

					}


					/// store the next trigger time to prefs

					long deadTime = startTime + (delay * 1000);

					// Stores the next fire time of the main alarm under its id, for example now +
					// 60 * 1000 for delay 60; resetServerNotification compares this value with the
					// current time.
					AppStatic.setAppNotificationDataToPrefs(context, tokens[0],
							String.valueOf(deadTime));
				}

				/// show a notification in notification trey while the app is in background.
				if( !AppStatic.appForeground ){
					
					// A record made only of separators splits into an empty array, and this guard
					// skips it.
					if (tokens.length > 0) {
						// Loads the large icon from the asset "<id>.png"; getBitmapFromAsset
						// yields null when the asset cannot be opened or decoded.
						Bitmap bitmap = getBitmapFromAsset(tokens[0] + ".png");
	
	
						// Only the 10-field record passes its suffix. Any other count, including
						// 14, passes "", so a custom sound resolves to plain "not_<id>".
						if (tokens.length == 10) {
	
							BuildNotification(tokens[1], tokens[2], bitmap,
									Integer.parseInt(tokens[0]),
									Boolean.valueOf(tokens[3]),
									Boolean.valueOf(tokens[4]),
									Boolean.valueOf(tokens[5]),
									Boolean.valueOf(tokens[6]), tokens[7]);
						} else {
	
							BuildNotification(tokens[1], tokens[2], bitmap,
									Integer.parseInt(tokens[0]),
									Boolean.valueOf(tokens[3]),
									Boolean.valueOf(tokens[4]),
									Boolean.valueOf(tokens[5]),
									Boolean.valueOf(tokens[6]), "");
						}
	
						// Keeps the raw record under its id key in AdsDataPrefs.
						setAppDataToPrefs(context, tokens[0], value);
	
					}
				} else{
					// While the app is in the foreground no notification is shown; the id goes to
					// the Unity object "Engine" instead.
					UnityPlayer.UnitySendMessage("Engine",
							"onNotificationResume", tokens[0]);
				}
			} catch (Exception e) {
				// Any parse or index failure ends up here; alarms armed before the failure stay
				// armed.
				Utility.logRC("notification alarm failed: " + e);
			}

		} else if (intent_action.equals(context.getPackageName()
				+ "_NOTIFYME_ADS_"
				+ getDataFromSharedPrefs(context, "AppId"))) {

			int delay = 86400;

			String str_delay = String.valueOf(delay);

			try {

				String value = intent.getExtras().getString("notifykey");

			} catch (Exception e) {

			}


		} else if (intent_action.equals(context.getPackageName()
				+ "_NOTIFYME_GAME_destroy")) {

		} else if (intent_action.equals("android.intent.action.BOOT_COMPLETED")) {

		} else if (intent_action.equals(context.getPackageName()
				+ "_NOTIFYME_GAME_1"
				+ getDataFromSharedPrefs(context, "AppId"))) {

			// Records from setupNotification and resetServerNotification land here and show a
			// plain notification from fields 0 to 2. This branch has no foreground check and no
			// try block, so a missing extra or a non-numeric id propagates as an exception.
			this.value = intent.getExtras().getString("notifykey");
			this.tokens = this.value.split("=\\?\\?=");
			BuildNotification(tokens[1], tokens[2], Integer.parseInt(tokens[0]));

		}

		if (intent_action.equals(context.getPackageName()
				+ "_NOTIFYME_GAME_destroy")) {

		}

	}

	/**
	 * Bumps a per-id counter, then builds a notification with a large icon, optional sound, lights
	 * and vibration. The same id replaces an earlier notification, and a tap opens
	 * MainPanelActivity.
	 */
	private void BuildNotification(String title, String description,
			Bitmap logo, int not_id, boolean sound, boolean lights,
			boolean vibration, boolean defaultSound, String type) {

		NotificationManager nManager;
		NotificationCompat.Builder builder;
		int NOTIFICATION_ID;
		int color = 0x008000;

		// The counter lives under NOTIFICATION_REPEAT + id: an empty value restarts it at 0 before
		// the increment, and a stored "2" becomes "3". A parse failure is swallowed and leaves the
		// counter unchanged.
		String repeatTime = AppStatic.getAppNotificationDataFromPrefs(context,
				AppStatic.NOTIFICATION_REPEAT + not_id);
		Utility.logRC("RepeatTime:" + repeatTime);
		try {
			int repeating = 0;
			if (repeatTime.isEmpty()) {
				repeating = 0;
			} else {
				repeating = Integer.parseInt(repeatTime);
			}
			repeating++;
			AppStatic.setAppNotificationDataToPrefs(context,
					AppStatic.NOTIFICATION_REPEAT + not_id,
					String.valueOf(repeating));

			Utility.logRC(" After set RepeatTime:"
					+ AppStatic.getAppNotificationDataFromPrefs(context,
							AppStatic.NOTIFICATION_REPEAT + not_id));

		} catch (Exception e) {

		}

		// Resolves the drawable named "small" by name; getIdentifier returns 0 when no such
		// resource exists.
		int drawableResourceId = context.getResources().getIdentifier("small",
				"drawable", context.getPackageName());

		builder = new NotificationCompat.Builder(context).setLargeIcon(logo)
				.setContentTitle(title).setContentText(description)
				.setColor(color).setSmallIcon(drawableResourceId)
				.setAutoCancel(true);

		NOTIFICATION_ID = not_id;

		Utility.logRC("sound:" + sound);
		// With defaultSound the system notification tone is used. Otherwise it looks for
		// "not_<id><suffix>" in the app files directory, for example not_4.mp3 for id 4 and suffix
		// ".mp3", and falls back to the system tone when that file is missing.
		if (sound) {
			Utility.logRC("def sound:" + defaultSound);
			if (defaultSound) {
				Uri soundUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);
			} else {

				Utility.logRC("name of sound:" + "/not_" + not_id + type);

				File myFile = new File(context.getFilesDir(), "/not_" + not_id
						+ type);

				// The suffix comes from the broadcast extra. The canonical-path check rejects
				// names such as "/../x" that would resolve outside getFilesDir(), sending them to
				// the system-tone fallback.
				if (myFile.exists() && isInsideFilesDir(myFile)) {

					Utility.logRC("available sound");

					Uri myUri = Uri.fromFile(new File(context.getFilesDir(),
							"not_" + not_id + type).getAbsoluteFile());

					builder.setSound(myUri, AudioManager.STREAM_NOTIFICATION);

				} else {

					Utility.logRC("not found sound");

					Uri soundUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					builder.setSound(soundUri, AudioManager.STREAM_NOTIFICATION);

				}
			}
		}

		if (lights) {
			// White light, on for one second and off for one second.
			builder.setLights(Color.WHITE, 1000, 1000);
		}
		if (vibration) {
			// The pattern alternates wait and vibrate durations: wait 1 s, vibrate 1 s, pause 1 s,
			// vibrate 1 s, pause 1 s.
			builder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });
		}

		Intent targetIntent = new Intent(context, MainPanelActivity.class);
		// SINGLE_TOP reuses a MainPanelActivity already at the top of the stack instead of
		// stacking a new one.
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 is shared by every notification, so they all point at one PendingIntent,
		// which FLAG_UPDATE_CURRENT updates in place.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notif = builder.build();
		// Runs after build(), so defaults becomes only DEFAULT_LIGHTS and flags is replaced by
		// show-lights plus auto-cancel, overriding what the builder set.
		if (lights) {
			notif.defaults = Notification.DEFAULT_LIGHTS;
			notif.flags = Notification.FLAG_SHOW_LIGHTS
					| Notification.FLAG_AUTO_CANCEL;
		}
		nManager.notify(NOTIFICATION_ID, notif);
	}

	/**
	 * Plain variant: small icon, title and text only. It has no large icon, sound or counter, and
	 * its content intent lacks SINGLE_TOP.
	 */
	private void BuildNotification(String title, String description, int not_id) {

		NotificationManager nManager;
		NotificationCompat.Builder builder;
		int NOTIFICATION_ID;

		// Same "small" drawable, looked up through AppStatic.
		int R_drawable_small = AppStatic.getIdentifier(context, "small",
				"drawable");

		builder = new NotificationCompat.Builder(context)
				.setContentTitle(title).setSmallIcon(R_drawable_small)
				.setContentText(description).setAutoCancel(true);

		NOTIFICATION_ID = not_id;

		Intent targetIntent = new Intent(context, MainPanelActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		nManager.notify(NOTIFICATION_ID, builder.build());

	}

	/**
	 * Appending the separator stops a sibling such as "files2" from passing the prefix test for
	 * "files". An IOException yields false, which the caller treats like a missing file.
	 */
	private boolean isInsideFilesDir(File file) {
		try {
			String base = context.getFilesDir().getCanonicalPath()
					+ File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Returns null when the asset cannot be opened or the stream does not decode to an image.
	 */
	public Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = context.getAssets();
		Bitmap bitmap = null;

		try {
			InputStream istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {

		}

		return bitmap;
	}

	/**
	 * An absent key yields "0", so before AppId is stored the actions end in "0", for example
	 * "<package>_NOTIFYME_GAME_0"; a present key returns its stored string.
	 */
	private String getDataFromSharedPrefs(Context context, String key_val) {
		SharedPreferences prefs = context.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
		if (prefs.contains(key_val)) {
			return prefs.getString(key_val, "");
		} else {
			return "0";
		}
	}

	public void setAppDataToPrefs(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(shared_PrefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// commit() writes synchronously before returning.
		edit.commit();
	}

	/**
	 * Packs 12 fields ending in a repeat flag and schedules them on the _NOTIFYME_GAME_1 action,
	 * keyed by id * 7. A one-shot fires exactly at timestamp. A repeating alarm starts at
	 * timestamp and recurs every timestamp minus starttime ms; for example, starttime 1000 and
	 * timestamp 61000 repeat every 60000 ms.
	 */
	@SuppressLint("NewApi")
	public void setupNotification(String title, String description,
			long starttime, long timestamp, long lifetime, int id,
			boolean repeat, boolean sound, boolean light, boolean vibration,
			boolean defaultSound, String type) {
		String value;

		if (repeat) {
			value = id + "=??=" + title + "=??=" + description + "=??=" + sound
					+ "=??=" + light + "=??=" + vibration + "=??="
					+ defaultSound + "=??=" + type + "=??=" + starttime
					+ "=??=" + timestamp + "=??=" + lifetime + "=??=1";
		} else {
			value = id + "=??=" + title + "=??=" + description + "=??=" + sound
					+ "=??=" + light + "=??=" + vibration + "=??="
					+ defaultSound + "=??=" + type + "=??=" + starttime
					+ "=??=" + timestamp + "=??=" + lifetime + "=??=0";
		}

		PendingIntent pi = PendingIntent.getBroadcast(
				context,
				id * 7,
				new Intent(context.getPackageName() + "_NOTIFYME_GAME_1"
						+ getDataFromSharedPrefs(context, "AppId")).putExtra(
						"notifykey", value), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		long startTime = System.currentTimeMillis();

		Date date = new Date();
		date.setTime(startTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		// Only the formatted trigger time, currentDateandTime2, reaches the log.
		String currentDateandTime = sdf.format(date);

		Date dateto = new Date();
		dateto.setTime(timestamp);
		String currentDateandTime2 = sdf.format(dateto);

		Utility.logRC("set now  time: " + currentDateandTime2);

		if (!repeat) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				am.setExact(AlarmManager.RTC_WAKEUP, timestamp, pi);
			else
				am.set(AlarmManager.RTC_WAKEUP, timestamp, pi);
		} else {
			am.setRepeating(AlarmManager.RTC_WAKEUP, timestamp, timestamp
					- starttime, pi);

		}
	}

	/**
	 * Accepts one id or several joined by "#", such as "3#7". For each id, it re-arms the stored
	 * record from "<id>_value" at the stored fire time if that time is still ahead, using the
	 * _NOTIFYME_GAME_1 action.
	 */
	private void resetServerNotification(String ids) {

		if (ids.contains("#")) {
			String[] idarray = ids.split("#");

			for (String id_1 : idarray) {
				String deadTime = AppStatic.getAppNotificationDataFromPrefs(
						context, id_1);
				String value = AppStatic.getAppNotificationDataFromPrefs(
						context, id_1 + "_value");
				long current = System.currentTimeMillis();

				// Skips ids with no stored time or a time already passed. A non-numeric value
				// throws, and on this multi-id path nothing catches it.
				if (!deadTime.isEmpty() && current < Long.parseLong(deadTime)) {

					PendingIntent pi = PendingIntent.getBroadcast(
							context,
							Integer.parseInt(id_1) * 7,
							new Intent(context.getPackageName()
									+ "_NOTIFYME_GAME_1"
									+ getDataFromSharedPrefs(context, "AppId"))
									.putExtra("notifykey", value), 0);
					AlarmManager am = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
						am.setExact(AlarmManager.RTC_WAKEUP,
								Long.parseLong(deadTime), pi);
					else
						am.set(AlarmManager.RTC_WAKEUP,
								Long.parseLong(deadTime), pi);

				}

			}

		} else {

			// A single id takes the same steps inside a try, so parse failures are swallowed here.
			String id_1 = ids;

			try {
				String deadTime = AppStatic.getAppNotificationDataFromPrefs(
						context, id_1);
				String value = AppStatic.getAppNotificationDataFromPrefs(
						context, id_1 + "_value");
				long current = System.currentTimeMillis();

				if (!deadTime.isEmpty() && current < Long.parseLong(deadTime)) {

					PendingIntent pi = PendingIntent.getBroadcast(
							context,
							Integer.parseInt(id_1) * 7,
							new Intent(context.getPackageName()
									+ "_NOTIFYME_GAME_1"
									+ getDataFromSharedPrefs(context, "AppId"))
									.putExtra("notifykey", value), 0);
					AlarmManager am = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
						am.setExact(AlarmManager.RTC_WAKEUP,
								Long.parseLong(deadTime), pi);
					else
						am.set(AlarmManager.RTC_WAKEUP,
								Long.parseLong(deadTime), pi);

				}

			} catch (Exception e) {

			}


		}

	}

	/**
	 * Re-arms a record on the main _NOTIFYME_GAME_ action at deadTime when that is still ahead,
	 * and stores the record under "<id>_value" for resetServerNotification. Any parse failure is
	 * swallowed.
	 */
	private void TriggerOldAlarm(String deadTime, String value) {

		try {

			String[] tokens = value.split("=\\?\\?=");
			String id = tokens[0];
			PendingIntent pi = PendingIntent.getBroadcast(
					context,
					Integer.parseInt(id) * 7,
					new Intent(context.getPackageName() + "_NOTIFYME_GAME_"
							+ getDataFromSharedPrefs(context, "AppId"))
							.putExtra("notifykey", value),
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			long startTime = System.currentTimeMillis();

			if (startTime < (Long.parseLong(deadTime))) {

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
					am.setExact(AlarmManager.RTC_WAKEUP,
							(Long.parseLong(deadTime)), pi);
				else
					am.set(AlarmManager.RTC_WAKEUP,
							(Long.parseLong(deadTime)), pi);

				AppStatic.setAppNotificationDataToPrefs(context, id + "_value",
						value);

			}

		} catch (Exception e) {

		}

	}

}
