/*
 * Prebuilt Google Play Billing parameters for querying the app's single one-time ("inapp") product
 * and its purchases, plus a helper that wraps a purchase token for consumption.
 */
package com.jalretra.radiovn.utils;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class PurchaseHelper {

    private static final String PRODUCT_IN_APP_TYPE = "inapp";

    private static final String PRODUCT_SUBS_TYPE = "subs";

    public static final QueryPurchasesParams queryPurchasesInAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(PRODUCT_IN_APP_TYPE)
            .build();

    /**
     * Declared above queryProductDetailsInAppParams because static fields initialize in text
     * order; if it were moved below, the list would still be null when that builder reads it.
     */
    private static final List<QueryProductDetailsParams.Product> productListInApp = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("xoa_quang_cao")
                    .setProductType(PRODUCT_IN_APP_TYPE)
                    .build()
    );

    public static ConsumeParams getConsumeParams(String purchaseToken) {
        return ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
    }

    public static final QueryProductDetailsParams queryProductDetailsInAppParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productListInApp)
            .build();

}
