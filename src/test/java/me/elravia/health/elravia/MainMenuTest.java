/*
 * Starts the MainMenu home screen under Robolectric after emptying the saved workout summary maps,
 * then checks the recent workouts adapter and the buttons. Rows are read by binding a holder by
 * hand, and button clicks are checked through the intents the shadow activity records.
 */
package me.elravia.health.elravia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void noSavedLogs() {
        // The maps are static, so entries from another test class would otherwise show up as rows
        // here.
        MainWorkouts.overAll.clear();
        MainWorkouts.overAllWFloat.clear();
    }

    private MainMenu startHome() {
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    /** Binds one row of the home's recent workouts list and returns its first title. */
    private String rowTitle(MainMenu home, int position) {
        AchievementsRVAdapter adapter = home.recentWorkoutsAdapter;
        // A bare FrameLayout parent and view type 0 are enough to inflate and bind one row without
        // laying out the RecyclerView.
        AchievementsRVAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.title1TV.getText().toString();
    }

    @Test
    public void savedLogsAreListedNewestFirst() {
        // Entries are put into both maps, keyed by millisecond timestamps as text; the home list
        // must merge them.
        MainWorkouts.overAll.put("1700000000000", new OverallData("Leg Day.custom", "Leg Day",
                1800, 1200, 3, 0, 9, 0, 500, new HashMap<String, Float>()));
        MainWorkouts.overAllWFloat.put("1700000500000", new OverallDataWFloat("Arms", "Arms",
                900, 600, 2, 0, 6, 0, 100.0, new HashMap<String, Float>(), true));

        MainMenu home = startHome();

        assertEquals(2, home.recentWorkoutsAdapter.getItemCount());
        assertEquals("Arms", rowTitle(home, 0));
        assertEquals("Leg Day", rowTitle(home, 1));
    }

    @Test
    public void noLogsShowsThePlaceholderRow() {
        MainMenu home = startHome();

        // With no logs the adapter still reports one row, the placeholder, rather than zero.
        assertEquals(1, home.recentWorkoutsAdapter.getItemCount());
        assertEquals("Nothing here yet", rowTitle(home, 0));
    }

    @Test
    public void buttonsOpenSettingsAndReminder() {
        MainMenu home = startHome();

        home.findViewById(R.id.settingsBtn).performClick();
        assertEquals(Settings.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity removes the intent it returns, so this second check sees the
        // reminder intent rather than the settings one.
        home.findViewById(R.id.workoutReminderBtn).performClick();
        assertEquals(MyWorkoutReminder.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
