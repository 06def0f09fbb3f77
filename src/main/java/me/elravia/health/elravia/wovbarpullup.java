/*
 * Shows one exercise's detail screen and lets the user add that exercise to one of their custom
 * workouts. onCreate picks a pro or free layout and builds three tabs: instructions, progress
 * graphs and a text history. The graphs and the history both parse the same shared-preference
 * string stored under the exercise name. showAddExerciseToWorkoutDialog runs a two-step dialog:
 * first it lists the custom workouts, then it takes set details and writes them into the shared
 * MainWorkouts.workoutsMap, which it also saves to file. onPostResume rebuilds the main menu and,
 * for free users, places an ad.
 */
package me.elravia.health.elravia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import m1.h_2;
import m1.i_2;

import n1.j_2;
import n1.k_2;
import n1.l_2;

import pl.droidsonroids.gif.GifTextView;

public class wovbarpullup extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Key of the custom workout chosen in the dialog's first step. The save handler reads it back,
     * so it must be set by an item click before saving.
     */
    private String woname;

    /**
     * Display name, and also the shared-preference key for this exercise's history and the title
     * matched against helperUtils.maintitle when saving.
     */
    private final String mainname = "V-Bar Pullup";
    private final String primuscles = "Lats, Middle Back";
    private final String secmuscles = "Shoulders, Biceps";
    private final String insdetails = "1. Place the v bar in the centre of the pull up bar.\n\n" +
            "2. Hang from the v bar, stick your chest out and lean your torso back slightly.\n\n" +
            "3. Exhale as you use your lats to raise your torso up while leaning back slightly. " +
            "Continue until your chest almost touches the v bar.\n\n" +
            "4. Pause for a second and slowly lower your body back down again.\n\n" +
            "5. Repeat for the required number of repetitions.";
    private final String adddetails = "Angle your head slightly back so you don't hit the top of " +
            "your head on the v bar.\n\nYou may add weights to make this exercise more difficult " +
            "through the use of a weight belt.\n\nBeginners may use an assisted pull-up machine.";
    private final int diffiicon = R.drawable.harddif;
    private final int droidonroidsgif = R.drawable.sublatsvbarpullupgif;

    /**
     * Set to this activity in onCreate before the add button gets its listener; the dialog's list
     * adapters are built with it, so the dialog must not run before that assignment.
     */
    private Activity context;

    /**
     * Created only when a workout is picked in step one; the add-set button in step two calls
     * notifyDataSetChanged on it, so that button is reachable only after the adapter exists.
     */
    private EditExerciseListAdapter editExerciseListAdapter;

    /**
     * Builds one Dialog and swaps its content view from the part-one layout to the part-two
     * layout, instead of opening a second dialog. Both layouts are inflated up front so the
     * listeners can share the set lists and the chosen workout.
     */
    private void showAddExerciseToWorkoutDialog(final Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View partOneView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);
        final Dialog dialog = new Dialog(ctx);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(partOneView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Collects the keys of workouts whose difficulty is "Custom"; only these are offered as
        // targets, so built-in workouts can't be changed here.
        final ArrayList<String> mycworkoutlist = new ArrayList<>();
        for (String key : MainWorkouts.workoutsMap.keySet())
            if (MainWorkouts.workoutsMap.get(key).getDifficulty().equals("Custom"))
                mycworkoutlist.add(key);

        Button closeBtn = partOneView.findViewById(R.id.closeBtn);
        TextView exerciseToWoHelperTv = partOneView.findViewById(R.id.exerciseToWoHelperTv);
        ListView exercisetowolistv = partOneView.findViewById(R.id.exercisetowolistv);

        //Part Two
        final View partTwoView = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv = partTwoView.findViewById(R.id.editExerciseWeightDisplayTv);
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());
        // Three parallel lists, one element per set, that start with a single blank set (#, 0
        // reps, 0.0 weight). They are handed to the adapter and read back by the save handler, and
        // they must stay the same length.
        final ArrayList<String> editSets = new ArrayList<>();
        final ArrayList<Integer> editReps = new ArrayList<>();
        final ArrayList<Float> editWeight = new ArrayList<>();
        editSets.add("#");
        editReps.add(0);
        editWeight.add(0.0f);

        final TextView workoutnametextview = partTwoView.findViewById(R.id.workoutnametextview);
        final GifTextView exerciseIV = partTwoView.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv = partTwoView.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView = partTwoView.findViewById(R.id.exercisetowoListView);
        final Button cancelEditAddExerciseBtn = partTwoView.findViewById(R.id.cancelEditAddExerciseBtn);
        Button editAddSetBtn = partTwoView.findViewById(R.id.editAddSetBtn);
        Button saveEditExerciseBtn = partTwoView.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = partTwoView.findViewById(R.id.supersetcheckbox);
        final EditText supersetEditText = partTwoView.findViewById(R.id.supersetEditText);


        //List of custom workouts the exercise can be added to.
        exercisetoworkoutlistadapter myAdapter = new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist);
        exercisetowolistv.setAdapter(myAdapter);
        // The helper text is shown only when there is no custom workout to choose.
        if (mycworkoutlist.isEmpty())
            exerciseToWoHelperTv.setVisibility(ImageView.VISIBLE);
        else
            exerciseToWoHelperTv.setVisibility(ImageView.INVISIBLE);
        //Listener for when someone chooses the workout to add the exercise to. Sets the part two layout.
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in the field so the save handler, which runs later, knows which workout
                // to write to.
                woname = mycworkoutlist.get(position);
                // Free users are capped at 12 exercises per custom workout. At 12 or more the
                // upgrade dialog is shown, the event is logged, and step two is never shown.
                if ((!helperUtils.isPro)) {
                    if (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12) {
                        helperUtils.showGeneralUpgradeDialog(view.getContext(), "Upgrade To Pro.", "Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                        ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);
                        return;
                    }
                }
                // Keys carry a ".custom" suffix, which is removed for display; for example "Back
                // Day.custom" is shown as "Back Day".
                workoutnametextview.setText(mycworkoutlist.get(position).replace(".custom", ""));
                exerciseIV.setBackgroundResource(droidonroidsgif);
                exerciseNametv.setText(mainname);
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position),
                        editSets, editReps, editWeight);
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Replacing the content view keeps the same dialog, so dismiss() in step two
                // closes everything.
                dialog.setContentView(partTwoView);
            }
        });

        //Listeners for Part One
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Listeners for Part Two
        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the trimming below, since substring(0, length - 1) on an empty string
                // would throw.
                if (editSets.size() == 0) {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                    return;
                }
                // Joins reps with ';' and drops the trailing separator; for reps 8, 10, 12 this
                // gives "8;10;12". The weights are joined the same way, so both strings hold one
                // entry per set.
                String savedreps = "";
                for (int i = 0; i < editReps.size(); i++) {
                    savedreps += String.valueOf(editReps.get(i)) + ";";
                }
                savedreps = savedreps.substring(0, savedreps.length() - 1);
                String savedweight = "";
                for (int i = 0; i < editWeight.size(); i++) {
                    savedweight += String.valueOf(editWeight.get(i)) + ";";
                }
                savedweight = savedweight.substring(0, savedweight.length() - 1);
                // The superset name stays null unless the box is ticked; unticking clears the text
                // field.
                String ssname = null;
                if (supersetcheckbox.isChecked())
                    ssname = supersetEditText.getText().toString();
                // Finds this exercise's index in helperUtils.maintitle to look up the matching
                // imgid and exerciseClass entries. If the title is not found, the index stays 0
                // and the first entries are used.
                int imgidi = 0;
                for (int i = 0; i < helperUtils.maintitle.length; i++) {
                    if (helperUtils.maintitle[i].equals(mainname)) {
                        imgidi = i;
                        break;
                    }
                }
                // Writes into the shared in-memory map first; the list refresh and the file save
                // below then show and keep the same state.
                MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, editSets.size(), savedreps, savedweight
                        , helperUtils.imgid[imgidi], helperUtils.exerciseClass[imgidi], null, null, ssname);
                // The list view adapter may not exist if that screen was never opened, so it is
                // refreshed only when non-null.
                if (MainWorkouts.mcwl != null)
                    MainWorkouts.mcwl.notifyDataSetChanged();
                helperUtils.saveWorkoutsMapToFile(ctx);
                ApplicationOnCreateCode.logFireBaseAddExercise(woname, mainname, editSets.size(), savedreps, savedweight, ssname);
                dialog.dismiss();
                helperUtils.showCustomMessage(ctx, "Added To Workout!");
            }
        });
        editAddSetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one blank set to all three parallel lists at once so their indexes stay
                // aligned, then refreshes the list.
                editSets.add("#");
                editReps.add(0);
                editWeight.add(0.0f);
                editExerciseListAdapter.notifyDataSetChanged();
                // Hides the keyboard left open from editing a set row; any failure here is
                // swallowed, so adding a set still works.
                try {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception ignored) {
                }
            }
        });
        // Ticking shows and focuses the name field; unticking hides it and clears it, so a stale
        // name is never saved.
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supersetEditText.setVisibility(View.VISIBLE);
                    supersetEditText.requestFocus();
                } else {
                    supersetEditText.setVisibility(View.INVISIBLE);
                    supersetEditText.setText("");
                }
            }
        });
        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pro layout holds the graphs; the free layout has upgrade1 and upgrade2 buttons,
        // which are looked up only on the free path below.
        if (helperUtils.isPro)
            setContentView(R.layout.wogrouppro);
        else
            setContentView(R.layout.wogroupfree);


        final LinearLayout graphsLayout = findViewById(R.id.graphsLayout);
        final LinearLayout historyLayout = findViewById(R.id.historyLayout);
        final LinearLayout infoLayout = findViewById(R.id.infoLayout);
        final Button infoBtn = findViewById(R.id.infoBtn);
        final Button graphBtn = findViewById(R.id.graphBtn);
        final Button historyBtn = findViewById(R.id.historyBtn);
        TextView historyTV = findViewById(R.id.historyTV);
        LineChart oneRMGraph = findViewById(R.id.oneRMGraph);
        LineChart volumeGraph = findViewById(R.id.volumeGraph);

        // Both charts get identical setup, so any change to one should be mirrored in the other.
        oneRMGraph.setTouchEnabled(true);
        oneRMGraph.getDescription().g(false);
        oneRMGraph.setNoDataText("Not enough data - complete some more workouts.");
        oneRMGraph.setNoDataTextColor(Color.RED);
        oneRMGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisOneRMGraph = oneRMGraph.getXAxis();
        xAxisOneRMGraph.N(3f);
        xAxisOneRMGraph.M(3f);
        xAxisOneRMGraph.S(h_2.a_2.BOTTOM);
        xAxisOneRMGraph.i(10f);
        xAxisOneRMGraph.G(true);
        xAxisOneRMGraph.H(false);
        xAxisOneRMGraph.h(Color.rgb(155, 92, 156));
        xAxisOneRMGraph.F(true);
        // X values are whole hours since the epoch (see the bucketing below); the formatter turns
        // them back into milliseconds and shows them as "dd MMM" in the device's time zone.
        xAxisOneRMGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                // The float value is cast to long hours, then converted to milliseconds; for
                // example 2 hours becomes 7,200,000 ms.
                long valueCorrectForUTC = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueCorrectForUTC));
            }
        });
        i_2 leftAxisOneRMGraph = oneRMGraph.getAxisLeft();
        leftAxisOneRMGraph.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisOneRMGraph.H(true);
        leftAxisOneRMGraph.J(true);
        leftAxisOneRMGraph.E(0f);
        leftAxisOneRMGraph.j(0f);
        leftAxisOneRMGraph.h(Color.rgb(155, 92, 116));
        oneRMGraph.getAxisRight().g(false);

        volumeGraph.setTouchEnabled(true);
        volumeGraph.getDescription().g(false);
        volumeGraph.setNoDataText("Not enough data - complete some more workouts.");
        volumeGraph.setNoDataTextColor(Color.RED);
        volumeGraph.setHighlightPerDragEnabled(true);
        h_2 xAxisVolumeGraph = volumeGraph.getXAxis();
        xAxisVolumeGraph.N(3f);
        xAxisVolumeGraph.M(3f);
        xAxisVolumeGraph.S(h_2.a_2.BOTTOM);
        xAxisVolumeGraph.i(10f);
        xAxisVolumeGraph.G(true);
        xAxisVolumeGraph.H(false);
        xAxisVolumeGraph.h(Color.rgb(155, 92, 156));
        xAxisVolumeGraph.F(true);
        xAxisVolumeGraph.O(new o1.d_2() {
            @Override
            public String getFormattedValue(float value, m1.a_2 axis) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                sdf.setTimeZone(TimeZone.getDefault());
                long valueCorrectForUTC = TimeUnit.HOURS.toMillis((long) value);
                return sdf.format(new Date(valueCorrectForUTC));
            }
        });
        i_2 leftAxisVolumeGraph = volumeGraph.getAxisLeft();
        leftAxisVolumeGraph.e0(i_2.b_2.OUTSIDE_CHART);
        leftAxisVolumeGraph.H(true);
        leftAxisVolumeGraph.J(true);
        leftAxisVolumeGraph.E(0f);
        leftAxisVolumeGraph.j(0f);
        leftAxisVolumeGraph.h(Color.rgb(155, 92, 116));
        volumeGraph.getAxisRight().g(false);


        // Parallel point lists for the two charts, built in the same loop; index i in both refers
        // to the same day, and the min/max scan below relies on that.
        final ArrayList<j_2> entries = new ArrayList<>();
        final ArrayList<j_2> entriesVolume = new ArrayList<>();
        float oneRM; //This is the orange line
        float repsTimesWeight; //This is the red line
        float weight;
        int reps;
        // History string for this exercise, read again later for the history tab; "n/a" means
        // nothing has been stored.
        String sharedprefrecent = helperUtils.getStringSharedPref(this.mainname, "n/a");
        //Stored as timeinms:reps:weight entries separated by ';'.
        String datetimeinms;
        // Free users get upgrade buttons and hidden charts. Blanking the history string here makes
        // the chart-building block after the if/else skip too.
        if (!helperUtils.isPro) {
            Button upgrade1 = findViewById(R.id.upgrade1);
            Button upgrade2 = findViewById(R.id.upgrade2);
            upgrade1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            upgrade2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), BuyPro.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            volumeGraph.setVisibility(View.INVISIBLE);
            oneRMGraph.setVisibility(View.INVISIBLE);
            sharedprefrecent = "";
        } else {
            // Parses each "time:reps:weight" record in stored order, turning each one into a
            // one-rep-max point and a volume point.
            if (!(sharedprefrecent.equals("n/a") | sharedprefrecent.equals(""))) {
                String[] splitx = sharedprefrecent.split(";");
                for (String aSplitx : splitx) {
                    String[] splitdatasestime = aSplitx.split(":");
                    datetimeinms = splitdatasestime[0];
                    reps = Integer.valueOf(splitdatasestime[1]);
                    weight = Float.valueOf(splitdatasestime[2]);
                    boolean isMetric;
                    // Looks up the overall record for this session's timestamp, using its metric
                    // flag, or the current app setting if none is found.
                    OverallDataWFloat overallData = MainWorkouts.overAllWFloat.get(splitdatasestime[0]);
                    if (overallData != null)
                        isMetric = !overallData.getMetric();
                    else
                        isMetric = !helperUtils.isMetric; //Oppostite of what it is
                    // When the flag taken above is false, the weight is divided by
                    // metricConversion. Afterwards, if the app is currently not metric, the
                    // estimate and the weight are multiplied by it.
                    if (isMetric) weight /= helperUtils.metricConversion;
                    //Workout the estimated one rep max.
                    if (reps > 1)
                        oneRM = weight * (1.0f + (float) reps / 30.0f);
                    else if (reps == 1) oneRM = weight; //Same weight
                    else oneRM = 0.0f;
                    if (!helperUtils.isMetric) {
                        oneRM *= helperUtils.metricConversion;
                        weight *= helperUtils.metricConversion;
                    }

                    //This will be the volume graph
                    repsTimesWeight = (float) reps * weight;

                    //Today < 22:59:59.999
                    Calendar today = Calendar.getInstance();
                    today.setTimeZone(TimeZone.getDefault());
                    // Pins the full timestamp to 22:59:59.999 local
                    // time on that day. Every session on the same day therefore lands on the same
                    // x value.
                    Date firstdateinms = new Date(Long.valueOf(datetimeinms));
                    // Every time on the same local day maps to the same instant, so integer
                    // division down to whole hours gives one x value per day. For example, a 09:00
                    // and an 18:30 session on one day both become that day's 22:59:59.999 hour
                    // count.
                    today.setTime(firstdateinms);
                    today.set(Calendar.HOUR_OF_DAY, 22);
                    today.set(Calendar.MINUTE, 59);
                    today.set(Calendar.SECOND, 59);
                    today.set(Calendar.MILLISECOND, 999);
                    long todayfixedfloat = (today.getTimeInMillis()) / 1000L / 60L / 60L;

                    //If size is zero, add the new data.
                    int entrieslistsize = entries.size();
                    // The first record always starts both series.
                    if (entries.size() == 0) {
                        entries.add(new j_2((float) todayfixedfloat, oneRM));
                        entriesVolume.add(new j_2( (float) todayfixedfloat, repsTimesWeight));
                        continue;
                    }

                    //If the size is more than zero, we need to check for dates.
                    //If the date above is the same as the previous one, need to check oneRM. Replace if higher.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
                    sdf2.setTimeZone(TimeZone.getDefault());
                    // Turns the hour count back into milliseconds and formats both it and the last
                    // point's stored value as yyyyMMdd, so the two are compared by calendar day in
                    // the device's time zone.
                    Date firstdate = new Date(todayfixedfloat * 60L * 60L * 1000L);
                    Date lastdate = new Date(((long) entries.get(entrieslistsize - 1).f()) * 60L * 60L * 1000L);
                    String datestr1 = sdf2.format(firstdate);
                    String datestr2 = sdf2.format(lastdate);
                    boolean samedates = datestr1.equals(datestr2);
                    // Same day as the latest point: the one-rep-max point keeps the larger
                    // estimate, and the day's volume is summed. Only the last point is checked, so
                    // merging needs the stored sessions of a day to sit next to each other.
                    if (samedates) {
                        if (entries.get(entrieslistsize - 1).c() < oneRM) {
                            entries.get(entrieslistsize - 1).e(oneRM);
                        }
                        float newrepsTimesWeight = entriesVolume.get(entrieslistsize - 1).c() + repsTimesWeight;
                        entriesVolume.get(entrieslistsize - 1).e(newrepsTimesWeight);
                        continue;
                    }

                    //If dates are not the same, just add in the new values.
                    entries.add(new j_2((float) todayfixedfloat, oneRM));
                    entriesVolume.add(new j_2( (float) todayfixedfloat, repsTimesWeight));
                }

            //Change to the last 24 hour
                if (entries.size() == 1) {
                    xAxisOneRMGraph.L(1, true);
                    xAxisOneRMGraph.I(24f);
                    xAxisVolumeGraph.L(1, true);
                    xAxisVolumeGraph.I(24f);
                } else {
                    xAxisOneRMGraph.I(24f);
                    xAxisVolumeGraph.I(24f);
                }

                //Y-Axis limits calculation
                int size = entries.size();
                // Starts min and max from the first point and scans both series together; the list
                // can't be empty here because the parse loop added at least one point.
                float min = entries.get(0).c();
                float max = entries.get(0).c();
                float minVolume = entriesVolume.get(0).c();
                float maxVolume = entriesVolume.get(0).c();
                for (int i = 0; i < size; i++) {
                    if (entries.get(i).c() < min) {
                        min = entries.get(i).c();
                    }
                    if (entries.get(i).c() > max) {
                        max = entries.get(i).c();
                    }
                    if (entriesVolume.get(i).c() < minVolume) {
                        minVolume = entriesVolume.get(i).c();
                    }
                    if (entriesVolume.get(i).c() > maxVolume) {
                        maxVolume = entriesVolume.get(i).c();
                    }
                }

                //Apply the y-axis limits calculation.
                if (size != 1) {
                    // With a single point, no custom lower bound is applied.
                    float minmaxdiff = max - min;
                    float minmaxdiffVolume = maxVolume - minVolume;
                    // Relative spread of the one-rep max. For min 80 and max 100, the spread is 20
                    // and the ratio 0.2, which is under 0.3, so the bound is 80 − 10 = 70.
                    float result = minmaxdiff / max;
                    if (result < 0.3) {
                        // Half the spread below the minimum, never below zero, is written to the
                        // left axis, so small changes look bigger than they would on a zero-based
                        // axis.
                        float resLeftLimit = min - (minmaxdiff * 0.5f);
                        if (resLeftLimit < 0)
                            leftAxisOneRMGraph.G = (0);
                        else
                            leftAxisOneRMGraph.G = (resLeftLimit);
                    }

                    // Same rule for the volume chart; for min 900 and max 1000 the ratio is 0.1,
                    // giving 900 − 50 = 850.
                    float resultVolume = minmaxdiffVolume / maxVolume;
                    if (resultVolume < 0.3) {
                        float resLeftLimit = minVolume - (minmaxdiffVolume * 0.5f);
                        if (resLeftLimit < 0)
                            leftAxisVolumeGraph.G = (0);
                        else
                            leftAxisVolumeGraph.G = (resLeftLimit);
                    }
                }
            }
        }
        // Runs only for pro users with stored history; otherwise the charts get no data and show
        // their no-data text.
        if (!(sharedprefrecent.equals("n/a") | sharedprefrecent.equals(""))) {
            //Change the chart entries to lines.
            l_2 oneRM_line = new l_2(entries, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
            // Each series gets its own line color (primary for the one-rep max, dark red for
            // volume) with black value text.
            oneRM_line.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
            oneRM_line.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            //For the volume chart.
            l_2 repsTimesWeight_line = new l_2(entriesVolume, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
            repsTimesWeight_line.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
            repsTimesWeight_line.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

            oneRM_line.H0(true);
            oneRM_line.Q0(true);
            repsTimesWeight_line.H0(true);
            repsTimesWeight_line.Q0(true);


            oneRM_line.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
            repsTimesWeight_line.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

            // Each chart holds just its own single series; invalidate() below redraws them with
            // the new data.
            k_2 lineData1 = new k_2(oneRM_line);
            oneRMGraph.setData(lineData1);
            oneRMGraph.setMaxVisibleValueCount(10);
            k_2 lineData = new k_2(repsTimesWeight_line);
            volumeGraph.setData(lineData);
            volumeGraph.setMaxVisibleValueCount(10);

            //Refresh the grpahs to show all the changes
            oneRMGraph.invalidate();
            volumeGraph.invalidate();
        }

        //Rest of the initial setup.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            // Each tab button shows its own layout, hides the other two and highlights itself in
            // the darker blue while the other two buttons return to light blue.
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.VISIBLE);

                infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        graphBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.VISIBLE);
                historyLayout.setVisibility(LinearLayout.GONE);
                infoLayout.setVisibility(LinearLayout.GONE);

                graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                graphsLayout.setVisibility(LinearLayout.GONE);
                historyLayout.setVisibility(LinearLayout.VISIBLE);
                infoLayout.setVisibility(LinearLayout.GONE);

                historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
            }
        });
        // Reads the same stored string again, since the chart path may have blanked its local copy
        // for free users.
        String sharedpref = helperUtils.getStringSharedPref(this.mainname, "n/a");
        if (sharedpref.equals("n/a") | sharedpref.equals("")) {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            historyTV.setText(Html.fromHtml("<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>."));
        } else {
            historyTV.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
            // The records are reversed so the newest session comes first in the history text.
            String[] split = sharedpref.split(";");
            String[] reversed = new String[split.length];
            for (int i = 0; i < split.length; i++) reversed[i] = split[(split.length - 1 - i)];
            int counterlimit = 0;
            // The newest record's time seeds the first date heading; later records start a new
            // heading whenever their readable date-time differs from the one before.
            String olddatetime = reversed[0].split(":")[0];
            String finalstring = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(olddatetime)) + "</u></b></big><br /><br />";
            ArrayList<String> tempstringlist = new ArrayList<>();
            for (String aReversed : reversed) {
                // Only the first 120 records after reversal, which are the newest ones, are shown;
                // the rest are skipped and noted at the end.
                if (counterlimit < 120) {
                    String[] newsplit = aReversed.split(":");
                    String weightUnit = "";
                    // Unit label per record: "kg" or "lb" from that session's overall record, else
                    // the current app unit.
                    OverallDataWFloat overallDataWFloat = MainWorkouts.overAllWFloat.get(newsplit[0]);
                    if (overallDataWFloat != null) {
                        if (overallDataWFloat.getMetric())
                            weightUnit = "kg";
                        else
                            weightUnit = "lb";
                    } else {
                        weightUnit = helperUtils.getWeightUnit();
                    }

                    String currentdatetime = helperUtils.formatDateTimeReadable(Long.valueOf(newsplit[0]));
                    // When the readable time changes, the finished group is flushed before the new
                    // heading. The group was collected newest-first, so reading it backwards
                    // numbers the sets oldest-first: with three sets, Set 1 is taken from index 2.
                    if (!helperUtils.formatDateTimeReadable(Long.valueOf(olddatetime)).equals(currentdatetime)) {
                        //Add in temp string, and notice that it's reversed.   \n < temp string("Set 1 20000;Set 2:10000);
                        for (int i = 0; i < tempstringlist.size(); i++) {
                            // From Set 10 on, the tab1 spacer string is used instead of tab2,
                            // since these set numbers have two digits.
                            if (i >= 9) {
                                finalstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + tempstringlist.get(tempstringlist.size() - 1 - i);
                            } else {
                                finalstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + tempstringlist.get(tempstringlist.size() - 1 - i);
                            }
                        }
                        // Cleared after each flush so the next date's sets start again at Set 1.
                        tempstringlist.clear();

                        finalstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + currentdatetime + "</u></b></big><br /><br />";
                    }
                    // Each set line shows reps, then the weight rounded through round3toString,
                    // then the unit.
                    tempstringlist.add("<big>" + newsplit[1] + "</big> x <big>" + helperUtils.round3toString(Double.valueOf(newsplit[2])) + "</big> <small>" + weightUnit + "</small><br />");
                    olddatetime = newsplit[0];
                    counterlimit += 1;
                }
            }
            // Flushes the last group, which the loop never reaches because no later date change
            // comes after it.
            for (int i = 0; i < tempstringlist.size(); i++) {
                if (i >= 9) {
                    finalstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab1) + tempstringlist.get(tempstringlist.size() - 1 - i);
                } else {
                    finalstring += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i + 1) + getString(R.string.tab2) + tempstringlist.get(tempstringlist.size() - 1 - i);
                }
            }
            tempstringlist.clear();
            // The note is added only when records were actually cut by the 120 limit.
            if (reversed.length > 120) {
                finalstring += "<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last 120 results)<br />";
            }
            historyTV.setText(Html.fromHtml(finalstring));
        }


        //Bottom Half (Setup's details)
        ImageView backarrowiv = findViewById(R.id.backArrowIV);
        backarrowiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GifTextView backgroundgif = findViewById(R.id.droidonroidsgif);
        // The same GIF resource is used here and in the dialog's exercise image.
        backgroundgif.setBackgroundResource(droidonroidsgif);
        ImageView diffiiconiv = findViewById(R.id.diffiicon);
        TextView insdetailstv = findViewById(R.id.insdetails);
        TextView adddetailstv = findViewById(R.id.adddetails);
        TextView mainnametv = findViewById(R.id.mainname);
        mainnametv.setText(mainname);
        TextView primusclestv = findViewById(R.id.primuscles);
        primusclestv.setText(primuscles);
        TextView secusclestv = findViewById(R.id.secmuscles);
        secusclestv.setText(secmuscles);

        ImageView relexone = findViewById(R.id.relbutone);
        // Each related exercise shows its own thumbnail and label and opens its own detail screen.
        relexone.setBackgroundResource(R.drawable.sublatsvbarpulldowns);
        relexone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wovbarpulldown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP); //Makes sure there's only ever one.
                startActivity(intent);
            }
        });
        TextView relextv = findViewById(R.id.reltextone);
        relextv.setText("V-Bar Pulldown");

        ImageView relextwo = findViewById(R.id.relbuttwo);
        relextwo.setBackgroundResource(R.drawable.sublatswidegriplatpulldown);
        relextwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), wowidegriplatpulldown.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP); //Makes sure there's only ever one.
                startActivity(intent);
            }
        });
        TextView relextwotv = findViewById(R.id.reltexttwo);
        relextwotv.setText("Wide Grip Lap Pulldown");

        insdetailstv.setText(insdetails);
        adddetailstv.setText(adddetails);
        diffiiconiv.setImageResource(diffiicon);



        //Setup the part one and two
        context = this;
        ImageView addtowobtn = findViewById(R.id.addtowobtn);
        addtowobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's context, which the dialog uses for its messages and
                // for saving the workouts file.
                showAddExerciseToWorkoutDialog(v.getContext());
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, not only on create, so returning to this screen puts the menu
        // state and menu back.
        helperUtils.menuState = 2; //Reset state.
        helperUtils.setupMainMenu(this);

        // Only free users get an ad placed in adViewParentLayout.
        if (!helperUtils.isPro) {
            LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
            ((ApplicationOnCreateCode) getApplication()).placeAd(adViewParentLayout);
        }
    }
}
