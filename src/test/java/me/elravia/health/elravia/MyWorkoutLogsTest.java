/*
 * Checks the workout-log screen against one log entry placed by hand in the static history map.
 * The list loads through an AsyncTask that runs inline, and idling the main looper delivers its
 * result. The test then reads the row and the details dialog it opens. It also answers the EXPORT
 * button's document picker with a content URI that the test's own provider serves. Finally it
 * reads the cache file behind that URI and checks the text written there and the toast.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * A saved workout log is listed with its name and date, its row opens the log's details, and in
 * the pro build EXPORT writes the logs to the document the user picks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWorkoutLogsTest {


    @Test
    public void savedLogIsListedOpensItsDetailsAndIsExported() throws Exception {
        // The app's maps are static and outlive one test.
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
        MainWorkouts.calLost.clear();
        // Pro is turned on because the export step below needs the pro build.
        helperUtils.isPro = true;
        String key = "1700000000000";
        // Of these values, 5 and 1250.0 are the ones the details and export later show as sets
        // completed and weight lifted. The key parses as a long that both the row and the export
        // format as the completion date.
        MainWorkouts.overAllWFloat.put(key, new OverallDataWFloat("Leg Day.custom", "Leg Day.custom", 1500, 900,
                3, 0, 5, 1, 1250.0, new HashMap<String, Float>(), true));
        // The list is loaded in an AsyncTask; run it in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Activity logs = Robolectric.buildActivity(MyWorkoutLogs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = logs.findViewById(R.id.myworkoutslist);
        // One history entry gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        ShadowListView shadowList = shadowOf(list);
        // The shadow builds the row views first, so text can be searched in them.
        shadowList.populateItems();
        View row = shadowList.findItemContainingText("Leg Day");
        assertNotNull(row);
        // The date is built with the same formatter, so the test does not depend on the format or
        // the time zone.
        assertEquals(helperUtils.formatDateTimeReadableFull(Long.valueOf(key)),
                ((TextView) row.findViewById(R.id.logDateTv)).getText().toString());

        shadowList.clickFirstItemContainingText("Leg Day");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(details);
        assertTrue(details.isShowing());
        assertEquals("Leg Day", shadowOf(details).getTitle().toString());
        // The details message is read from the dialog's view, which is a TextView.
        String message = ((TextView) shadowOf(details).getView()).getText().toString();
        assertTrue(message, message.contains("Sets completed: 5"));
        // The whole-number weight 1250.0 is printed as "1250 kg", with no decimals.
        assertTrue(message, message.contains("Weight lifted: 1250 kg"));
        details.dismiss();

        // EXPORT asks for a new text document; the picker answers with a content:// URI, as on a device.
        logs.findViewById(R.id.exportWorkoutLogs).performClick();
        // The picker is captured as a request for a result, so a result can be sent back to it
        // below.
        ShadowActivity.IntentForResult picker = shadowOf(logs).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("text/plain", picker.intent.getType());
        // The provider registered next is expected to back the picked URI with this cache file,
        // which the test reads after the export.
        File exported = new File(logs.getCacheDir(), "history.txt");
        // The authority given here must match the host of the URI passed back as the picked
        // document.
        Robolectric.buildContentProvider(CacheFileProvider.class).create("me.elravia.test.documents");
        Uri picked = Uri.parse("content://me.elravia.test.documents/history.txt");
        // The result is matched to the request by the picker's intent, and the chosen document's
        // URI is carried as the data.
        shadowOf(logs).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling lets the write and its toast run before the file is read.
        shadowOf(Looper.getMainLooper()).idle();

        String text = new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Completed: " + helperUtils.formatDateTimeReadableFull(Long.valueOf(key))
                + "\nWorkout: Leg Day\n"));
        // Because calLost was cleared, the entry has no calorie value and the export writes "n/a".
        assertTrue(text, text.contains("\nSets completed: 5\nWeight lifted: 1250 kg\nCalories lost: n/a\n"));
        assertEquals(" Success: Exported workout history! ", ShadowToast.getTextOfLatestToast());
    }
}
