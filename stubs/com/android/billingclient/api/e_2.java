// Stand-in for Play billing's BillingResult (compiled name e_2). Response codes as in Play billing:
// 0 OK, 4 ITEM_UNAVAILABLE.
package com.android.billingclient.api;

public class e_2 {
    private final int responseCode;

    public e_2(int responseCode) {
        this.responseCode = responseCode;
    }

    // getResponseCode
    public int b() {
        return responseCode;
    }
}
