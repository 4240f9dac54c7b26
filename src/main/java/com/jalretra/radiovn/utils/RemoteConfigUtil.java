/*
 * Wraps Firebase Remote Config for ad switches and timings. initAndFetchRemoteConfig sets a 30
 * second minimum fetch interval, loads defaults from an XML resource and starts an asynchronous
 * fetch-and-activate. Every getter reads the currently active value, so until the fetch activates
 * they return the XML defaults, and a key with no value reads as false or 0.
 */
package com.jalretra.radiovn.utils;

import com.jalretra.radiovn.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigUtil {

    private static final String IS_SHOW_BANNER = "show_banner";
    private static final String IS_SHOW_NATIVE = "show_native";
    private static final String IS_SHOW_INTER = "show_inter";
    private static final String IS_SHOW_OPEN_AD = "show_open_ad";
    private static final String TIME_SHOW_INTER = "time_show_inter";
    private static final String TIME_LOADING_ADS = "time_loading_ads";

    public static void initAndFetchRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Not awaited: fetched values take effect only once activation completes, so getters
        // called right after still see earlier values.
        firebaseRemoteConfig.fetchAndActivate();
    }

    private static boolean getBooleanValue(String key){
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return firebaseRemoteConfig.getBoolean(key);
    }
    private static int getIntValue(String key){
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote Config stores integers as long; the narrowing cast keeps the low 32 bits, so
        // values outside int range wrap.
        return (int) firebaseRemoteConfig.getLong(key);
    }

    public static boolean isShowBannerAd(){
        return getBooleanValue(IS_SHOW_BANNER);
    }

    public static boolean isShowInter(){
        return getBooleanValue(IS_SHOW_INTER);
    }
    public static boolean isShowNative(){
        return getBooleanValue(IS_SHOW_NATIVE);
    }

    public static boolean isShowOpenAd(){
        return getBooleanValue(IS_SHOW_OPEN_AD);
    }

    public static int timeShowInter(){
        return getIntValue(TIME_SHOW_INTER);
    }
    public static int timeLoadingAds(){
        return getIntValue(TIME_LOADING_ADS);
    }
}
