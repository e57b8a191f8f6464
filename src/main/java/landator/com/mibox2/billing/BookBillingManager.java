/*
 * Wraps the Play in-app billing client for the one in-app product named in mSKU, and tracks in
 * paidUser whether the user owns it. The constructor builds the client with this object as its
 * purchase listener and connects. Once setup succeeds, it notifies the caller's listener and
 * queries owned purchases. The query, the purchase flow and each consume go through
 * executeServiceRequest, which runs them at once when connected and reconnects first otherwise.
 * Results from both queries and the purchase flow arrive in onPurchasesUpdated, which sets
 * paidUser and keeps the list that consumePurchase later works through.
 */
package landator.com.mibox2.billing;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import landator.com.mibox2.MainActivity;

public class BookBillingManager implements PurchasesUpdatedListener {

    /**
     * Held in mBillingClientResponseCode until the first setup callback stores a real response
     * code.
     */
    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    private MainActivity mainActivity;
    private String TAG = "BookBillingManager";
    private String mSKU = "chapters";
    private BookBillingUpdatesListener bookBillingUpdatesListener;
    private BillingClient mBillingClient;
    /**
     * Set true only by a setup callback reporting OK, and cleared on disconnect;
     * executeServiceRequest reads it to choose between running a request now and reconnecting.
     */
    private boolean mIsServiceConnected = false;
    private int mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Last list passed to onPurchasesUpdated with an OK code; it stays null until then, and
     * consumePurchase does nothing while it is null.
     */
    List<Purchase> mPurchaseList = null;

    /**
     * Turns true when a reported purchase has an SKU equal to mSKU, and false after a failed query
     * or when consumePurchase runs.
     */
    private boolean paidUser = false;

    public boolean isPaidUser() {
        return paidUser;
    }

    public BookBillingManager(final MainActivity activity, final BookBillingUpdatesListener updatesListener) {
        mainActivity = activity;
        bookBillingUpdatesListener = updatesListener;
        // Start setting up in-app billing
        mBillingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // Start service
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                // Runs only after setup returns OK, so the listener hears that setup finished
                // before the first purchase query starts.
                bookBillingUpdatesListener.onBillingClientSetupFinished();

                // Check purchases
                Log.d(TAG, "Setup successful. Querying inventory.");
                queryPurchases();
            }
        });
    }

    /**
     * Queries the owned in-app purchases and passes them to onPurchasesUpdated().
     */
    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {
            @Override
            public void run() {
                String productType = BillingClient.SkuType.INAPP;
                // The result comes back directly rather than through a callback, so its response
                // code can be checked on the next line.
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(productType);

                if (purchasesResult.getResponseCode() != BillingClient.BillingResponse.OK) {
                    Log.w(TAG, "Billing client was null or result code (" + purchasesResult.getResponseCode()
                            + ") was bad - quitting");
                    // A failed query clears the paid state rather than keeping an earlier value.
                    paidUser = false;
                } else {
                    Log.d(TAG, "Query inventory was successful.");
                    // Goes through the same path as a finished purchase, so queried and newly
                    // bought items set paidUser the same way.
                    onPurchasesUpdated(BillingClient.BillingResponse.OK, purchasesResult.getPurchasesList());
                }
            }
        };

        executeServiceRequest(queryToExecute);
    }

    /**
     * Initiate the billing flow to start the purchase.
     */
    public void initiatePurchaseFlow() {
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                // Asks for mSKU as an in-app product; the outcome arrives later in
                // onPurchasesUpdated, not from this call.
                BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                        .setSku(mSKU).setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(mainActivity, purchaseParams);
            }
        };

        executeServiceRequest(purchaseFlowRequest);
    }

    // Implementation of the PurchasesUpdatedListener to handle the response when purchase is done.

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK) {
            for (Purchase purchase : purchases) {
                String orderId = purchase.getOrderId();
                String packageName = purchase.getPackageName();
                String sku = purchase.getSku();

                // Only purchases of mSKU mark the user as paid and reach the caller's listener;
                // any other SKU is only logged.
                if(mSKU.equals(sku)) {
                    paidUser = true;
                    bookBillingUpdatesListener.onPurchasesUpdated(purchase);
                }

                Log.d(TAG, "OrderId:"+ orderId + ", package name:" + packageName + ", SKU:" + sku);
            }
            // Stored even when no entry matched mSKU, so consumePurchase later consumes every
            // purchase in this list.
            mPurchaseList = purchases;

        }
    }

    /**
     * Connects to the billing service and runs executeOnSuccess once setup succeeded.
     */
    public void startServiceConnection(final Runnable executeOnSuccess) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                Log.d(TAG, "Setup finished. Response code: " + billingResponseCode);

                // Any code other than OK leaves the service marked disconnected and never runs
                // executeOnSuccess.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    mIsServiceConnected = true;
                    // A null action is allowed, so a connection can be opened with nothing to run
                    // afterwards.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                //Cache the response code for future use
                mBillingClientResponseCode = billingResponseCode;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next executeServiceRequest call sees this and reconnects before running its
                // request.
                mIsServiceConnected = false;
            }
        });

    }

    public void consumePurchase() {
        // Works on the list from the last OK update: for each entry it clears paidUser and sends
        // that entry's token to consumeAsync.
        if(mPurchaseList != null ) {
            for (Purchase purchase : mPurchaseList) {
                String orderId = purchase.getOrderId();
                String packageName = purchase.getPackageName();
                String sku = purchase.getSku();
                String purchaseToken = purchase.getPurchaseToken();

                Log.d(TAG, "Consuming OrderId:"+ orderId + ", package name:" + packageName + ", SKU:" + sku);

                paidUser = false;

                consumeAsync(purchaseToken);

            }
        }
    }

    /**
     * Consumes the purchase with the given token asynchronously.
     */
    public void consumeAsync(final String purchaseToken) {
        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                // Shows the consumed token and the service's response code as a long toast on the
                // activity.
                Toast.makeText(mainActivity, "Purchase Token consumed; Token:" + purchaseToken +", response code:" + responseCode,Toast.LENGTH_LONG).show();

            }
        };

        // Consume the purchase async
        Runnable consumeRequest = new Runnable() {
            @Override
            public void run() {
                mBillingClient.consumeAsync(purchaseToken, onConsumeListener);
            }
        };

        executeServiceRequest(consumeRequest);
    }

    /**
     * Runs the request now if connected, otherwise after reconnecting.
     */
    private void executeServiceRequest(Runnable runnable) {
        // When disconnected, the request becomes the success action of a new connection, so it
        // runs only if that setup returns OK.
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // Not connected: reconnect and run the request on success
            startServiceConnection(runnable);
        }
    }

    /**
     * Callbacks the owning screen implements: setup completion, and each purchase of mSKU found in
     * an update.
     */
    public interface BookBillingUpdatesListener {
        void onBillingClientSetupFinished();
        /**
         * Notification for purchase status changed
         */
        void onPurchasesUpdated(Purchase purchase);
        /**
         * To consume purchase
         */
        void onConsumeFinished(String token, int result);
    }

}
