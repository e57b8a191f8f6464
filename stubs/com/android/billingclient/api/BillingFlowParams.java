/* Stand-in for the billing library 1.x (see BillingClient): only the members that this app calls. */
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        // Every product here is of one type, in-app: the type changes nothing.
        public Builder setType(String skuType) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
