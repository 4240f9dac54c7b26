/* Stand-in for Google Play Billing (not served here): connects and answers unpaid. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
