/*
 * Holds shared static flags and key names, and wraps two private SharedPreferences files, one for
 * general app data and one for notification data. Each write or delete opens the matching file,
 * changes a single string key and commits synchronously before returning, so a read made right
 * after sees the change. The two getters differ in what they return for a missing key: "NA" from
 * the app data file, an empty string from the notification file.
 */
package com.games.apps.main;

import android.content.Context;
import android.content.SharedPreferences;

public class AppStatic {
    public static boolean appForeground = false;
    public static String startappkey ="startappkey";
    /**
     * Looks up a resource id by name and type inside this app's own package; Android returns 0
     * when no such resource exists.
     */
    public static int getIdentifier(Context ctx,String name,String type){
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
    public static String shared_PrefName = "AdsDataPrefs";
    public static String notif_shared_PrefName = "NotificationDataPrefs";
    public static String NOTIF_IDS = "notidsarray";
    public static String _APP_ID = "100";
    /**
     * commit() writes to disk on the calling thread and blocks until it finishes, unlike apply(),
     * so callers should expect a short stall here.
     */
    public static void setAppDataToPrefs(Context ctx, String key, String val){
        SharedPreferences settings = ctx.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,val);
        editor.commit();
    }
    public static void setAppNotificationDataToPrefs(Context ctx, String key, String val){
        SharedPreferences settings = ctx.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key,val);
        editor.commit();
    }
    /**
     * Callers must compare the result against "NA" to tell a missing key apart from a stored
     * value.
     */
    public static String getAppDataFromPrefs(Context ctx, String key){
        SharedPreferences preferences = ctx.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        return preferences.getString(key,"NA");
    }
    /**
     * A missing key and a key stored as an empty string both read back as "".
     */
    public static String getAppNotificationDataFromPrefs(Context ctx, String key){
        SharedPreferences preferences = ctx.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
        return preferences.getString(key,"");
    }
    public static void deleteAppDataToPrefs(Context ctx, String key){
        SharedPreferences settings = ctx.getSharedPreferences(shared_PrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * The returned flag only reports whether an exception was thrown; the boolean that commit()
     * itself returns is not consulted.
     */
    public static boolean deleteAppNotificationDataFromPrefs(Context ctx, String key){
        boolean stat = false;
        try {
            SharedPreferences settings = ctx.getSharedPreferences(notif_shared_PrefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(key);
            editor.commit();
            stat = true;
        }catch (Exception e){
            stat=false;
        }
        return stat;
    }
    /**
     * _ADID and _USER_AGENT start as the four-letter text "null", not a null reference, so checks
     * against them must compare strings.
     */
    public static String _ADID = "null";
    public static String PARAM_ADID = "adid";
    public static String PARAM_CS = "cs";
    public static String PARAM_ORIENT = "orientation";
    public static String PARAM_NETWORK = "network";
    public static String _USER_AGENT = "null";
    public static String PARAM_TAB = "istab";
    public static String PARAM_MAKE = "make";
    public static String PARAM_UA = "ua";
    public static String PARAM_WIFI = "wifi";
    public static String PARAM_COUNTRY_CODE = "countrycode";
    public static String PARAM_ISD = "isd";
    public static String PARAM_EMAIL = "email";
    public static String PARAM_NAME = "name";
    public static String PARAM_LANGCODE = "languagecode";
    public static final String PERMISSION = "publish_actions";
    public static String NOTIFICATION_REPEAT = "notificationrepeat";
    public static String NOTIFICATION_IN_REPEAT = "notificationinrepeat";
    public static String gp ="1";
    public static boolean isInterstitalLoad =false;
    public static String _isAppInForground = "isAppInForground";
    public static String NOTIF_IDS_1 = "notidsarray1";
}
