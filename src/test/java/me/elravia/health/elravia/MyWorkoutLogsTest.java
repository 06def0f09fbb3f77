package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListView;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;

/**
 * A saved workout log is listed with its name and date, and its row opens the log's details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutLogsTest {

    @Test
    public void savedLogIsListedAndItsRowOpensTheDetails() {
        // The app's maps are static and outlive one test.
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        helperUtils.isPro = false;
        String key = "1700000000000";
        MainWorkouts.overAllWFloat.put(key, new OverallDataWFloat("Leg Day.custom", "Leg Day.custom", 1500, 900,
                3, 0, 5, 1, 1250.0, new HashMap<String, Float>(), true));
        // The list is loaded in an AsyncTask; run it in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Activity logs = Robolectric.buildActivity(MyWorkoutLogs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = logs.findViewById(R.id.myworkoutslist);
        assertEquals(1, list.getAdapter().getCount());
        ShadowListView shadowList = shadowOf(list);
        shadowList.populateItems();
        View row = shadowList.findItemContainingText("Leg Day");
        assertNotNull(row);
        assertEquals(helperUtils.formatDateTimeReadableFull(Long.valueOf(key)),
                ((TextView) row.findViewById(R.id.logDateTv)).getText().toString());

        shadowList.clickFirstItemContainingText("Leg Day");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(details);
        assertTrue(details.isShowing());
        assertEquals("Leg Day", shadowOf(details).getTitle().toString());
        String message = ((TextView) shadowOf(details).getView()).getText().toString();
        assertTrue(message, message.contains("Sets completed: 5"));
        assertTrue(message, message.contains("Weight lifted: 1250 kg"));
    }
}
