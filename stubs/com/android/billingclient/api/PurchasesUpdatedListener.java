/* Stand-in for the billing library 1.x (see BillingClient): only the members that this app calls. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
