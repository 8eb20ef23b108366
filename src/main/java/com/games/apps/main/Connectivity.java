/*
 * Answers questions about the device's currently active network as reported by
 * ConnectivityManager. Every query fetches that NetworkInfo afresh through getNetworkInfo, treats
 * a null result or a disconnected network as offline, and only then classifies the connection by
 * its type and subtype. isConnectionFast and ConnectionType apply the same table of mobile
 * subtypes: wifi counts as fast and as "wifi", and each listed mobile radio technology maps to
 * fast or slow and to "2G", "3G" or "4G". Any other network type and any unlisted subtype yields
 * slow and "NA".
 */
package com.games.apps.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Connectivity {
    /**
     * Returns null when no network is active; each caller in this class checks for null before
     * using the result.
     */
    public static NetworkInfo getNetworkInfo(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
    /**
     * True for any connected active network, whatever its kind, including types that the other
     * checks classify as neither wifi nor mobile.
     */
    public static boolean isConnected(Context context){
        NetworkInfo info = Connectivity.getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    public static boolean isConnectedWifi(Context context){
        NetworkInfo info = Connectivity.getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context){
        NetworkInfo info = Connectivity.getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Example: a connected mobile network on HSDPA gives true and one on EDGE gives false; a
     * connected ethernet network gives false because only wifi and mobile are handled.
     */
    public static boolean isConnectedFast(Context context){
        NetworkInfo info = Connectivity.getNetworkInfo(context);
        return (info != null && info.isConnected() && Connectivity.isConnectionFast(info.getType(),info.getSubtype()));
    }
    /**
     * Returns "NA" both when no network is active and when one exists but is not connected, so
     * callers cannot tell those two cases apart.
     */
    public static String ConnectedType(Context context){
        NetworkInfo info = Connectivity.getNetworkInfo(context);
        if(info != null){
            if(info.isConnected())
                return Connectivity.ConnectionType(info.getType(),info.getSubtype());
            else
                return "NA";
        }else{
            return "NA";
        }
    }
    /**
     * The subtype is consulted only when type is mobile; for wifi it is ignored and the result is
     * true.
     */
    public static boolean isConnectionFast(int type, int subType){
        boolean status = false;
        if(type==ConnectivityManager.TYPE_WIFI){
            status = true;
        }else if(type==ConnectivityManager.TYPE_MOBILE){
            // Going by the inline estimates, the split falls between about 100 kbps and 400 kbps:
            // GPRS, EDGE, CDMA, 1xRTT and iDEN are slow, while the EVDO, HSPA and UMTS families,
            // eHRPD and LTE are fast.
            switch(subType){
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    status = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    status = false; // ~ 14-64 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    status = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    status = true; // ~ 400-1000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    status = true; // ~ 600-1400 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    status = false; // ~ 100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    status = true; // ~ 2-14 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    status = true; // ~ 700-1700 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    status = true; // ~ 1-23 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    status = true; // ~ 400-7000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    status = true; // ~ 1-2 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    status = true; // ~ 5 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    status = true; // ~ 10-20 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    status = false; // ~25 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    status = true; // ~ 10+ Mbps
                    break;
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                     status = false;
                    break;
                // Any subtype not listed above, including ones added in later platform releases,
                // is treated as slow.
                default:
                    status = false;
                    break;
            }
        }else{
            // Network types other than wifi and mobile, such as ethernet or bluetooth, end up
            // here.
            status = false;
        }
        return status;
    }
    /**
     * Mirrors isConnectionFast case by case: each subtype counted fast there is "3G" or "4G" here
     * and each listed slow one is "2G", so the two switches stay consistent only if they are
     * edited together.
     */
    public static String ConnectionType(int type, int subType){
        String status = "NA";
        if(type==ConnectivityManager.TYPE_WIFI){
            status = "wifi";
        }else if(type==ConnectivityManager.TYPE_MOBILE){
            switch(subType){
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    status = "2G"; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    status = "2G"; // ~ 14-64 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    status = "2G"; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    status = "3G"; // ~ 400-1000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    status = "3G"; // ~ 600-1400 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    status = "2G"; // ~ 100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    status = "3G"; // ~ 2-14 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    status = "3G"; // ~ 700-1700 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    status = "3G"; // ~ 1-23 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    status = "3G"; // ~ 400-7000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    status = "3G"; // ~ 1-2 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    status = "3G"; // ~ 5 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    status = "3G"; // ~ 10-20 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    status = "2G"; // ~25 kbps
                    break;
                // LTE is the only subtype reported as "4G".
                case TelephonyManager.NETWORK_TYPE_LTE:
                    status = "4G"; // ~ 10+ Mbps
                    break;
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    status = "NA";
                    break;
                // Unlisted subtypes report "NA", the same value used for disconnected and
                // non-mobile networks.
                default:
                    status = "NA";
                    break;
            }
        }else{
            // Any network type besides wifi and mobile is reported as "NA", which ConnectedType
            // also returns when offline.
            status = "NA";
        }
        return status;
    }
}
