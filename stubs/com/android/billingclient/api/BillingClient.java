/*
 * Stand-in for the billing library 1.x (com.android.billingclient.api), which no registry serves;
 * only the members that this app calls. It reaches no store: it keeps the purchases owned in this
 * process, and every purchase flow answers unpaid. Only a test's own call (ownForTest,
 * completeNextFlowForTest) makes a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface SkuType {
        String INAPP = "inapp";
    }

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    // Owned purchases outlive one client, as a store's record does.
    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final List<String> flowSkus = new ArrayList<>();
    private static boolean completeNextFlow = false;
    private static int purchaseCount = 0;

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownedPurchases));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        flowSkus.add(params.getSku());
        if (!completeNextFlow) {
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        } else {
            completeNextFlow = false;
            Purchase purchase = buy(activity, params.getSku());
            purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        }
        return BillingResponse.OK;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                ownedPurchases.remove(purchase);
                listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                return;
            }
        }
        listener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    private static Purchase buy(Context context, String sku) {
        purchaseCount++;
        Purchase purchase = new Purchase(sku, "order." + purchaseCount, context.getPackageName(),
                "token." + purchaseCount);
        ownedPurchases.add(purchase);
        return purchase;
    }

    /** For tests only: the SKU is owned, as if bought earlier. */
    public static Purchase ownForTest(Context context, String sku) {
        return buy(context, sku);
    }

    /** For tests only: the next purchase flow completes with the SKU that it asks for. */
    public static void completeNextFlowForTest() {
        completeNextFlow = true;
    }

    /** For tests only: the SKUs that the purchase flows asked for, oldest first. */
    public static List<String> flowSkusForTest() {
        return flowSkus;
    }

    /** For tests only: nothing owned, no flows, and purchase flows answer unpaid. */
    public static void resetForTest() {
        ownedPurchases.clear();
        flowSkus.clear();
        completeNextFlow = false;
    }
}
