/* Stand-in for the billing library 1.x (see BillingClient): only the members that this app calls. */
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;
    private String skuType;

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

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
