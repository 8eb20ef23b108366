/*
 * Gathers device and locale details at startup and saves each one to app preferences through
 * AppStatic, keeping "NA" for any value it cannot read. onCreate stores the context and runs
 * _setNewParameter, which fills the string fields in separate try blocks so that one failure does
 * not stop the rest, then writes them all in one final batch. getAdid fetches the advertising ID
 * on a background thread, so that value reaches AppStatic and preferences later than the others.
 * getCountryISD also sets the country field, so it must run before the batch write.
 */
package com.games.apps.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class Splash {

	/**
	 * Each field keeps "NA" when its probe throws or returns null, an empty string, or text
	 * containing "null".
	 */
	private String languageCode = "NA";
	private String  country = "NA";
	private String ua = "NA";
	private String wifi = "NA";
	private String orient = "NA";
	private String deviceName = "NA";
	private String deviceMan = "NA";
	private String tablet = "NA";
	private String status = "NA";
	private String u_name = "NA";
	private String u_email = "NA";
	private String isd = "NA";

	private Handler mHandler = new Handler();

	private LocationManager mLocationManager;

	public double lati = 0.0;
	public double longi = 0.0;
	public String zip = "NA";

	private Context mContext;

	/**
	 * This must run before getCountryISD, which reads mContext.
	 */
	public void onCreate(Context context) {

		mContext = context;
		_setNewParameter(mContext);
	}

	private void _setNewParameter(Context ctx){

		try {
			String _CS = "1";
			AppStatic.setAppDataToPrefs(ctx, AppStatic.PARAM_CS , _CS );
			// This returns at once, and the ID is stored later from the worker thread.
			getAdid(ctx);
		}catch(Exception e){
		}

		try {
			String langCode = Locale.getDefault().getLanguage();
			if(langCode != null && !langCode.isEmpty() && !langCode.contains("null")) languageCode = langCode.toUpperCase();
		} catch (Exception e) {
		}

		try {
			// This also sets country from the SIM ISO code, and the write of PARAM_COUNTRY_CODE
			// below depends on it running first.
			isd = getCountryISD();
		}catch(Exception e) {
		}

		try {
			// A throwaway WebView is built only to read its default user agent, and it is
			// destroyed right after.
			final WebView webview = new WebView(mContext);
			String useragent = webview.getSettings().getUserAgentString();
			if(useragent != null && !useragent.isEmpty() && !useragent.contains("null")) ua = useragent;
			AppStatic._USER_AGENT = ua;
			webview.destroy();
		} catch (Exception e) {
		}

		try {
			String deviceModel = Build.MODEL;
			if(deviceModel != null && !deviceModel.isEmpty() && !deviceModel.contains("null")) deviceName = deviceModel;
		} catch (Exception e) {
		}

		try {
			String devMan = Build.MANUFACTURER;
			if(devMan != null && !devMan.isEmpty() && !devMan.contains("null")) deviceMan = devMan;
		} catch (Exception e) {
		}

		try {
			if(isTablet(mContext)) {
				tablet = "1";
			}else {
				tablet = "0";
			}
		} catch (Exception e) {
		}

		try {
			mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (Exception e1) {
		}

		try {
			status =  Connectivity.ConnectedType(mContext);
		} catch (Exception e) {
		}

		try {
			// The cast throws for a context that is not an Activity, and the catch then leaves
			// orient at "NA". For example, a 1080 by 1920 display gives PORTRAIT.
			Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
			if (display.getWidth() == display.getHeight()) {
				orient = "SQUARE";
			} else {
				if (display.getWidth() < display.getHeight()) {
					orient = "PORTRAIT";
				} else {
					orient = "LANDSCAPE";
				}
			}
		} catch (Exception e) {
		}

		try {
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_ORIENT , orient);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_NETWORK , status);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_TAB , tablet);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_MAKE , deviceMan);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_UA , ua);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_COUNTRY_CODE , country);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_LANGCODE , languageCode);
			AppStatic.setAppDataToPrefs(mContext, AppStatic.PARAM_ISD , isd);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void getAdid(final Context context) {
		try {
			Thread thr = new Thread(new Runnable() {
				@Override
				public void run() {
					try
					{
						// This call blocks, which is why it runs off the calling thread, and any
						// failure sets _ADID to the string "null".
						AdvertisingIdClient.Info adinf = AdvertisingIdClient.getAdvertisingIdInfo(context );
						AppStatic._ADID = adinf.getId();
						// The value is saved through the current Unity activity rather than
						// through the context that was passed in.
						AppStatic.setAppDataToPrefs(UnityPlayer.currentActivity, AppStatic.PARAM_ADID , AppStatic._ADID );
					}
					catch (Exception exc)
					{
						AppStatic._ADID = "null";
					}
				}
			});
			thr.start();
		}

		catch (Exception exc)
		{
			AppStatic._ADID = "null";
		}
	}

	public static boolean isTablet(Context context) {
		// Only the size bits of screenLayout are kept, so LARGE and XLARGE count as tablets while
		// SMALL and NORMAL do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	private String getZipCodeFromLocation(Location location) {

		Address address = getAddressFromLocation(location);

		// The result falls back to an empty string when no postal code is known, as with the
		// default Address built below.
		if (address.getPostalCode() == null)
			return "";
		else
			return address.getPostalCode();
	}

	private Address getAddressFromLocation(Location location) {

		Geocoder geocoder = new Geocoder(mContext);

		// This default is returned when the geocoder finds nothing or throws IOException, so
		// callers never get null.
		Address address = new Address(Locale.getDefault());

		try {
			List<Address> addressList = geocoder.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);

			if (addressList.size() > 0)
				address = addressList.get(0);

		} catch (IOException ex) {
			ex.printStackTrace();

		}

		return address;
	}

	public static String getApplicationName(Context context) {

		int stringId = context.getApplicationInfo().labelRes;

		return context.getString(stringId);
	}

	public String getCountryISD(){

		String dialingCode="NA";

		TelephonyManager manager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// CountryID is the upper-case SIM ISO code matched against the table, and an empty code
		// matches no entry, which leaves "NA".
		String CountryID= manager.getSimCountryIso().toUpperCase(Locale.ROOT);
		final String countryiso = manager.getSimCountryIso();
		if(countryiso != null && !countryiso.isEmpty() && !countryiso.contains("null")) country = countryiso.toUpperCase(Locale.ROOT);
		// The table is looked up by name at runtime in this package's own resources.
		int resId = mContext.getResources().getIdentifier("CountryCodes", "array", mContext.getPackageName());
		String[] countryCodes= mContext.getResources().getStringArray(resId);
		// each entry is "<dialing code>,<ISO country code>"
		for(int i=0;i<countryCodes.length;i++){
			String[] fields=countryCodes[i].split(",");
			// For example, an entry "44,GB" with a SIM code of "gb" returns "44", and the first
			// match stops the loop.
			if(fields[1].trim().equals(CountryID.trim())){
				dialingCode=fields[0];
				break;
			}
		}
		return dialingCode;
	}
}
