/*
 * Shows a splash screen with a progress bar, checks through the Play Billing client whether an
 * ad-removal purchase is owned, then moves on to MainActivity. onCreate starts initPurchase and
 * createTimer together, and the two run independently. The billing query writes the bought flag
 * into SharedPref, and the timer reads that flag once the bar is full. If nothing is owned and
 * remote config allows it, an app-level ad is shown before the main screen opens; otherwise the
 * main screen opens directly.
 */
package com.jalretra.radiovn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.utils.PurchaseHelper;
import com.jalretra.radiovn.utils.RemoteConfigUtil;
import com.jalretra.radiovn.utils.Security;
import com.jalretra.radiovn.utils.SharedPref;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivitySplash extends AppCompatActivity implements PurchasesUpdatedListener {
    private SharedPref sharedPref;
    /**
     * Kept as a field so the task can cancel its own timer once it has moved on to the main
     * screen.
     */
    Timer timer;
    private ProgressBar progressBar;
    private BillingClient billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPref = new SharedPref(this);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        initPurchase();
        createTimer();

    }


    /**
     * Waits the remote-configured number of seconds, then ticks every 100 ms on the UI thread,
     * adding 5 to the bar on each tick. Starting from 0, the bar reaches 100 on the twentieth
     * tick, two seconds after the delay. Example: a remote value of 3 gives a 3000 ms delay, so
     * the next screen opens about 5 s after start.
     */
    private void createTimer() {
        // get time auto finish loading screen.
        int timerLoading = RemoteConfigUtil.timeLoadingAds() * 1000;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    progressBar.incrementProgressBy(5);
                    // Exact equality, so the steps of 5 must land on 100 for the screen to move on
                    // and the timer to stop.
                    if (progressBar.getProgress() == 100) {
                        // The flag is whatever SharedPref holds at this moment; if the billing
                        // query has not answered yet, it is the value saved on an earlier run.
                        if (!sharedPref.bought() && RemoteConfigUtil.isShowInter()) {

                            ((MyApplication) getApplication()).showAdIfAvailable(ActivitySplash.this,
                                    () -> {
                                        Log.d("dddd", "onShowAdComplete: show");
                                        // In this branch the main screen opens only from inside
                                        // the callback handed to showAdIfAvailable, not right
                                        // after that call.
                                        Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
                                        startActivity(mainIntent);
                                        finish();

                                    });

                        } else {
                            // Start the next activity
                            Intent mainIntent = new Intent(getBaseContext(), MainActivity.class);
                            startActivity(mainIntent);
                            finish();
                        }
                        progressBar.setVisibility(View.INVISIBLE);
                        // Cancelling stops further ticks, so startActivity and finish run once.
                        timer.cancel();

                    }

                });


            }
        }, timerLoading, 100);
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed, so the splash cannot be left before the timer decides where to go.
        return;
    }

    /**
     * Stores true only when the query finds a verified purchase, and false when none is found or
     * the service disconnects. If setup ends with any other response code, the stored flag is left
     * unchanged.
     */
    private void initPurchase() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams,
                            (billingResult1, purchases) -> {
                                if (hasVerifiedPurchase(purchases)) {
                                    sharedPref.setBought(true);
                                } else {
                                    sharedPref.setBought(false);
                                }
                            });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                sharedPref.setBought(false);
            }
        });


    }

    /**
     * Returns true on the first purchase in PURCHASED state whose JSON passes the signature check
     * against the license key string. Any product counts, not one id, and an empty list gives
     * false.
     */
    private boolean hasVerifiedPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An IOException from the check is treated as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(getResources().getString(R.string.play_console_license_key), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Required by setListener; no purchase flow is started from this activity, so the body stays
     * empty.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
}
