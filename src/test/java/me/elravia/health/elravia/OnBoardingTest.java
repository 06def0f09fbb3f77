/*
 * Runs the onboarding screen opened from the splash screen on a fresh launch. The first test walks
 * the five slides with the Continue button, checking each heading and which dot is highlighted,
 * then leaves for the main menu. The second test covers restore with nothing found, exit on a
 * double back press, and the close button. Analytics is replaced with a recorder so the test can
 * check that the close click is the only event logged.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    /**
     * Slide title resources in display order, indexed by page number in the walk below.
     */
    private static final int[] HEADINGS = {R.string.first_slider_title, R.string.second_slider_title,
            R.string.third_slider_title, R.string.forth_slider_title, R.string.fifth_slider_title};

    /** Opens onboarding the way a first launch does: from the launcher. */
    private OnBoarding firstLaunch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent the splash screen started becomes onboarding's own intent, so this fails if
        // the splash chooses another screen.
        return Robolectric.buildActivity(OnBoarding.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void continueGoesThroughTheFiveSlidesWithTheDotsThenToMainMenu() {
        OnBoarding onBoarding = firstLaunch();
        Button continueBtn = onBoarding.findViewById(R.id.continue_btn);
        LinearLayout dots = onBoarding.findViewById(R.id.dots);
        // The dot for the current page is the only one drawn in this color.
        int emerald = onBoarding.getResources().getColor(R.color.color_emerald);

        for (int page = 0; page < 5; page++) {
            TextView heading = onBoarding.findViewById(R.id.slider_heading);
            assertEquals(onBoarding.getString(HEADINGS[page]), heading.getText().toString());
            assertEquals(5, dots.getChildCount());
            for (int d = 0; d < 5; d++) {
                // For each page, dot d must be emerald exactly when d equals the page, so page 2
                // expects only the third dot highlighted.
                assertEquals("page " + page + " dot " + d, d == page,
                        ((TextView) dots.getChildAt(d)).getCurrentTextColor() == emerald);
            }
            // Continue on pages 0 to 3 only changes the slide and starts no activity, and the dots
            // stay visible.
            if (page < 4) {
                assertEquals(View.VISIBLE, dots.getVisibility());
                continueBtn.performClick();
                assertNull(shadowOf(onBoarding).getNextStartedActivity());
            }
        }

        // After the fifth slide the button turns into "Get started." and the dots are hidden, and
        // only then does a click leave the screen.
        assertEquals("Get started.", continueBtn.getText().toString());
        assertEquals(View.INVISIBLE, dots.getVisibility());
        continueBtn.performClick();
        assertEquals(MainMenu.class.getName(), shadowOf(onBoarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onBoarding.isFinishing());
    }

    @Test
    public void closeLogsAndLeavesForMainMenuRestoreNeedsARestorablePurchaseBackNeedsTwoPresses() {
        final List<String> events = new ArrayList<>();
        // The recorder stores each call as "name=value", reading the parameter stored under the
        // event's own name, so the close click is expected to log "OnB_CloseClicked=1".
        ApplicationOnCreateCode.mFirebaseAnalytics = new FirebaseAnalytics() {
            @Override
            public void a(String name, Bundle params) {
                events.add(name + "=" + params.getString(name));
            }
        };
        OnBoarding onBoarding = firstLaunch();

        // Nothing was found to restore: the restore button leaves pro off and stays put.
        onBoarding.findViewById(R.id.restoreOnB).performClick();
        // Both the in-memory flag and the saved preference stay false.
        assertFalse(helperUtils.isPro);
        assertFalse(helperUtils.getBooleanSharedPref("isPro", false));
        assertNull(shadowOf(onBoarding).getNextStartedActivity());

        onBoarding.onBackPressed();
        // The first press only shows the toast and keeps the screen open, and a second press then
        // finishes it.
        assertEquals(" Press again to exit. ", ShadowToast.getTextOfLatestToast());
        assertFalse(onBoarding.isFinishing());
        onBoarding.onBackPressed();
        assertTrue(onBoarding.isFinishing());

        // A fresh instance is needed because the first one is already finishing.
        OnBoarding again = firstLaunch();
        again.findViewById(R.id.closeOnboardBtn).performClick();
        assertEquals(MainMenu.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The list holds only the close click, so restore and the back presses logged nothing
        // through the recorder.
        assertEquals("[OnB_CloseClicked=1]", events.toString());
    }
}
