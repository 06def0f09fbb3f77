// Stand-in for Play billing's PurchasesUpdatedListener.
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface g_2 {
    void onPurchasesUpdated(e_2 result, List<Purchase> purchases);
}
