/*
 * Sets the device state that Robolectric reports, such as SIM country, active network,
 * manufacturer, accounts, storage stats, locale and orientation qualifiers and OS release, and
 * checks the strings MainPanelActivity's getters return. Most tests set the state before building
 * the activity. networkTypeAndSpeedFollowTheConnection changes the network after launch, showing
 * that the network getters reflect the current connection. "NA" appears throughout as the answer
 * for an unknown or absent value.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FactsTest {
	/**
	 * The application whose system services the shadows change; the activity reads the same
	 * services.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	// the device as the game finds it at launch: SIM country and the active network
	private void device(String simCountry, NetworkInfo network) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
		network(network);
	}

	private void network(NetworkInfo network) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	private static NetworkInfo connected(int type, int subType) {
		// A connected, available network of the given type and subtype.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void gameReadsTheFactsOfTheDeviceItRunsOn() throws Exception {
		// A French SIM on LTE should give FR, dialing code 33, 4G, fast, and wifi "0".
		device("fr", connected(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		ShadowBuild.setManufacturer("Acme");
		// Two accounts of different types; getAccount returns only the "com.google" one.
		shadowOf(AccountManager.get(app)).addAccount(new Account("ann@gmail.com", "com.google"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("ann@work.example", "com.example.work"));
		// registerStats takes total, free and available block counts; the available space is
		// expected as 250 available blocks times BLOCK_SIZE.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 250);
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();

		assertEquals("1", activity.getCS());
		assertEquals("FR", activity.getCountryCode());
		assertEquals("33", activity.getISD());
		// Robolectric's default locale is English, hence "EN".
		assertEquals("EN", activity.getLangCode());
		assertEquals("4G", activity.getNetwork());
		assertEquals("0", activity.getWifi());
		assertTrue(activity.isNetworkFast());
		assertEquals("Acme", activity.getMake());
		assertEquals("PORTRAIT", activity.getOrient());
		// Compared against a freshly built WebView's user agent rather than a fixed string.
		assertEquals(new WebView(activity).getSettings().getUserAgentString(), activity.getUserAgent());
		assertEquals("ann@gmail.com", activity.getAccount());
		assertEquals(1, activity.getVersionCode());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), activity.getSDdir());
		assertEquals(String.valueOf(250L * ShadowStatFs.BLOCK_SIZE), activity.getAvailableSpaceInBytes());
		// No one is signed in, so email and name are both "NA".
		assertEquals("NA", activity.getEmail());
		assertEquals("NA", activity.getName());

		String adid = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
		// The advertising id arrives asynchronously; polling up to 100 times at 20 ms (about 2 s)
		// waits until both the activity and AppStatic._ADID hold it.
		for (int i = 0; i < 100 && !(adid.equals(activity.getADID()) && adid.equals(AppStatic._ADID)); i++)
			Thread.sleep(20);
		assertEquals(adid, activity.getADID());
		// An id set by the game replaces the fetched one in both places.
		activity.set_ADID("game-id");
		assertEquals("game-id", activity.getADID());
		assertEquals("game-id", AppStatic._ADID);
	}

	@Test
	@Config(qualifiers = "de-land")
	public void unlistedCountryNoNetworkAndLandscapeComeOutAsSuch() {
		// A Wi-Fi network that is disconnected counts as no network: "NA", wifi "0", not fast.
		device("zz", ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();

		// An unlisted country is still uppercased, but it has no dialing code.
		assertEquals("ZZ", activity.getCountryCode());
		assertEquals("NA", activity.getISD());
		assertEquals("DE", activity.getLangCode());
		assertEquals("NA", activity.getNetwork());
		assertEquals("0", activity.getWifi());
		assertFalse(activity.isNetworkFast());
		assertEquals("LANDSCAPE", activity.getOrient());
		// With no accounts the result is null, not "NA".
		assertEquals(null, activity.getAccount());
	}

	@Test
	@Config(qualifiers = "tr")
	public void aTurkishDeviceFindsTheDialingCodeOfACountryWithAnI() {
		device("in", null);
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		assertEquals("IN", activity.getCountryCode());
		assertEquals("91", activity.getISD());
	}

	@Test
	public void networkTypeAndSpeedFollowTheConnection() {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// Five subtypes give 2G, three give 3G and only LTE gives 4G; NR, unknown and Ethernet all
		// give "NA" and count as slow.
		Object[][] cases = {
				// type, subtype, network, fast
				{ConnectivityManager.TYPE_WIFI, 0, "wifi", true},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, "2G", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, "2G", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_CDMA, "2G", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_1xRTT, "2G", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_IDEN, "2G", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, "3G", true},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0, "3G", true},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, "3G", true},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, "4G", true},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, "NA", false},
				{ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, "NA", false},
				{ConnectivityManager.TYPE_ETHERNET, 0, "NA", false},
		};
		for (Object[] c : cases) {
			network(connected((Integer) c[0], (Integer) c[1]));
			// Labels a failed assertion with the row's type and subtype.
			String what = c[0] + "/" + c[1];
			assertEquals(what, c[2], Connectivity.ConnectedType(activity));
			assertEquals(what, c[3], activity.isNetworkFast());
			// wifi is "1" only for the Wi-Fi row.
			assertEquals(what, c[2].equals("wifi") ? "1" : "0", activity.getWifi());
		}
		network(null);
		assertEquals("NA", Connectivity.ConnectedType(activity));
		assertFalse(activity.isNetworkFast());
		assertEquals("0", activity.getWifi());
		// With no active network, isConnected is false as well.
		assertFalse(Connectivity.isConnected(activity));
	}

	@Test
	public void isOreoComparesTheWholeMajorVersion() {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// "10" and "15" must count as Oreo, so the whole major number is compared; comparing only
		// the first character "1" would rank them below 8.
		String[] releases = {"8.1", "10", "15", "7.0", "7"};
		boolean[] oreo = {true, true, true, false, false};
		for (int i = 0; i < releases.length; i++) {
			ShadowBuild.setVersionRelease(releases[i]);
			assertEquals(releases[i], oreo[i], activity.isOreo());
		}
	}
}
