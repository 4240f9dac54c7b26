/*
 * Manages ads as one app-wide object: banners and interstitials from AppLovin MAX, with an AdMob
 * interstitial held by AdmobUtils as fallback. getInstance builds the object once and starts SDK
 * initialization. initInterAd loads a MAX interstitial whose listener tracks readiness in
 * adLoadedOrAvailable and display state in MyApplication.CHECK_INTER_SHOW. showInterstitialAd
 * skips ads when remote config turns them off or the user has bought the no-ads item; otherwise it
 * shows the MAX ad if ready, else the AdMob one, else nothing. The listener from
 * setMaxUtilsListener gets onDone when the flow may go on, and a closed or failed ad triggers a
 * reload.
 */
package com.jalretra.radiovn.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.jalretra.radiovn.activities.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

public class MaxUtils {
    /**
     * Static readiness flag shared with other callers: set when a ready ad is found or the load
     * listener reports back, and cleared before a fresh load and after a shown ad is dismissed.
     */
    public static Boolean adLoadedOrAvailable = false;
    public static int counter = 1;
    private static MaxUtils instance;
    private final String MAX_INTER_AD_UNIT = "YOUR_MAX_INTER_AD_UNIT_ID";
    InterstitialAd admobInterstitialAd;
    /**
     * No-op default so showInterstitialAd can call onDone before any listener is set; passing null
     * to setMaxUtilsListener would make those calls throw.
     */
    public MaxUtilsListener maxUtilsListener = () -> {
    };
    private Activity context;
    private SharedPref sharedPref;
    /**
     * Backoff counter shared by both load-failure handlers; only the onAdLoaded callback in
     * initInterAd resets it to zero.
     */
    private int retryAttempt;

    private MaxInterstitialAd interstitialAd;

