package com.android.billingclient.api;

/**
 * Test-only access to what the stand-in store reports as owned.
 */
public class BillingTestAccess {
    public static void own(Purchase purchase) {
        BillingClient.OWNED.add(purchase);
    }

    public static void clear() {
        BillingClient.OWNED.clear();
    }
}
