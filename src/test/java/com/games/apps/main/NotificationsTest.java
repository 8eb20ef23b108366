/*
 * Schedules notifications through setupNotification in its ten-, twelve- and fourteen-argument
 * forms. It fires the resulting alarms by sending their PendingIntent and checks the results: the
 * posted notification, the engine message, re-arming, the per-id counter and the seconds-left
 * bookkeeping. Each test sets AppStatic.appForeground directly to pick a path: in the background a
 * notification is posted, in the foreground the game is told instead. Times are milliseconds of
 * Robolectric's clock.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystem;

// the app's classes are instrumented so that their System.currentTimeMillis is Robolectric's clock
// (else the real one): times are exact and SystemClock.sleep moves them
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.games.apps.main")
public class NotificationsTest {
	/**
	 * A fresh activity and fresh shadows of its alarm and notification services for each test.
	 */
	private MainPanelActivity activity;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager tray;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		tray = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	// fires the next alarm as Android would: the manifest's receiver gets the broadcast
	private ShadowAlarmManager.ScheduledAlarm fire() throws Exception {
		// getNextScheduledAlarm removes the alarm from the schedule, so a later peek shows whether
		// the receiver armed a new one.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Sending the PendingIntent delivers the broadcast; idling runs the receiver.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		return alarm;
	}

	@Test
	public void inTheBackgroundTheAlarmPostsTheNotificationAndCountsIt() throws Exception {
		AppStatic.appForeground = false;
		long now = ShadowSystem.currentTimeMillis();
		// A delay of 60 seconds with id 3 arms the alarm at now + 60 000 ms.
		activity.setupNotification("Lives full", "Come back and play", 60, 3, false, true, true, true, true, ".mp3");
		assertEquals(now + 60000, alarms.peekNextScheduledAlarm().triggerAtTime);
		fire();
		Notification n = tray.getNotification(3);
		assertEquals("Lives full", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and play", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(zenvovia.games.smt.R.drawable.small, n.getSmallIcon().getResId());
		assertNotNull(n.sound);
		assertTrue((n.flags & Notification.FLAG_SHOW_LIGHTS) != 0);
		assertNotNull(n.vibrate);
		// The counter for id 3 reads 1 after its first showing.
		assertEquals(1, activity.getNotificationRepeatTime(3));
		assertNull("not repeating: not armed again", alarms.peekNextScheduledAlarm());

		// no sound, lights or vibration unless asked; the count goes on from what the game set
		activity.setNotificationRepeatTime(4, 5);
		activity.setupNotification("Gift", "A gift waits", 30, 4, false, false, false, false, true, ".mp3");
		fire();
		n = tray.getNotification(4);
		assertNull(n.sound);
		assertEquals(0, n.flags & Notification.FLAG_SHOW_LIGHTS);
		assertNull(n.vibrate);
		assertEquals(6, activity.getNotificationRepeatTime(4));
	}

	@Test
	public void inTheForegroundTheGameIsToldAndARepeatingOneIsArmedAgain() throws Exception {
		AppStatic.appForeground = true;
		// A repeating entry with a 120-second delay and id 5.
		activity.setupNotification("Spin", "Free spin", 120, 5, true, true, false, false, true, ".mp3");
		ShadowAlarmManager.ScheduledAlarm first = fire();
		assertTrue(EngineMessages.has("Engine.onNotificationResume: 5"));
		// In the foreground nothing is posted to the tray.
		assertEquals(0, tray.size());
		ShadowAlarmManager.ScheduledAlarm again = alarms.getNextScheduledAlarm();
		// The same PendingIntent is re-armed 120 000 ms after the firing.
		assertEquals(first.operation, again.operation);
		assertEquals(ShadowSystem.currentTimeMillis() + 120000, again.triggerAtTime);
	}

	@Test
	public void theFourteenArgumentFormArmsTheChainedSecondNotification() throws Exception {
		AppStatic.appForeground = false;
		// The second notification is 30 days (2 592 000 s) later, with id 8; it is armed when the
		// first one fires.
		activity.setupNotification("Energy", "Energy refilled", 10, 7, false, true, false, false, true, ".mp3",
				"Reminder", "Still waiting", 30 * 86400, 8);
		fire();
		assertEquals("Energy", tray.getNotification(7).extras.getString(Notification.EXTRA_TITLE));
		ShadowAlarmManager.ScheduledAlarm second = alarms.peekNextScheduledAlarm();
		// 30 × 86 400 000 ms is 2 592 000 000, which overflows int, hence the long literal.
		assertEquals(ShadowSystem.currentTimeMillis() + 30 * 86400000L, second.triggerAtTime);
		fire();
		assertEquals("Still waiting", tray.getNotification(8).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void theTwelveArgumentFormShowsItsNotificationAtItsTime() throws Exception {
		AppStatic.appForeground = false;
		long to = ShadowSystem.currentTimeMillis() + 45000;
		// Start, fire and end times in epoch milliseconds, with the firing time 45 000 ms away, so
		// 45 seconds are left.
		activity.setupNotification("Event", "The event starts", to - 60000, to, to + 60000, 9, false, true, false, false, true, ".mp3");
		assertEquals("45", activity.getCallBackOfNotification(9));
		assertEquals(to, fire().triggerAtTime);
		Notification n = tray.getNotification(9);
		assertEquals("Event", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("The event starts", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(zenvovia.games.smt.R.drawable.small, n.getSmallIcon().getResId());
	}

	@Test
	public void aCancelledNotificationNeverFires() {
		long to = ShadowSystem.currentTimeMillis() + 45000;
		activity.setupNotification("Lives full", "Come back", 60, 3, true, true, true, true, true, ".mp3");
		// Cancelling takes the same arguments that set the entry up.
		activity.cancleNotification("Lives full", "Come back", 60, 3, true, true, true, true, true, ".mp3");
		activity.setupNotification("Event", "Starts", to - 60000, to, to, 9, false, true, false, false, true, ".mp3");
		activity.cancleNotification("Event", "Starts", to - 60000, to, to, 9, false, true, false, false, true, ".mp3");
		// Neither the ten- nor the twelve-argument form leaves an alarm behind.
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void secondsLeftCountDownAndAnExpiredEntryIsRemoved() {
		activity.setupNotification("Chest", "Chest open", 90, 2, false, true, false, false, true, ".mp3");
		assertEquals("90", activity.getCallBackOfNotification(2));
		SystemClock.sleep(30000);
		// After 30 of 90 seconds, 60 are left.
		assertEquals("60", activity.getCallBackOfNotification(2));
		SystemClock.sleep(70000);
		// Past its time the count goes negative (100 s elapsed gives -10), and that call also
		// clears the stored entry.
		assertEquals("-10", activity.getCallBackOfNotification(2));
		assertEquals("", AppStatic.getAppNotificationDataFromPrefs(activity, "2"));
		// With the entry gone, "0" is returned.
		assertEquals("0", activity.getCallBackOfNotification(2));
	}

	@Test
	public void notificationsEnabledFollowsTheDeviceSetting() {
		tray.setNotificationsEnabled(false);
		assertFalse(activity.isAppNotificationEnabled());
		tray.setNotificationsEnabled(true);
		assertTrue(activity.isAppNotificationEnabled());
	}
}
