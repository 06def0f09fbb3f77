// Stand-in for Play billing's PurchasesResponseListener.
package j1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.e_2;

import java.util.List;

public interface f_2 {
    void onQueryPurchasesResponse(e_2 result, List<Purchase> purchases);
}
