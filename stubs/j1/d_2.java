// Stand-in for Play billing's BillingClientStateListener.
package j1;

import com.android.billingclient.api.e_2;

public interface d_2 {
    void onBillingSetupFinished(e_2 result);

    void onBillingServiceDisconnected();
}
