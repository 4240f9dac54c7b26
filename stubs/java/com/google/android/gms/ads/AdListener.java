/* Stand-in for Google Mobile Ads (AdMob, not served here): no ad is ever filled. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
