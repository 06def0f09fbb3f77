// Stand-in for Play billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(e_2 result, List<ProductDetails> productDetails);
}
