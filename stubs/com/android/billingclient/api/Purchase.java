/* Stand-in for the billing library 1.x (see BillingClient): only the members that this app calls. */
package com.android.billingclient.api;

import java.util.List;

/**
 * Keeps SKU, order ID, package name and token as passed in, where the billing library's Purchase
 * parses them from JSON.
 */
public class Purchase {

    private final String sku;
    private final String orderId;
    private final String packageName;
    private final String purchaseToken;

    Purchase(String sku, String orderId, String packageName, String purchaseToken) {
        this.sku = sku;
        this.orderId = orderId;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
