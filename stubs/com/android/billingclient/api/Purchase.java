// Stand-in for Play billing's Purchase. The billing stand-in never makes one; only a test's store does.
package com.android.billingclient.api;

public class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }
}
