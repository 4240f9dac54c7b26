/*
 * Drawer screen that lists the app's menu items and offers a one-time purchase that removes ads.
 * onCreate builds the list, shows or hides the remove-ads row from the stored bought flag, and
 * connects the Play Billing client to re-check owned purchases. Tapping the row calls consume,
 * which connects if needed and calls initiatePurchase to open the purchase sheet; the outcome
 * comes back through onPurchasesUpdated into handlePurchases. handlePurchases verifies signatures,
 * acknowledges a new purchase, stores the flag and restarts the app from the splash screen.
 * Closing goes through handleBack, which shows an interstitial on every second close.
 */
package com.jalretra.radiovn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jalretra.radiovn.Config;
import com.jalretra.radiovn.R;
import com.jalretra.radiovn.adapters.AdapterDrawer;
import com.jalretra.radiovn.models.DrawerModel;
import com.jalretra.radiovn.utils.AdmobUtils;
import com.jalretra.radiovn.utils.MaxUtils;
import com.jalretra.radiovn.utils.PurchaseHelper;
import com.jalretra.radiovn.utils.Security;
import com.jalretra.radiovn.utils.SharedPref;
import com.jalretra.radiovn.utils.TrackingUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawerActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    ImageView img_close;
    RecyclerView recyclerView;
    ArrayList<DrawerModel> arrayList;
    AdapterDrawer adapterDrawer;
    LinearLayout ll_remove_ads;
    SharedPref sharedPref;
    /**
     * Reassigned by consume when the client is not ready, so later calls and onDestroy use the
     * newest client.
     */
    private BillingClient billingClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        // Both helpers set up interstitials, but on this screen only the MaxUtils one is shown, in
        // handleBack.
        MaxUtils.getInstance(this).initInterAd(this);
        AdmobUtils.getInstance(this).initInterAd(this);
        sharedPref = new SharedPref(this);

        arrayList = new ArrayList<>();

        ll_remove_ads = findViewById(R.id.ll_remove_ads);

        // Reads the flag saved earlier. The billing check below updates SharedPref but does not
        // re-run this, so the row keeps its visibility until the screen is created again.
        if (sharedPref.bought()) {
            ll_remove_ads.setVisibility(View.GONE);
        } else {
            ll_remove_ads.setVisibility(View.VISIBLE);
        }

        // The tap is tracked first; consume then starts the purchase flow and does not consume
        // anything itself.
        ll_remove_ads.setOnClickListener(v -> {
            TrackingUtils.trackingEventScreen(this, Config.CLICK_XOA_ADS, Config.CLICK_XOA_ADS);

            consume();
        });

        img_close = findViewById(R.id.drawer_close);
        img_close.setOnClickListener(v -> handleBack());
        recyclerView = findViewById(R.id.drawer_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //set data and list item
        setData();
        adapterDrawer = new AdapterDrawer(getApplicationContext(), arrayList);
        recyclerView.setAdapter(adapterDrawer);

        // On a successful query, handlePurchases runs first and may acknowledge a purchase and
        // restart the app. The flag is then set from hasVerifiedPurchase, which replaces any value
        // handlePurchases wrote. An empty result or a disconnect stores false, and a failed setup
        // leaves the flag as it is.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams,
                            (billingResult1, purchases) -> {
                                if (purchases.size() > 0) {
                                    handlePurchases(purchases);
                                    sharedPref.setBought(hasVerifiedPurchase(purchases));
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

    private void consumePurchase() {
        billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams, (billingResult, list) -> {
            for (Purchase purchase : list) {
                ConsumeParams consumeParams = PurchaseHelper.getConsumeParams(purchase.getPurchaseToken());
                billingClient.consumeAsync(consumeParams, (billingResult12, s) ->
                        Log.d("billing", "onConsumeResponse: " + billingResult12 + " - " + s));
            }
        });
    }

    /**
     * Launches the billing sheet for the first product detail returned, and only that one; the
     * result arrives later in onPurchasesUpdated, not here. An empty list or a non-OK response
     * shows a toast, and nothing is bought.
     */
    private void initiatePurchase() {
        billingClient.isFeatureSupported("fff");
        queryProductDetail((billingResult1, list) -> {
            if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list.size() > 0) {
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    productDetailsParamsList.add(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(list.get(0))
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .build();
                    billingClient.launchBillingFlow(this, billingFlowParams);
                } else {
                    Toast.makeText(getApplicationContext(), "Purchase Item not Found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), " Error " + billingResult1.getDebugMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the first product id of each purchase is compared with xoa_quang_cao, so other products
     * are ignored. A PURCHASED item with a bad signature clears the flag, shows a toast and stops
     * the loop, leaving later purchases unhandled. An already acknowledged purchase does nothing
     * here; its flag comes from the caller. PENDING and UNSPECIFIED_STATE only show a toast.
     */
    void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if ("xoa_quang_cao".equals(purchase.getProducts().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    sharedPref.setBought(false);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.invalid_pur), Toast.LENGTH_LONG).show();
                    return;
                }
                if (!purchase.isAcknowledged()) {

                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // The acknowledgement result is ignored, so the tracking, the flag and the
                    // restart below run whatever it returns.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {

                    });
                    TrackingUtils.trackingEventScreen(this, Config.DA_XOA_ADS, Config.DA_XOA_ADS);
                    sharedPref.setBought(true);
                    // CLEAR_TASK together with NEW_TASK discards the whole back stack, so the app
                    // starts again from the splash screen with the new flag.
                    startActivity(new Intent(this, ActivitySplash.class).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }

            } else if ("xoa_quang_cao".equals(purchase.getProducts().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.pending_order), Toast.LENGTH_LONG).show();

            } else if ("xoa_quang_cao".equals(purchase.getProducts().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.purchase_unknow), Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Same check as on the splash screen: an IOException counts as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase(getResources().getString(R.string.play_console_license_key), signedData, signature);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any product in PURCHASED state with a valid signature counts, and an empty list gives false.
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
     * MaxUtils.counter is static, so it is shared with any other code that touches it. At 2 it
     * resets to 1 and finish is deferred to the ad listener; otherwise it is incremented and the
     * screen closes at once. Starting from 1, the first close sets it to 2 with no ad, and the
     * second close shows the ad and sets it back to 1.
     */
    private void handleBack() {
        if (MaxUtils.counter == 2) {
            MaxUtils.counter = 1;
            MaxUtils.getInstance(this).setMaxUtilsListener(this::finish);
            MaxUtils.getInstance(this).showInterstitialAd();
        } else {
            MaxUtils.counter++;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // handleBack finishes this activity, at once or once the ad is closed.
        handleBack();
    }

    /**
     * Ids are set out of order, so position and id do not match: the timer at index 1 has id 3,
     * and share at index 2 has id 2. The list order is alarm, timer, share, rate, more apps.
     */
    private void setData() {
        DrawerModel drawerModel = new DrawerModel();
        drawerModel.setId(1);
        drawerModel.setTitle(getString(R.string.title_alarm));
        drawerModel.setImage(getResources().getDrawable(R.drawable.clock));
        arrayList.add(drawerModel);

        DrawerModel drawerModel3 = new DrawerModel();
        drawerModel3.setId(3);
        drawerModel3.setTitle(getString(R.string.title_timer));

        drawerModel3.setImage(getResources().getDrawable(R.drawable.ic_timer_vector));
        arrayList.add(drawerModel3);


        DrawerModel drawerModel2 = new DrawerModel();
        drawerModel2.setId(2);
        drawerModel2.setTitle(getString(R.string.drawer_share));
        drawerModel2.setImage(getResources().getDrawable(R.drawable.ic_share));
        arrayList.add(drawerModel2);


        DrawerModel drawerModel4 = new DrawerModel();
        drawerModel4.setId(4);
        drawerModel4.setTitle(getString(R.string.rate));
        drawerModel4.setImage(getResources().getDrawable(R.drawable.ic_rate_app));
        arrayList.add(drawerModel4);

        DrawerModel drawerModel5 = new DrawerModel();
        drawerModel5.setId(5);
        drawerModel5.setTitle(getString(R.string.drawer_moreapp));
        drawerModel5.setImage(getResources().getDrawable(R.drawable.ic_my_app));
        arrayList.add(drawerModel5);
    }

    /**
     * Starts a purchase; it does not consume one. With a ready client it goes straight to
     * initiatePurchase. Otherwise a new client is built and connected, and initiatePurchase runs
     * only if setup returns OK. A disconnect during this attempt is ignored.
     */
    public void consume() {
        if (billingClient.isReady()) {
            initiatePurchase();
        } else {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection of whichever client the field holds at this moment.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * OK with a list goes to handlePurchases. ITEM_ALREADY_OWNED re-queries and then follows the
     * same path as the check in onCreate. A user cancel shows a toast and stores false, and any
     * other code only shows the error message.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams, (billingResult1, purchases) -> {
                if (purchases.size() > 0) {
                    handlePurchases(purchases);
                    sharedPref.setBought(hasVerifiedPurchase(purchases));
                } else {
                    sharedPref.setBought(false);
                }
            });

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_LONG).show();
            sharedPref.setBought(false);
        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets queryProductDetail hand its result to initiatePurchase through a local callback type.
     */
    interface QueryProductStoreListener {
        void onQueryFinish(BillingResult billingResult, List<ProductDetails> list);
    }

    /**
     * Queries with PurchaseHelper's fixed in-app parameters and forwards the result and list
     * unchanged.
     */
    private void queryProductDetail(QueryProductStoreListener queryProductStoreListener) {
        billingClient.queryProductDetailsAsync(PurchaseHelper.queryProductDetailsInAppParams,
                (@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) -> {
                    queryProductStoreListener.onQueryFinish(billingResult, list);
                }
        );
    }
}
