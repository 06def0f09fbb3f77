/*
 * Shows the user's logged workouts as a list, lets them open one entry's stats in a dialog, and
 * exports all entries to a text file. The list is the static workoutsList, filled from the keys of
 * MainWorkouts.overAll and MainWorkouts.overAllWFloat. A key found in overAll is read from that
 * map and any other key from overAllWFloat. onCreate starts loadDataForActivity, which builds the
 * list and adapter off the UI thread and then wires the item and export listeners. Export goes
 * through the system create-document picker, whose result arrives in onActivityResult, and after a
 * pause onPostResume rebuilds the keys and refreshes the same adapter.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import static me.elravia.health.elravia.helperUtils.*;

public class MyWorkoutLogs extends AppCompatActivity {
    /**
     * Created in loadDataForActivity around workoutsList itself, so changing that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public static myworkoutsloglistadapter mwl;
    /**
     * Request code passed to startActivityForResult for the export picker and matched again in
     * onActivityResult.
     */
    private static final int CREATE_FILE = 43;
    /**
     * Each key is parsed with Long.valueOf and formatted as a date-time, so every entry must be a
     * numeric string.
     */
    public static ArrayList<String> workoutsList = new ArrayList<>();
    private Activity ctx;
    private TextView workoutlognote;
    private Button exportWorkoutLogs;
    private ListView myworkoutslist;
    private TextView headingTV;
    private ImageView loading;
    Boolean fromPaused=false;

    //fromPaused makes sure the list is only reloaded when we come back to this screen after it was paused



    private void showselectedWorkoutHistory(int position) {
        // The clicked position indexes workoutsList directly, because the adapter shows that same
        // list in the same order.
        String name = workoutsList.get(position);
        final TextView message = new TextView(this);
        String msg = "";
        // An entry in overAll wins; the else branch assumes the key is then present in
        // overAllWFloat.
        if (MainWorkouts.overAll.get(name) != null) {
            // Rest is derived as session minus active, e.g. session 3000 and active 2000 give 1000
            // for fotmatTimeReadable. The unit comes from the current getWeightUnit() setting, not
            // from the entry.
            msg = "\n" + formatDateTimeReadableFull(Long.valueOf(name)) + "\n\nTotal duration: " + fotmatTimeReadableLonger(MainWorkouts.overAll.get(name).getSession())
                    + "\nActive: " + fotmatTimeReadable(MainWorkouts.overAll.get(name).getActual())
                    + "\nRest: " + fotmatTimeReadable(MainWorkouts.overAll.get(name).getSession() - MainWorkouts.overAll.get(name).getActual())
                    + "\nExercises completed: " + MainWorkouts.overAll.get(name).getExercisesCompleted()
                    + "\nSets completed: " + MainWorkouts.overAll.get(name).getSetsCompleted()
                    + "\nWeight lifted: " + MainWorkouts.overAll.get(name).getWeightLifted() +" "+getWeightUnit() +"\n";


        } else {
            String unit = "lb";
            // Entries in overAllWFloat carry their own metric flag, so each one shows the unit it
            // was logged in.
            if (MainWorkouts.overAllWFloat.get(name).getMetric()) {
                unit = "kg";
            }
            String cal = "n/a";
            // Calories appear only when calLost holds the same key; otherwise the text reads
            // "n/a".
            if (MainWorkouts.calLost.get(name) != null) {
                cal = String.valueOf(MainWorkouts.calLost.get(name).getCallost());
            }

            msg = "\n" + formatDateTimeReadableFull(Long.valueOf(name)) + "\n\nTotal duration: " + fotmatTimeReadableLonger(MainWorkouts.overAllWFloat.get(name).getSession())
                    + "\nActive: " + fotmatTimeReadable(MainWorkouts.overAllWFloat.get(name).getActual())
                    + "\nRest: " + fotmatTimeReadable(MainWorkouts.overAllWFloat.get(name).getSession() - MainWorkouts.overAllWFloat.get(name).getActual())
                    + "\nExercises completed: " + MainWorkouts.overAllWFloat.get(name).getExercisesCompleted()
                    + "\nSets completed: " + MainWorkouts.overAllWFloat.get(name).getSetsCompleted()
                    + "\nWeight lifted: " + round2toString(MainWorkouts.overAllWFloat.get(name).getWeightLifted()) + " " + unit
                    + "\nCalories lost: " + cal  + "\n";


        }

        message.setText(new SpannableString(msg));
        // LinkMovementMethod makes any links in the text clickable inside the dialog.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setPadding(50, 50, 50, 50);


        AlertDialog alert = new AlertDialog.Builder(this).create();

        // The title uses the same map choice as the message, and ".custom" is cut out of the name,
        // e.g. "Legs.custom" becomes "Legs".
        if (MainWorkouts.overAll.get(name) != null) {
            alert.setTitle(MainWorkouts.overAll.get(name).getName().replace(".custom", ""));
        } else {
            alert.setTitle(MainWorkouts.overAllWFloat.get(name).getName().replace(".custom", ""));
        }

        // neutral button
        alert.setButton(DialogInterface.BUTTON_NEUTRAL, "Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setView(message);
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Only a confirmed result from the export picker that carries a target document is
        // handled; a cancelled picker does nothing.
        if (requestCode == CREATE_FILE && resultCode == Activity.RESULT_OK && resultData != null) {
            Uri uri = resultData.getData();

            try {
                // Mode "w" opens the chosen document for writing through its content provider.
                ParcelFileDescriptor pfd = ctx.getContentResolver().openFileDescriptor(uri, "w");

                FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                String user = "";
                String unit = "lb";
                // Entries are written in workoutsList order, the same order as on screen, and each
                // block ends with a blank line.
                for (int i = 0; i < workoutsList.size(); i++) {
                    String name = workoutsList.get(i);
                    if (MainWorkouts.overAll.get(name) != null) {
                        user = user + "Completed: " + formatDateTimeReadableFull(Long.valueOf(name)) + "\nWorkout: " + MainWorkouts.overAll.get(name).getName().replace(".custom", "") + "\nTotal duration: " + fotmatTimeReadableLonger(MainWorkouts.overAll.get(name).getSession())
                                + "\nActive: " + fotmatTimeReadable(MainWorkouts.overAll.get(name).getActual())
                                + "\nRest: " + fotmatTimeReadable(MainWorkouts.overAll.get(name).getSession() - MainWorkouts.overAll.get(name).getActual())
                                + "\nExercises completed: " + MainWorkouts.overAll.get(name).getExercisesCompleted()
                                + "\nSets completed: " + MainWorkouts.overAll.get(name).getSetsCompleted()
                                + "\nWeight lifted: " + MainWorkouts.overAll.get(name).getWeightLifted() + " " + getWeightUnit() +"\n\n";
                    } else {
                        // The unit is set again for every float entry so the value from the
                        // previous entry never carries over.
                        if (MainWorkouts.overAllWFloat.get(name).getMetric()) {
                            unit = "kg";
                        } else {
                            unit = "lb";
                        }
                        String cal = "n/a";
                        if(MainWorkouts.calLost.get(name)!=null){
                            cal = String.valueOf(MainWorkouts.calLost.get(name).getCallost());
                        }

                        user = user + "Completed: " + formatDateTimeReadableFull(Long.valueOf(name)) + "\nWorkout: " + MainWorkouts.overAllWFloat.get(name).getName().replace(".custom", "") + "\nTotal duration: " + fotmatTimeReadableLonger(MainWorkouts.overAllWFloat.get(name).getSession())
                                + "\nActive: " + fotmatTimeReadable(MainWorkouts.overAllWFloat.get(name).getActual())
                                + "\nRest: " + fotmatTimeReadable(MainWorkouts.overAllWFloat.get(name).getSession() - MainWorkouts.overAllWFloat.get(name).getActual())
                                + "\nExercises completed: " + MainWorkouts.overAllWFloat.get(name).getExercisesCompleted()
                                + "\nSets completed: " + MainWorkouts.overAllWFloat.get(name).getSetsCompleted()
                                + "\nWeight lifted: " + round2toString(MainWorkouts.overAllWFloat.get(name).getWeightLifted()) + " " + unit
                                + "\nCalories lost: " + cal + "\n\n";
                    }


                }
                // The whole text is built in memory and written in one call; getBytes() encodes it
                // with the platform default charset.
                fileOutputStream.write(user.getBytes());


                // Let the document provider know you're done by closing the stream.
                fileOutputStream.close();

                // The descriptor is closed after the stream that was built on it.
                pfd.close();
                showCustomMessage(getApplicationContext(), "Success: Exported workout history!");

            } catch (FileNotFoundException e) {
                showCustomMessage(getApplicationContext(), "Error: file not found!");
                e.printStackTrace();
            } catch (IOException e) {
                showCustomMessage(getApplicationContext(), "Error: Something went wrong!");
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // These flags clear the current task, so MainMenu becomes its root and this screen cannot
        // be reached again with back.
        final Intent menuScreen = new Intent(ctx, MainMenu.class);
        menuScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(menuScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layouts must define every view id looked up below, or findViewById returns null.
        if (isPro) {
            setContentView(R.layout.myworkoutlogspro);
        } else {
            setContentView(R.layout.myworkoutlogsfree);
        }
        ctx = this;
        myworkoutslist = findViewById(R.id.myworkoutslist);
        workoutlognote = findViewById(R.id.workoutlognote);
        exportWorkoutLogs= findViewById(R.id.exportWorkoutLogs);
        loading = findViewById(R.id.loading);
        headingTV= findViewById(R.id.headingTV);
        loadDataForActivity LoadTheDataForActivity = new loadDataForActivity();
        // THREAD_POOL_EXECUTOR lets the load run alongside other AsyncTasks instead of queueing on
        // the default serial executor.
        LoadTheDataForActivity.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Tells the next onPostResume that the screen is returning and the list should be rebuilt.
        fromPaused=true;

    }


    @Override
    protected void onPostResume() {
        if (fromPaused){
            // The keys are gathered and sorted off the UI thread, and the list update, adapter
            // refresh and note visibility are posted back to it.
            Runnable sorted = new Runnable() {
                public void run() {
                    // The keys go into a separate list so the adapter's backing list is only
                    // changed on the UI thread.
                    final ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(MainWorkouts.overAll.keySet());
                    keys.addAll(MainWorkouts.overAllWFloat.keySet());
                    // This is descending string order; for digit keys of equal length it matches
                    // numeric order, e.g. "1700000000000" sorts before "1600000000000".
                    Collections.sort(keys, Collections.reverseOrder());
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // If the first load has not attached the adapter yet, the refresh is
                            // skipped, since loadDataForActivity fills the list itself.
                            if (myworkoutslist.getAdapter() == null) {
                                return;
                            }
                            workoutsList.clear();
                            workoutsList.addAll(keys);
                            mwl.notifyDataSetChanged();
                            if (workoutsList.isEmpty()) {
                                workoutlognote.setVisibility(ListView.VISIBLE);
                            } else {
                                workoutlognote.setVisibility(ListView.INVISIBLE);
                            }

                        }
                    });

                }
            };

            // AsyncTask.execute runs the Runnable on AsyncTask's default serial executor.
            AsyncTask.execute(sorted);

        }

        menuState = 4;
        setupMainMenu(this);



        super.onPostResume();
    }
    private class loadDataForActivity extends AsyncTask<Void, Void, Void> {
        /**
         * The content views are hidden and the loading image shown until onPostExecute swaps them
         * back.
         */
        protected void onPreExecute() {
            myworkoutslist.setVisibility(ListView.INVISIBLE);
            workoutlognote.setVisibility(ListView.INVISIBLE);
            exportWorkoutLogs.setVisibility(Button.INVISIBLE);
            headingTV.setVisibility(Button.INVISIBLE);
            loading.setVisibility(Button.VISIBLE);
        }

        protected Void doInBackground(Void... params) {
            // The static list outlives this activity, so it is cleared first to stop keys being
            // added twice when the screen is created again.
            workoutsList.clear();
            workoutsList.addAll(MainWorkouts.overAll.keySet());
            workoutsList.addAll(MainWorkouts.overAllWFloat.keySet());
            Collections.sort(workoutsList, Collections.reverseOrder());

            //adapter for the workout listview
            mwl = new myworkoutsloglistadapter(ctx, R.layout.myworkoutsloglistadapter, workoutsList);
            return null;
        }

        protected void onPostExecute(Void result) {
            myworkoutslist.setVisibility(ListView.VISIBLE);
            // The note is shown here first and then set again by the empty check below.
            workoutlognote.setVisibility(ListView.VISIBLE);
            exportWorkoutLogs.setVisibility(Button.VISIBLE);
            headingTV.setVisibility(Button.VISIBLE);
            loading.setVisibility(Button.INVISIBLE);
            myworkoutslist.setAdapter(mwl);

            myworkoutslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    showselectedWorkoutHistory(position);

                }
            });

            // The note is visible only when there are no logs, e.g. when both maps are empty.
            if (workoutsList.isEmpty()) {
                workoutlognote.setVisibility(ListView.VISIBLE);
            } else {
                workoutlognote.setVisibility(ListView.INVISIBLE);
            }

            exportWorkoutLogs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list stops the export before the picker opens, so no empty file is
                    // created.
                    if(workoutsList.isEmpty()){
                        showGeneralDialog(v.getContext(),"No workouts logs.", "You have no workout logs to export!");
                        return;
                    }
                    if(isPro){
                        // ACTION_CREATE_DOCUMENT lets the user choose where the file goes; the
                        // title is only the suggested file name.
                        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TITLE, "Workout History");

                        startActivityForResult(intent, CREATE_FILE);
                    } else{
                        showGeneralUpgradeDialog(v.getContext(), "Available in pro.", "Upgrade to pro to export workout logs to a file.");
                    }

                }
            });
        }
    }
}
