/*
 * Checks two kinds of behaviour held in static state: one ad view that free screens take turns
 * hosting and that pro mode never creates, and the Firebase event helpers in
 * ApplicationOnCreateCode. Before each test, every static field these helpers read is reset. The
 * analytics field is replaced by an anonymous subclass whose override records each name and bundle
 * it receives, in order. The tests then call the log helpers directly, so an assert at index i
 * refers to the i-th event recorded since the last clear.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Event names in the order they reached the override; toString lets one assert compare the
     * whole sequence.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each bundle sits at the same index as its name in events.
     */
    private final List<Bundle> sent = new ArrayList<>();

    @Before
    public void freshProcess() {
        // Static fields outlive a single test, so the ad view, the pro flag, the purchase-logged
        // flag and the workout maps go back to a first-launch state.
        ApplicationOnCreateCode.adView = null;
        helperUtils.isPro = false;
        helperUtils.PURCHASE_LOGGED = false;
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        // The override passes the call to the superclass first and only then records it, so the
        // lists hold exactly what the real method was given.
        ApplicationOnCreateCode.mFirebaseAnalytics = new FirebaseAnalytics() {
            @Override
            public void a(String name, Bundle params) {
                super.a(name, params);
                events.add(name);
                sent.add(params);
            }
        };
    }

    @After
    public void backToFree() {
        helperUtils.isPro = false;
        helperUtils.PURCHASE_LOGGED = false;
        MainWorkouts.overAll.clear();
    }

    /**
     * Returned as Object because the tests compare it only by identity with the ad view's parent.
     */
    private static Object adParent(Activity screen) {
        return screen.findViewById(R.id.adViewParentLayout);
    }

    @Test
    public void freeScreensShowTheOneAdViewProScreensNone() {
        MainMenu home = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Setting up the home screen attaches the shared ad view to that screen's ad container.
        assertSame(adParent(home), ApplicationOnCreateCode.adView.getParent());

        // The same view moves to the next free screen.
        Object shown = ApplicationOnCreateCode.adView;
        // A second free screen takes the same view object rather than building its own.
        wobarbelldeadlift exercise = Robolectric.buildActivity(wobarbelldeadlift.class).setup().get();
        assertSame(shown, ApplicationOnCreateCode.adView);
        assertSame(adParent(exercise), ApplicationOnCreateCode.adView.getParent());
        // A view has one parent, so once the exercise screen holds it the home container no longer
        // does.
        assertNotSame(adParent(home), ApplicationOnCreateCode.adView.getParent());

        // With the view cleared and pro on, neither screen builds a new one.
        ApplicationOnCreateCode.adView = null;
        helperUtils.isPro = true;
        Robolectric.buildActivity(MainMenu.class).setup();
        Robolectric.buildActivity(wobarbelldeadlift.class).setup();
        assertNull(ApplicationOnCreateCode.adView);
    }

    @Test
    public void analyticsEventsCarryTheirDetailsAndOneTimeEventsGoOnce() {
        // The expected strings show 1830 becoming 30Min and 59 becoming 0Min, so minutes are whole
        // and rounded down; 80.4 becomes 80KG in the first call and 250.4 becomes 250cal.
        ApplicationOnCreateCode.logFireBaseWorkoutComplete("Legs.custom", 1830, 6, 80.4, true, true, 18,
                250.4, 5000f, "T", "c");
        ApplicationOnCreateCode.logFireBaseWorkoutComplete("Arms", 59, 1, 180.0, false, false, 2,
                10.0, 100f, "R", "c");
        assertEquals("[WComplete, WComplete]", events.toString());
        // "Legs.custom" is shortened to "Legs.cm" in the details, while a plain name such as
        // "Arms" passes through unchanged.
        assertEquals("Legs.cm_30Min_6E_18S_80KG_250cal_0_T-P", sent.get(0).getString("WCDetails"));
        assertEquals("Arms_0Min_1E_2S_180LB_10cal_0_R-F", sent.get(1).getString("WCDetails"));

        events.clear();
        sent.clear();
        // Called twice on purpose: the second call must record nothing.
        ApplicationOnCreateCode.logFireBasePayWall();
        ApplicationOnCreateCode.logFireBasePayWall();
        assertEquals("[Paywall]", events.toString());
        assertEquals(0, sent.get(0).getInt("Paywall_MinSinceInstall"));

        // A purchase is logged once, whichever of the two events comes first.
        events.clear();
        // PURCHASE_LOGGED started false, so whichever of the next two calls runs first is the one
        // that logs.
        sent.clear();
        // The expected details text below depends on these three onboarding variation indices.
        helperUtils.Onboard_titleVariation = 3;
        helperUtils.Onboard_descVariation = 2;
        helperUtils.Onboard_ctaVariationz = 5;
        ApplicationOnCreateCode.logFireBaseOnBoardSubbed();
        ApplicationOnCreateCode.logFireBaseJustPurchased();
        // Only the onboarding event appears, because JustPurchased found the purchase already
        // logged.
        assertEquals("[OnB_SubsDetails]", events.toString());
        assertEquals("Limited time only_Log yo._Redeem offer", sent.get(0).getString("OnB_SubsDetails"));

        events.clear();
        sent.clear();
        // One saved workout, so Revoke_WoCompleted reports 1.
        MainWorkouts.overAll.put("1", new OverallData("A", "A", 1, 1, 1, 0, 1, 0, 1, new HashMap<String, Float>()));
        ApplicationOnCreateCode.logFireBaseRevokePRO();
        ApplicationOnCreateCode.logFireBaseAddedCustomWorkoutEvent("Push.custom");
        ApplicationOnCreateCode.logFireBaseAddExercise("Push.custom", "Barbell Bench Press", 3, "8", "60", null);
        ApplicationOnCreateCode.logFireBaseRenamedCustomWorkoutEvent("Push", "Chest");
        assertEquals("[Revoke, WAdded, EAdded, WRenamed]", events.toString());
        assertEquals(1, sent.get(0).getInt("Revoke_WoCompleted"));
        assertEquals("Push.custom", sent.get(1).getString("WAdded_Name"));
        // A null superset argument is reported as "NONE".
        assertEquals("NONE", sent.get(2).getString("EAdded_SS"));
        assertEquals("Push->Chest", sent.get(3).getString("WRenamed_Name"));
    }
}
