/*
 * Keeps one lazily created object that shows AdMob banners and holds at most one loaded
 * interstitial. getInstance must run first: it builds the SharedPref and starts the ads SDK.
 * initInterAd fills mInterstitialAd from a load callback, and callers read or replace it through
 * the getter and setter. Each init method returns the singleton so calls can be chained.
 */
package com.jalretra.radiovn.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalretra.radiovn.R;

/**
 * Shows AdMob banners and keeps an AdMob interstitial ready for MaxUtils to fall back on. Every
 * entry point does nothing once sharedPref.bought() is true.
 */
public class AdmobUtils {
    /**
     * Created by the first getInstance call; later calls ignore the Activity they pass.
     */
    private static AdmobUtils instance;
    private final SharedPref sharedPref;
    private InterstitialAd mInterstitialAd;

    private AdmobUtils(Activity context) {
        // Built from the application context, not from the Activity passed in.
        sharedPref = new SharedPref(context.getApplicationContext());
        MobileAds.initialize(context.getApplicationContext(), initializationStatus -> {
        });
    }

    public static AdmobUtils getInstance(Activity context) {
        if (instance == null) {
            instance = new AdmobUtils(context);
        }
        return instance;
    }

    /**
     * The banner shows only while ads are on; a banner that gets no ad is hidden.
     */
    public AdmobUtils initAndShowBannerAd(final AdView adView) {
        if (adView == null) {
            return instance;
        }
        // bought() is read on every call, so a purchase hides the banner the next time this runs.
        if (sharedPref.bought() || !RemoteConfigUtil.isShowBannerAd()) {
            adView.setVisibility(View.GONE);
            return instance;
        }
        adView.setVisibility(View.VISIBLE);
        // Set before loadAd, so a failed load can hide the slot.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return instance;
    }

    /**
     * Loads an interstitial unless one is already held.
     */
    public AdmobUtils initInterAd(Activity context) {
        // A held ad blocks a new load; setting the field to null lets the next call load a fresh
        // one.
        if (sharedPref.bought() || mInterstitialAd != null) {
            return instance;
        }
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field lets the next initInterAd call try again.
                        mInterstitialAd = null;
                    }
                });
        return instance;
    }

    public InterstitialAd getmInterstitialAd() {
        // Hides a held ad while bought() is true, without clearing the field.
        if (sharedPref.bought()) return null;
        return mInterstitialAd;
    }

    public void setmInterstitialAd(InterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
    }
}
