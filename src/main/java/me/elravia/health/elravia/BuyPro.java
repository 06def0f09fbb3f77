/*
 * Builds the upgrade screen and runs purchases and restores through one billing client. onCreate
 * picks the products to offer from the subscription mode and pricing page, and adds one button for
 * each. It then connects billing, and once the connection is up, showPrices writes store prices
 * onto those buttons. offeredProducts and planButtons match by index, so the buttons must exist
 * before the connection finishes. A purchase or a restore appends its kind to PRO_STATE and calls
 * storePro, which saves pro and restarts at MainMenu.
 */
package me.elravia.health.elravia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import j1.f_2;
import j1.g_2;
import j1.h_2;

/**
 * The pro upgrade screen. It offers the one-time upgrade, or the subscription plans of the
 * pricingPageSelection variant in subscription mode. Pro is stored only when billing returns a
 * purchase; any other answer leaves isPro as it was and tells the user.
 */
public class BuyPro extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Built and connected once in onCreate; every purchase flow, price query and restore query
     * goes through it.
     */
    private b_2 billingClient;
    /**
     * Set true only when setup gives e.b() of 0, and set false on disconnect; while it is false,
     * the plan and restore buttons show a message and make no billing call.
     */
    private boolean billingReady = false;
    /**
     * Product ids in button order, set once in onCreate; a store reply is mapped back to its
     * button by its position here.
     */
    private String[] offeredProducts;
    private Button[] planButtons;

    /**
     * Not in subscription mode only the one-time upgrade is offered. Otherwise each pricing page
     * (1 to 6) offers its own plans.
     */
    private static String[] offeredProducts() {
        // Example: page 2 in subscription mode gives three buttons, 1 month, 3 months and 12
        // months. Page 6, and any value outside 1 to 5, takes the default pair.
        if (!helperUtils.isInSubscriptionMode)
            return new String[]{helperUtils.IAP_BuyNow};
        switch (helperUtils.pricingPageSelection) {
            case 1: return new String[]{helperUtils.buypro_m, helperUtils.buypro_y};
            case 2: return new String[]{helperUtils.buypro_1mo, helperUtils.buypro_3mo, helperUtils.buypro_12mo};
            case 3: return new String[]{helperUtils.buypro_m};
            case 4: return new String[]{helperUtils.buypro_y};
            case 5: return new String[]{helperUtils.buypro_1mo, helperUtils.buypro_12mo};
            default: return new String[]{helperUtils.buypro_3mo, helperUtils.buypro_12mo};
        }
    }

    /**
     * Only the one-time upgrade id is bought as "inapp"; any other id is treated as "subs".
     */
    private static String productType(String productId) {
        return productId.equals(helperUtils.IAP_BuyNow) ? "inapp" : "subs";
    }

    /**
     * Gives the button text shown until prices arrive. An id with no case here, IAP_BuyNow
     * included, reads "PRO forever".
     */
    private static String planName(String productId) {
        switch (productId) {
            case helperUtils.buypro_m: return "Monthly";
            case helperUtils.buypro_1mo: return "1 month";
            case helperUtils.buypro_3mo: return "3 months";
            case helperUtils.buypro_12mo: return "12 months";
            case helperUtils.buypro_y: return "Yearly";
            default: return "PRO forever";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buypro);

        TextView buyProPromoTv = findViewById(R.id.buyProPromoTv);
        // An empty promo text hides the view instead of leaving a blank line.
        if (!helperUtils.promotext.isEmpty())
            buyProPromoTv.setText(helperUtils.promotext);
        else
            buyProPromoTv.setVisibility(View.GONE);

        // GetPro_DispType 1 shows the free version's limits (reported as LimiterShown).
        TextView buyProLimiterTv = findViewById(R.id.buyProLimiterTv);
        if (helperUtils.GetPro_DispType != 1)
            buyProLimiterTv.setVisibility(View.GONE);

        offeredProducts = offeredProducts();
        // Logs "Once" outside subscription mode, otherwise the page, e.g. "Page2".
        ApplicationOnCreateCode.logFireBaseGoProOfferType(helperUtils.isInSubscriptionMode ? "Page" + helperUtils.pricingPageSelection : "Once");

        LinearLayout buyProPlansLayout = findViewById(R.id.buyProPlansLayout);
        planButtons = new Button[offeredProducts.length];
        for (int i = 0; i < offeredProducts.length; i++) {
            // Held in a final local so each listener keeps its own product id instead of reading
            // the loop counter.
            final String productId = offeredProducts[i];
            planButtons[i] = new Button(this);
            planButtons[i].setText(planName(productId));
            planButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops taps that come before setup finishes, after a failed setup or after a
                    // disconnect.
                    if (!billingReady) {
                        helperUtils.showCustomMessage(getApplicationContext(), "Purchases are unavailable right now.");
                        return;
                    }
                    billingClient.launchBillingFlow(BuyPro.this, productId, productType(productId));
                }
            });
            buyProPlansLayout.addView(planButtons[i]);
        }

        billingClient = b_2.c(this).b().c(new g_2() {
            @Override
            public void onPurchasesUpdated(com.android.billingclient.api.e_2 e, List<Purchase> list) {
                // A purchase counts only when e.b() is 0 and the list holds at least one entry; a
                // null or empty list gets the free-version message.
                if (e.b() == 0 && list != null && list.size() > 0) {
                    // The offered products are all of one type, so the first one tells it.
                    helperUtils.PRO_STATE = helperUtils.PRO_STATE + (productType(offeredProducts[0]).equals("subs") ? "|SUBS" : "|ONCE");
                    ApplicationOnCreateCode.logFireBaseJustPurchased();
                    storePro("Welcome to PRO!");
                } else {
                    helperUtils.showCustomMessage(getApplicationContext(), "No purchase was made. The app stays on the free version.");
                }
            }
        }).a();

        // Same result handling as CurrentWorkout: 0 is ready, anything else an error.
        billingClient.f(new j1.d_2() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.e_2 e) {
                if (e.b() == 0) {
                    billingReady = true;
                    // PRO_STATE restarts at "READY" here, so a later purchase or restore reads
                    // e.g. "READY|SUBS".
                    helperUtils.PRO_STATE = "READY";
                    // Both types are queried with the full offered list; a button gets a price
                    // only if the store returns its product for that type.
                    showPrices("subs");
                    showPrices("inapp");
                } else {
                    helperUtils.PRO_STATE = "ERROR";
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag, so later taps show the unavailable message.
                billingReady = false;
            }
        });

        Button restoreBuyProBtn = findViewById(R.id.restoreBuyProBtn);
        restoreBuyProBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!billingReady) {
                    helperUtils.showCustomMessage(getApplicationContext(), "Purchases are unavailable right now.");
                    return;
                }
                // Any purchase found counts, as in CurrentWorkout's check.
                billingClient.e(h_2.a().b("subs").a(), new f_2() {
                    @Override
                    public void onQueryPurchasesResponse(com.android.billingclient.api.e_2 e, List<Purchase> list) {
                        // Subscriptions are checked first, and the in-app query runs only when
                        // none is found, so a user with both is restored as "|SUBS".
                        if (list.size() > 0) {
                            restored("|SUBS");
                            return;
                        }
                        billingClient.e(h_2.a().b("inapp").a(), new f_2() {
                            @Override
                            public void onQueryPurchasesResponse(com.android.billingclient.api.e_2 e, List<Purchase> list) {
                                if (list.size() > 0)
                                    restored("|ONCE");
                                else
                                    helperUtils.showCustomMessage(getApplicationContext(), "No purchase found to restore.");
                            }
                        });
                    }
                });
            }
        });

        Button buyProCloseBtn = findViewById(R.id.buyProCloseBtn);
        buyProCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    // Adds the store's price to each offered plan of this type, e.g. "Yearly  $29.99".
    private void showPrices(String type) {
        billingClient.queryProductDetailsAsync(Arrays.asList(offeredProducts), type, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(com.android.billingclient.api.e_2 e, List<ProductDetails> list) {
                for (ProductDetails details : list) {
                    int i = Arrays.asList(offeredProducts).indexOf(details.getProductId());
                    // Dividing micros by one million gives the amount, e.g. 29990000 becomes
                    // "29.99". Locale.US keeps a dot as the decimal separator in every device
                    // locale.
                    String price = helperUtils.currenyCodeToSymbol(details.getPriceCurrencyCode()) + String.format(Locale.US, "%.2f", details.getPriceAmountMicros() / 1000000.0);
                    // Keeps the plan name and puts the price after it, e.g. "Yearly  $29.99", on
                    // the button whose index matches the product id.
                    planButtons[i].setText(planName(details.getProductId()) + "  " + price);
                }
            }
        });
    }

    private void restored(String purchaseKind) {
        // Appends to whatever PRO_STATE holds, e.g. "READY" becomes "READY|ONCE".
        helperUtils.PRO_STATE = helperUtils.PRO_STATE + purchaseKind;
        ApplicationOnCreateCode.logFireBaseRestoredFromBuyPro();
        storePro("Purchase restored!");
    }

    // Stored as OnBoarding's restore does: in memory and in prefs, then a fresh MainMenu.
    private void storePro(String message) {
        helperUtils.showCustomMessage(getApplicationContext(), message);
        helperUtils.isPro = true;
        helperUtils.setBooleanSharedPref("isPro", true);
        Intent intent = new Intent(getApplicationContext(), MainMenu.class);
        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so going back from
        // MainMenu does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Sent on every storePro call, restores included.
        intent.putExtra("justPurchasedPro", true);
        startActivity(intent);
    }
}
