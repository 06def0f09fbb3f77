/*
 * Drives the BuyPro screen against the store held in b_2.store and checks what a plan tap leaves
 * behind. With the default store, tapping the first plan and then restore only shows toasts. The
 * pro flag stays false both in memory and in shared preferences, and no screen opens. With a store
 * whose buy returns one Purchase for the requested product, the same tap stores pro in both places
 * and opens MainMenu. The after-method puts a default store back so an override never carries into
 * the next test.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BuyProTest {

    @After
    public void emptyStore() {
        b_2.store = new b_2.Store();
    }

    @Test
    public void billingStandInNeverMakesTheAppPro() {
        BuyPro buyPro = Robolectric.buildActivity(BuyPro.class).setup().get();

        LinearLayout plans = buyPro.findViewById(R.id.buyProPlansLayout);
        // The first child of the plans layout is the plan tapped in both tests.
        plans.getChildAt(0).performClick();
        assertEquals(" No purchase was made. The app stays on the free version. ", ShadowToast.getTextOfLatestToast());
        buyPro.findViewById(R.id.restoreBuyProBtn).performClick();
        assertEquals(" No purchase found to restore. ", ShadowToast.getTextOfLatestToast());

        assertFalse(helperUtils.isPro);
        assertFalse(helperUtils.getBooleanSharedPref("isPro", false));
        // No next activity means the screen stayed where it was.
        assertNull(shadowOf(buyPro).getNextStartedActivity());
    }

    @Test
    public void aPurchaseFromTheStoreIsStoredAsPro() {
        // Only here is the store given a purchase: whatever is bought goes through.
        b_2.store = new b_2.Store() {
            @Override
            public List<Purchase> buy(String productId, String productType) {
                List<Purchase> bought = new ArrayList<>();
                // The purchase carries the product id that was asked for.
                bought.add(new Purchase(productId));
                return bought;
            }
        };
        BuyPro buyPro = Robolectric.buildActivity(BuyPro.class).setup().get();

        LinearLayout plans = buyPro.findViewById(R.id.buyProPlansLayout);
        plans.getChildAt(0).performClick();

        assertTrue(helperUtils.isPro);
        assertTrue(helperUtils.getBooleanSharedPref("isPro", false));
        assertEquals(MainMenu.class.getName(),
                shadowOf(buyPro).getNextStartedActivity().getComponent().getClassName());
    }
}
