package com.jalretra.radiovn.activities;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.utils.RemoteConfigUtil;
import com.jalretra.radiovn.utils.SharedPref;

/**
 * Loads the remote settings at start and holds the app-open ad.
 */
public class MyApplication extends Application {
    /**
     * True while an interstitial or the exit dialog is on screen, so no app-open ad shows over it.
     */
    public static boolean CHECK_INTER_SHOW = false;
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        RemoteConfigUtil.initAndFetchRemoteConfig();
        loadAd();
    }

    private void loadAd() {
        if (new SharedPref(this).bought() || !RemoteConfigUtil.isShowOpenAd()) {
            return;
        }
        AppOpenAd.load(this, getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    /**
     * Shows the app-open ad and calls the listener once it closes. With no ad ready, or while
     * CHECK_INTER_SHOW, the listener is called at once.
     */
    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener listener) {
        if (appOpenAd == null || CHECK_INTER_SHOW || new SharedPref(this).bought()) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                listener.onShowAdComplete();
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                listener.onShowAdComplete();
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }
}