    /**
     * Private so only getInstance creates it. SDK initialization starts with an empty callback, so
     * nothing here waits for it to finish before ads are requested.
     */
    private MaxUtils(Activity context) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.getInstance(context).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        this.context = context;
        sharedPref = new SharedPref(context);
    }

    public void setMaxUtilsListener(MaxUtilsListener maxUtilsListener) {
        this.maxUtilsListener = maxUtilsListener;
    }

    /**
     * Lazily builds the singleton; the Activity given on the first call is stored and reused, and
     * the argument of every later call is ignored.
     */
    public static MaxUtils getInstance(Activity context) {
        if (instance == null) {
            instance = new MaxUtils(context);
        }
        return instance;
    }

    /**
     * The order of checks matters: when remote config disables banners the view is returned
     * untouched, a purchase hides it, and only otherwise is it shown, set to auto-refresh and
     * loaded.
     */
    public MaxUtils initAndShowBannerAd(final MaxAdView adView) {
        if(!RemoteConfigUtil.isShowBannerAd()){
            return instance;
        }
        if (sharedPref.bought()) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            return instance;
        }
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
            adView.startAutoRefresh();
            adView.loadAd();
            adView.setListener(bannerListener);
        }
        return instance;
    }

    /**
     * Purchasers get no load. A ready ad is kept and only flagged; otherwise a new
     * MaxInterstitialAd for the given Activity replaces the field and starts loading.
     */
    public MaxUtils initInterAd(Activity context) {
        if (sharedPref.bought()) {
            return instance;
        }
        if (interstitialAd != null && interstitialAd.isReady()) {
            adLoadedOrAvailable = true;
            return instance;
        }
        adLoadedOrAvailable = false;
        interstitialAd = new MaxInterstitialAd(MAX_INTER_AD_UNIT, context);
        interstitialAd.loadAd();
        // Installed after loadAd; showInterstitialAd later replaces this listener on the same
        // object, so these callbacks apply only until an ad is shown.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
                adLoadedOrAvailable = true;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                MyApplication.CHECK_INTER_SHOW = true;
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                MyApplication.CHECK_INTER_SHOW = false;
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                adLoadedOrAvailable = true;
                MyApplication.CHECK_INTER_SHOW = false;
                // Retry with exponential backoff, capped at 64 seconds
                retryAttempt++;
                // Worked numbers: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 7 or later
                // uses min(6, 7) = 6, giving 2^6 = 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                new Handler().postDelayed(() -> {
                    // Reads the field when the delay ends, so if initInterAd has replaced the ad
                    // by then, the newer object is the one reloaded.
                    interstitialAd.loadAd();
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                MyApplication.CHECK_INTER_SHOW = false;
            }
        });
        return instance;
    }

    /**
     * Banner callbacks only log and change no state, so a banner failure neither retries nor hides
     * the view.
     */
    MaxAdViewAdListener bannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdExpanded(MaxAd ad) {

        }

        @Override
        public void onAdCollapsed(MaxAd ad) {

        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            Log.d("dddd", "banner onAdLoaded");
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Log.d("dddd", "banner displayed");

        }

        @Override
        public void onAdHidden(MaxAd ad) {

        }

        @Override
        public void onAdClicked(MaxAd ad) {

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Log.d("dddd", "banner onAdLoadFailed");
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Log.d("dddd", "banner onAdDisplayFailed");
        }
    };

    public MaxInterstitialAd getInterstitialAd() {
        if (sharedPref.bought()) return null;
        return interstitialAd;
    }

    public void showInterstitialAd() {
        if(!RemoteConfigUtil.isShowInter()){
            maxUtilsListener.onDone();
            return;
        }
        if (sharedPref.bought()) {
            maxUtilsListener.onDone();
            return;
        }
        // The AdMob ad is read first so it is at hand as the fallback when the MAX ad is missing
        // or not ready.
        admobInterstitialAd = AdmobUtils.getInstance(context).getmInterstitialAd();
        interstitialAd = MaxUtils.getInstance(context).getInterstitialAd();
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            // Replaces the listener set in initInterAd, so later loads of this same object, such
            // as the reload after a failed display, report here.
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    MyApplication.CHECK_INTER_SHOW = true;
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // onDone runs first so the caller continues; the field is then nulled so
                    // initInterAd skips its early return and builds and loads a new ad.
                    maxUtilsListener.onDone();
                    adLoadedOrAvailable = false;
                    MyApplication.CHECK_INTER_SHOW = false;
                    interstitialAd = null;
                    MaxUtils.getInstance(context).initInterAd(context);
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    MyApplication.CHECK_INTER_SHOW = false;
                    // Only a reload of this ad gets here, after its flow was resumed (a failed
                    // display, or nothing ready below), so onDone is not called again. Shares
                    // retryAttempt with the load listener, so both paths back off on the same count.
                    retryAttempt++;
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                    new Handler().postDelayed(() -> {
                        interstitialAd.loadAd();
                    }, delayMillis);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    MyApplication.CHECK_INTER_SHOW = false;
                    // Reloads the same object, which keeps this listener, before letting the
                    // caller continue.
                    interstitialAd.loadAd();
                    maxUtilsListener.onDone();
                }
            });
        } else {
            // Fallback path: show is called before the callback is attached, and the callback
            // decides when the caller may continue.
            if (admobInterstitialAd != null) {
                admobInterstitialAd.show(context);
                admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal clears both the local and the AdmobUtils copy of the shown
                        // AdMob ad, then reloads on both networks so either can serve next time.
                        maxUtilsListener.onDone();
                        adLoadedOrAvailable = false;
                        admobInterstitialAd = null;
                        MyApplication.CHECK_INTER_SHOW = false;
                        AdmobUtils.getInstance(context).setmInterstitialAd(null);
                        AdmobUtils.getInstance(context).initInterAd(context);
                        MaxUtils.getInstance(context).initInterAd(context);
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Same reloads as on dismissal, but adLoadedOrAvailable and the local
                        // AdMob field are left as they were.
                        maxUtilsListener.onDone();
                        MyApplication.CHECK_INTER_SHOW = false;
                        AdmobUtils.getInstance(context).setmInterstitialAd(null);
                        AdmobUtils.getInstance(context).initInterAd(context);
                        MaxUtils.getInstance(context).initInterAd(context);
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        MyApplication.CHECK_INTER_SHOW = true;
                        super.onAdShowedFullScreenContent();
                    }
                });
            } else {
                // Nothing is ready: the caller continues at once, then the MAX ad is reloaded if
                // it exists or created through initInterAd if it is null.
                maxUtilsListener.onDone();
                MyApplication.CHECK_INTER_SHOW = false;
                if (interstitialAd != null)
                    interstitialAd.loadAd();
                else
                    MaxUtils.getInstance(context).initInterAd(context);
            }
        }
    }

    /**
     * Single callback meaning the ad step is over, whether an ad was shown, failed or was skipped.
     */
    public interface MaxUtilsListener {
        void onDone();
    }
}
