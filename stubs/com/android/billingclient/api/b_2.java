// Stand-in for Play billing's BillingClient (compiled name b_2). There is no Play store here: the
// client connects with an OK result and asks `store` for everything else. The stand-in's store
// sells nothing, holds no purchase and ends every purchase flow without one, so the app is never
// paid through it. Main code never sets `store`; only a test may replace it (with a subclass).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import j1.d_2;
import j1.f_2;
import j1.g_2;
import j1.h_2;

public class b_2 {

    /** What the store answers. Product types are "subs" and "inapp". */
    public static class Store {
        /** Purchases the user owns of this type. */
        public List<Purchase> purchases(String productType) {
            return new ArrayList<>();
        }

        /** The purchases a purchase flow for this product ends with. */
        public List<Purchase> buy(String productId, String productType) {
            return new ArrayList<>();
        }

        /** Products of this type on sale. */
        public List<ProductDetails> products(String productType) {
            return new ArrayList<>();
        }
    }

    public static Store store = new Store();

    private final g_2 purchasesUpdatedListener;

    private b_2(g_2 listener) {
        purchasesUpdatedListener = listener;
    }

    public static class a_2 {
        private g_2 listener;

        // enablePendingPurchases
        public a_2 b() {
            return this;
        }

        // setListener
        public a_2 c(g_2 listener) {
            this.listener = listener;
            return this;
        }

        // build
        public b_2 a() {
            return new b_2(listener);
        }
    }

    // newBuilder
    public static a_2 c(Context context) {
        return new a_2();
    }

    // startConnection
    public void f(d_2 listener) {
        listener.onBillingSetupFinished(new e_2(0));
    }

    // queryPurchasesAsync
    public void e(h_2 params, f_2 listener) {
        listener.onQueryPurchasesResponse(new e_2(0), store.purchases(params.productType));
    }

    public void queryProductDetailsAsync(List<String> productIds, String productType, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails details : store.products(productType)) {
            if (productIds.contains(details.getProductId()))
                found.add(details);
        }
        listener.onProductDetailsResponse(new e_2(0), found);
    }

    // The outcome goes to the purchases-updated listener: OK with the purchases, or ITEM_UNAVAILABLE
    // when the flow ends without one.
    public void launchBillingFlow(Activity activity, String productId, String productType) {
        List<Purchase> bought = store.buy(productId, productType);
        purchasesUpdatedListener.onPurchasesUpdated(new e_2(bought.isEmpty() ? 4 : 0), bought);
    }
}
