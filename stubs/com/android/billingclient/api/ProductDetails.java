// Stand-in for Play billing's ProductDetails, reduced to a product's id and price.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    /**
     * Play billing builds ProductDetails from the store's JSON and keeps prices in offer details;
     * this stub takes id and price directly.
     */
    public ProductDetails(String productId, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
