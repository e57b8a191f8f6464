/* Stand-in for the billing library 1.x (see BillingClient): only the members that this app calls. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
