/*
 * Shows one exercise's detail screen: the instructions and muscle lists, two line charts built
 * from the exercise's stored set history, a text history grouped by day, links to two related
 * exercises, and a dialog that adds this exercise to a custom workout. onCreate does the setup in
 * order. It picks a layout by the pro flag and styles both charts. It then parses the
 * shared-preference history string once for the charts and again for the text view, and wires the
 * tab buttons and other views. The dialog reads and writes MainWorkouts.workoutsMap, a static map
 * of workouts, and saves it to file after an add. The context field is assigned near the end of
 * onCreate, before the button that opens the dialog gets its listener.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

//group - quads
//main - barbell walking lunges
public class wobarbellwalkinglunge extends androidx.appcompat.app.AppCompatActivity
{
	/**
	 * Set to this activity in onCreate and passed to the two list adapters the dialog builds. The
	 * dialog can only open after that assignment, because its button is wired later in onCreate.
	 */
	private Activity context;
	/**
	 * Rebuilt each time a workout is picked in the dialog. The add-set handler calls
	 * notifyDataSetChanged on it, and that handler is only reachable once a pick has swapped in
	 * the set editor.
	 */
	private EditExerciseListAdapter editExerciseListAdapter;
	/**
	 * Key into MainWorkouts.workoutsMap for the workout picked in the dialog. It is kept as a
	 * field so the save handler, which runs later, finds the same workout.
	 */
	private String woname;
	/**
	 * Used as the displayed title, as the name stored in the workout, and as the value searched
	 * for in helperUtils.maintitle. The shared-preference key in onCreate is a separate literal
	 * with the same text.
	 */
	private final String mainname = "Barbell Walking Lunge";
    private final String primuscles = "Quads, Glutes";
    private final String secmuscles = "Hamstrings, Calves, Hip Flexor";
    private final String insdetails = "1. Position your feet at shoulder width apart and the barbell across your upper back.\n\n2. Step forward with one leg and drop your hips by flexing your knee. Move in a downward motion until your back knee almost touches the ground. Maintain your posture. Your front knee must remain slightly in front of your front knee.\n\n3. Push up through your front heel and extend both knees to raise yourself up again.\n\n4. Repeat the opposite motion by leading with your other leg.";
    private final String adddetails = "Begin with low weight to perfect the form.\n\nMaintain your posture and keep your spine straight.";
    /**
     * Resource ids shown on the info tab by onCreate. The dialog sets the same GIF by its own
     * literal id rather than through this field.
     */
    private final int diffiicon = R.drawable.mediumdif;
    private final int droidonroidsgif = R.drawable.subquadbarbellwalkinglungegif;

    //create func to show add exercise to workout dialog
    private void showAddExerciseToWorkoutDialog(final Context ctx)
	{
        // Inflates both layouts up front: the first lists custom workouts and the second edits
        // sets for the picked workout. Picking a workout replaces the content of the same Dialog
        // with the second view instead of opening another dialog, so close and cancel both just
        // dismiss it.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View subView = inflater.inflate(R.layout.exercisetoworkoutpartone, null);

        final Dialog dialog = new Dialog(ctx);
        // The no-title feature has to be requested before setContentView, which is why this call
        // comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(subView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //populate my custom workouts
        final ArrayList<String> mycworkoutlist = new ArrayList<String>();
        // A workout counts as custom only when its difficulty string equals "Custom". Keys are
        // kept as they are, including any ".custom" suffix, because they are used later as
        // workoutsMap keys.
        for (String nname: MainWorkouts.workoutsMap.keySet()){
            if (MainWorkouts.workoutsMap.get(nname).getDifficulty().equals("Custom")){
                mycworkoutlist.add(nname);
            }
        }

        final Button closeBtn = (Button) subView.findViewById(R.id.closeBtn);
        final TextView exerciseToWoHelperTv = (TextView) subView.findViewById(R.id.exerciseToWoHelperTv);
        final ListView exercisetowolistv = (ListView) subView.findViewById(R.id.exercisetowolistv);

        View subView2 = inflater.inflate(R.layout.exercisetoworkoutparttwo, null);
        TextView editExerciseWeightDisplayTv =  (TextView) subView2.findViewById(R.id.editExerciseWeightDisplayTv);
        // The weight column label carries the current unit in parentheses.
        editExerciseWeightDisplayTv.setText("Weight " + helperUtils.getWeightUnitWithParenthesis());

        // Three parallel lists with one entry per set: a "#" marker, reps and weight. They start
        // with one empty set ("#", 0, 0f) so the editor opens with a row. The adapter and the save
        // handler both work on these same list objects.
        final ArrayList<String> files = new ArrayList<>();
        final ArrayList<Integer> filesbb = new ArrayList<>();
        final ArrayList<Float> filesbbb = new ArrayList<>();
        files.add("#");
        filesbb.add(0);
        filesbbb.add(0f);

        final TextView workoutnametextview = (TextView) subView2.findViewById(R.id.workoutnametextview);
        GifTextView exerciseIV =  (GifTextView) subView2.findViewById(R.id.exerciseIV);
        final TextView exerciseNametv =  (TextView) subView2.findViewById(R.id.exerciseNametv);
        final ListView exercisetowoListView =  (ListView) subView2.findViewById(R.id.exercisetowoListView);

        final Button cancelEditAddExerciseBtn = (Button) subView2.findViewById(R.id.cancelEditAddExerciseBtn);
        final Button editAddSetBtn = (Button) subView2.findViewById(R.id.editAddSetBtn);
        final Button saveEditExerciseBtn = (Button) subView2.findViewById(R.id.saveEditExerciseBtn);
        final CheckBox supersetcheckbox = (CheckBox) subView2.findViewById((R.id.supersetcheckbox));
        final EditText supersetEditText = (EditText) subView2.findViewById((R.id.supersetEditText));

        //define click actions for my custom workouts
        exercisetowolistv.setAdapter(new exercisetoworkoutlistadapter(context, R.layout.exercisetoworkoutlistlayout, mycworkoutlist));

        // The helper text is shown only when there is no custom workout to pick.
        if (mycworkoutlist.isEmpty()){
            exerciseToWoHelperTv.setVisibility(View.VISIBLE);
        }else{
            exerciseToWoHelperTv.setVisibility(View.INVISIBLE);
        }
        exercisetowolistv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override //click workout name
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
            {
                // Stored before the limit check, so the field names the last clicked workout even
                // when that click is refused. The save handler cannot run after a refusal, because
                // the editor view is never shown.
                woname = mycworkoutlist.get(position);

                //check workout doesn't exceed max of 12
                if (!(helperUtils.isPro) && (MainWorkouts.workoutsMap.get(woname).getTotalExercisesForWorkout() >= 12)){
                    //user not pro and my workout has reached 12 exercises - limit reached, show upgrade dialog
                    helperUtils.showGeneralUpgradeDialog(v.getContext(),"Upgrade To Pro.","Limit of 12 exercises per custom workout, delete some exercises or upgrade to PRO.\n");
                    // Example: a non-pro user picking a workout that already has 12 exercises gets
                    // the upgrade dialog. The event is logged with the limit, and the method
                    // returns so the dialog keeps showing the workout list.
                    ApplicationOnCreateCode.logFireBaseAddExerciseLimitReached(woname, 12);

                    return;
                }

                // Strips ".custom" for display only; woname keeps the full key.
                workoutnametextview.setText((mycworkoutlist.get(position)).replace(".custom",""));
                exerciseIV.setBackgroundResource(R.drawable.subquadbarbellwalkinglungegif);
                exerciseNametv.setText(mainname);

                //arraylist for my edit workout list
                editExerciseListAdapter = new EditExerciseListAdapter(context, R.layout.editexerciselistadapter, mycworkoutlist.get(position), files, filesbb, filesbbb);
                // The adapter is given the same files, filesbb and filesbbb lists, so any edits it
                // makes are what the save handler later reads.
                exercisetowoListView.setAdapter(editExerciseListAdapter);

                // Swaps the dialog to the set editor; the save, add-set, superset and cancel
                // controls are only usable from here on.
                dialog.setContentView(subView2);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                dialog.dismiss();
            }
        });

        saveEditExerciseBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                // This guard keeps substring from getting a negative end. A non-empty list yields
                // at least one trailing semicolon to chop, assuming the three lists keep the same
                // length.
                if (files.size() != 0){
                    //sets, list: files
                    //reps, list: filesbb
                    //weight, list: filesbbb
                    String reps = "";
                    // Joins reps with semicolons; for example, filesbb [10, 8] builds "10;8;" and
                    // the substring below turns it into "10;8".
                    for (int i = 0; i < filesbb.size(); i++){
                        reps += filesbb.get(i) + ";" ;
                    }
                    String reps2 = reps.substring(0, reps.length() - 1);  //chop last char off string

                    String weight = "";
                    // The same join for weights; Float's string form gives "20.0;22.5" for [20.0,
                    // 22.5].
                    for (int i = 0; i < filesbbb.size(); i++){
                        weight += filesbbb.get(i) + ";" ;
                    }
                    String weight2 = weight.substring(0, weight.length() - 1);  //chop last char off string

                    // Stays null unless the superset box is checked, and unchecking the box also
                    // empties the text.
                    String supersetText = null;
                    if (supersetcheckbox.isChecked()){
                        supersetText = supersetEditText.getText().toString();
                    }

                    // Finds this exercise's index in helperUtils.maintitle to pick the matching
                    // entries of imgid and exerciseClass. If no title matches, pos stays 0 and the
                    // first entries are used.
                    int pos=0;
                    for (int i = 0; i < helperUtils.maintitle.length; i++){
                        if (helperUtils.maintitle[i].equals(mainname)){
                            pos = i;
                            break;
                        }
                    }

                    //add to workout
                    MainWorkouts.workoutsMap.get(woname).addExerciseAndDataToWorkout(mainname, files.size(), reps2, weight2, helperUtils.imgid[pos], helperUtils.exerciseClass[pos], null, null, supersetText);

                    // The MainWorkouts list adapter is refreshed only if it exists. The whole
                    // workouts map is then written to file so the added exercise persists.
                    if (MainWorkouts.mcwl != null) {MainWorkouts.mcwl.notifyDataSetChanged();}

                    helperUtils.saveWorkoutsMapToFile(ctx);  //save workout to file

					//firebase logging
                    ApplicationOnCreateCode.logFireBaseAddExercise(woname,mainname,files.size(),reps2,weight2,supersetText);

                    dialog.dismiss();  //dismiss add exercise dialog
                    helperUtils.showCustomMessage(ctx, "Added To Workout!");  //show confirmation message
                } else {
                    helperUtils.showCustomMessage(ctx, "There are no sets in the exercise!");
                }
            }
        });

        //click add set button in exercise dialog e.g. sets & weight
        editAddSetBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Appends an empty set to all three lists together, keeping their indexes aligned
                // for the join in the save handler.
                files.add("#");
                filesbb.add(0);
                filesbbb.add(0f);
                editExerciseListAdapter.notifyDataSetChanged();  //update list adapter

                //try and close keyboard
                try{
                    // Hides a soft keyboard that a reps or weight field may have opened. Any
                    // exception is swallowed, because the set has already been added by then.
                    InputMethodManager inputManager = (InputMethodManager) (v.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE); 
                    inputManager.hideSoftInputFromWindow((null == v) ? null : v.getWindowToken(), 0); 
                }catch(Exception e){}
            }
        });

        //supersetcheckbox in exercise dialog
        supersetcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box shows and focuses the text field; unchecking hides it and
                // clears it, so old text is not saved as a superset.
                if (isChecked){
                    supersetEditText.setVisibility(View.VISIBLE);  //show supersetedittext
                    supersetEditText.requestFocus();  //focus cursor on edit text
                }else{
                    supersetEditText.setVisibility(View.INVISIBLE); //hide
                    supersetEditText.setText("");
                }
            }
        });

        cancelEditAddExerciseBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                dialog.dismiss();
            }
        });

    }

	//main
	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
	    super.onCreate(savedInstanceState);

		 //set bottom tab layout
		 if (helperUtils.isPro){
			 // The code below looks up the same view ids whichever layout is chosen; upgrade1 and
			 // upgrade2 are looked up only in the free case.
			 setContentView(R.layout.wogrouppro);
		 }else{
			 setContentView(R.layout.wogroupfree);
		 }

		 //undeclared dec xml elements
		 TextView mdetailtxt;
		 final ImageView rb1;
		 final ImageView rb2;
		 TextView rb1txt;
		 TextView rb2txt;

		 final Button infoBtn = (Button) findViewById(R.id.infoBtn);
		 final Button graphBtn = (Button) findViewById(R.id.graphBtn);
		 final Button historyBtn = (Button) findViewById(R.id.historyBtn);

		 final LinearLayout graphsLayout = (LinearLayout) findViewById(R.id.graphsLayout);
		 final LinearLayout historyLayout = (LinearLayout) findViewById(R.id.historyLayout);
		 final LinearLayout infoLayout = (LinearLayout) findViewById(R.id.infoLayout);

		 LineChart ormmesc;
	     LineChart volmesc;

		 final TextView historytv = (TextView) findViewById(R.id.historyTV);

		 ormmesc = (LineChart) findViewById(R.id.oneRMGraph);
	     volmesc = (LineChart) findViewById(R.id.volumeGraph);

	     // Both charts get the same setup. Their x values are hours since the epoch, and each one
	     // has a formatter that turns a value back into a local "dd MMM" label.
	     ormmesc.setTouchEnabled(true);
	     ormmesc.getDescription().g(false);
	     ormmesc.setNoDataText("Not enough data - complete some more workouts.");
	     ormmesc.setNoDataTextColor(Color.RED);
	     ormmesc.setHighlightPerDragEnabled(true);

	     //get xaxis object and customise
	     h_2 xAxis = ormmesc.getXAxis();
	     xAxis.N(3f);
	     xAxis.M(3f);
	     xAxis.S(h_2.a_2.BOTTOM);
	     xAxis.i(10f);
	     xAxis.G(true);
	     xAxis.H(false);
	     xAxis.h(Color.rgb(155, 92, 156));
	     xAxis.F(true);
	     xAxis.O(new o1.d_2(){  //format date
	         @Override
	         public String getFormattedValue(float valuee, m1.a_2 axis) {
	             SimpleDateFormat mformat = new SimpleDateFormat("dd MMM");
	             mformat.setTimeZone(TimeZone.getDefault());
	             // valuee is an hour count; toMillis scales it by 3,600,000 to epoch millis for
	             // Date, and the float-to-long cast drops any fraction of an hour.
	             valuee = TimeUnit.HOURS.toMillis((long) valuee);
	             return mformat.format(new Date((long) valuee));
	         }
	     });
	     
	     // get y axis and disable one
	     i_2 leftYAxis = ormmesc.getAxisLeft();
	     leftYAxis.e0(i_2.b_2.OUTSIDE_CHART);
	     leftYAxis.H(true);
	     leftYAxis.J(true);
	     leftYAxis.E(0f);
	     leftYAxis.j(0f);
	     leftYAxis.h(Color.rgb(155, 92, 116));
	     ormmesc.getAxisRight().g(false);

		 volmesc.setTouchEnabled(true);
		 volmesc.getDescription().g(false);
		 volmesc.setNoDataText("Not enough data - complete some more workouts.");
		 volmesc.setNoDataTextColor(Color.RED);
		 volmesc.setHighlightPerDragEnabled(true);

		 //get xaxis object and customise
		 h_2 volxAxis = volmesc.getXAxis();
		 volxAxis.N(3f);
		 volxAxis.M(3f);
		 volxAxis.S(h_2.a_2.BOTTOM);
		 volxAxis.i(10f);
		 volxAxis.G(true);
		 volxAxis.H(false);
		 volxAxis.h(Color.rgb(155, 92, 156));
		 volxAxis.F(true);
		 volxAxis.O(new o1.d_2(){  //format date
			 @Override
			 public String getFormattedValue(float valuee, m1.a_2 axis) {
				 SimpleDateFormat mformat = new SimpleDateFormat("dd MMM");
				 mformat.setTimeZone(TimeZone.getDefault());
				 valuee = TimeUnit.HOURS.toMillis((long) valuee);
				 return mformat.format(new Date((long) valuee));
			 }
		 });

		 // get y axis and disable one
		 i_2 volrightYAxis = volmesc.getAxisLeft();
		 volrightYAxis.e0(i_2.b_2.OUTSIDE_CHART);
		 volrightYAxis.H(true);
		 volrightYAxis.J(true);
		 volrightYAxis.E(0f);
		 volrightYAxis.j(0f);
		 volrightYAxis.h(Color.rgb(155, 92, 116));
		 volmesc.getAxisRight().g(false);

		 // Points for the one-rep-max chart (y1) and the volume chart (y2). They are built in
		 // step, so the same index refers to the same day in both lists.
		 ArrayList<j_2> y1 = new ArrayList<>();
		 ArrayList<j_2> y2 = new ArrayList<>();
         // This key and the literal used for the text history further down are the same string, so
         // both read the same preference.
         final String barbellBac = "Barbell Walking Lunge";  //name of exercise used when retrieving arrays

         // Entries are separated by semicolons and each entry is epochMillis:reps:weight, for
         // example "…:10:60.0". "n/a" means nothing is stored.
         String sp = helperUtils.getStringSharedPref(barbellBac,"n/a");
         // For free users the charts are hidden and sp is blanked, so the parsing below is
         // skipped. The text history reads the preference again on its own, so free users still
         // get it.
         if (!helperUtils.isPro){
			 final Button upgrade1 = findViewById(R.id.upgrade1);
			 final Button upgrade2 = findViewById(R.id.upgrade2);

			 upgrade1.setOnClickListener(new View.OnClickListener()
			 {
				public void onClick(View view)
				{
					// Both upgrade buttons open BuyPro with the same flags.
					Intent lIntent = new Intent(view.getContext(), BuyPro.class);
					lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(lIntent);
				}
			 });

             upgrade2.setOnClickListener(new View.OnClickListener()
             {
				public void onClick(View view)
				{
					Intent lIntent = new Intent(view.getContext(), BuyPro.class);
					lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
					Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(lIntent);
				}
			 });

             //user not pro, don't display graphs or history text - show upgrade button
             volmesc.setVisibility(View.INVISIBLE);
             ormmesc.setVisibility(View.INVISIBLE);

			 sp = "";  //make sp empty

         }

		 boolean nodata = false;

		 // A missing history gives "n/a" and a blanked one gives ""; either means there are no
		 // points to plot.
		 if ((sp.equals("n/a") | sp.equals(""))){
			 nodata = true;
		 }

		 if (nodata == false){

			 // Entries are read in stored order. The same-day merge below compares only with the
			 // last point, so it relies on entries from one day being next to each other.
			 String [] splitdata = sp.split(";");
			 for(String entry : splitdata){
				 String[]previousvalues = entry.split(":");

				 Long epochh = Long.valueOf(previousvalues[0]);
				 // Each entry needs at least three colon-separated numeric parts for these
				 // conversions.
				 int reps = Integer.valueOf(previousvalues[1]);
				 Float weightt = Float.valueOf(previousvalues[2]);

				 //check if metric or imperial & convert to metric for manipulation
				 OverallDataWFloat subdata = MainWorkouts.overAllWFloat.get(previousvalues[0]);

				 boolean sessionMetricOrImperial;
				 if (subdata != null) {
				 	sessionMetricOrImperial = subdata.getMetric();
				 }
				 else {
                     sessionMetricOrImperial = helperUtils.isMetric;
				 }

				 // Imperial weights are divided by helperUtils.metricConversion so the max is
				 // worked out in one unit. Both values are multiplied back below when the current
				 // setting is imperial.
				 if (!sessionMetricOrImperial) {
					 //imperail weight - convert to metric format for maipulation
					 weightt = (weightt / helperUtils.metricConversion);
				 }

				 //calculate 1 rep max
				 Float ormax = 0f;
				 // Example: 10 reps at 60 gives 60 × 1.333… = 80, and a single rep gives the
				 // weight itself. Zero reps leave ormax at 0, and the volume of reps × weight is
				 // then 0 as well.
				 if (reps > 1) {
					 //estimated one rep max: weight * (1 + reps / 30)
					 ormax = (float) (weightt * (1+ ((float) reps/30)));
				 }
				 else if (reps == 1){
					 ormax = weightt;
				 }

				 if (!helperUtils.isMetric) {
					 //convert 1 repmax and weight back to imperial if imperial is required for graph
					 ormax = ormax * helperUtils.metricConversion;
					 weightt = weightt * helperUtils.metricConversion;
				 }

				 // The full epoch millis are moved to 22:59:59.999 on the same
				 // local day, so every entry from one day lands on the same x value. The final
				 // division truncates to the 22:00 hour of that day.
				 long currenthr;
				 //set epoch to 22:59.59 to get the last entry for each date on plot graph
				 Calendar currentcal = Calendar.getInstance();
                 // Example: sets at 07:15 and at 19:40 on one local day both map to the epoch hour
                 // of 22:00 that day, and so get the same x value.
                 currentcal.setTimeZone(TimeZone.getDefault());
				 currentcal.setTime(new Date(epochh));
				 currentcal.set(Calendar.HOUR_OF_DAY, 22);
				 currentcal.set(Calendar.MINUTE, 59);
				 currentcal.set(Calendar.SECOND, 59);
				 currentcal.set(Calendar.MILLISECOND, 999);
				 currenthr = currentcal.getTimeInMillis() / 1000 / 60 / 60;

				 // The first parsed entry starts a point in each chart; its volume is reps ×
				 // weight, for example 10 × 60 = 600.
				 if (y1.size() == 0){
					 y1.add(new j_2((float)currenthr, ormax));
					 y2.add(new j_2((float)currenthr, reps*weightt));
				 }
				 else{
					 //check if date (dd/mm/yy) already exists - if it does dont add int he next entry
					 //for graphing convert epoch to day-month-year and see if it exists
                     SimpleDateFormat testdateformat = new SimpleDateFormat("yyyyMMdd");
                     testdateformat.setTimeZone(TimeZone.getDefault());
					 // Both the new hour count and f() of the last point are scaled from hours to
					 // millis and formatted as local yyyyMMdd. A match means the entry falls on
					 // the same day as the last point.
					 String testdate = testdateformat.format(new Date((long) currenthr * 60 * 60 * 1000));
					 String testdate2 = testdateformat.format(new Date((long) y1.get((y1.size()-1)).f() * 60 * 60 * 1000));
					 if (testdate.equals(testdate2)){
						 //same day record entry again, if ormax for the day is > last record then add otherwise don't add
						 if (y1.get(y1.size()-1).c() < ormax){
							 y1.get(y1.size()-1).e(ormax);
						 }

						 //same day record y2 entry again
						 //100KG previous + 100KG latest = 200KG added to volume
						 float total = y2.get(y2.size()-1).c();
						 total += reps*weightt;
						 y2.get(y2.size()-1).e(total);
					 }
					 else{
						 // A new day appends a fresh point to each chart.
						 y1.add(new j_2((float)currenthr, ormax));
						 y2.add(new j_2((float)currenthr, reps*weightt));
					 }
					 
				 }//else

			 }  //for metadata in loop

			 //x axis - if just 1 record show a single label, in all cases use a min 1 day step
			 if (y1.size() == 1){
				 xAxis.L(1, true);  //set label count
				 xAxis.I(24);  //min 1 days step
                                 volxAxis.L(1, true);  //set label count
	                         volxAxis.I(24);  //min 1 days step
				
			 }else{
				 xAxis.I(24);  //min 1 days step
                                 volxAxis.I(24);  //min 1 days step
			 }

			 //max and min for Y axis
			 int y1size = y1.size();
			 // At least one point exists here, because sp was non-empty and each parsed entry
			 // either adds a point or merges into one.
			 float y1min = y1.get(0).c();
			 float y1max = y1.get(0).c();
			 float y2min = y2.get(0).c();
			 float y2max = y2.get(0).c();

			 for (int i2 = 0; i2 < y1size; i2++){
				 if (y1.get(i2).c() < y1min) { y1min = y1.get(i2).c(); }
				 if (y1.get(i2).c() > y1max) { y1max = y1.get(i2).c(); }
				 if (y2.get(i2).c() < y2min) { y2min = y2.get(i2).c(); }
				 if (y2.get(i2).c() > y2max) { y2max = y2.get(i2).c(); }
			 }

			 // With a single point the axis floors are left as they are.
			 if (y1size != 1){
				 //not just one record found

				 //get difference between max and min, if it is less than 30% of max then lower the axis minimum by half the difference (not below 0)
				 float y1diff = y1max - y1min;
				 float y2diff = y2max - y2min;
				 // Example: a maximum of 100 and a minimum of 80 give a spread of 20, which is 0.2
				 // of the max and below 0.3. The floor becomes 80 − 10 = 70 and is written to G; a
				 // lowered value under 0 is written as 0 instead.
				 float y1percentage = y1diff / y1max;
				 float y2percentage = y2diff / y2max;

				 if (y1percentage < 0.3){
					 float newmin = y1min - (y1diff * 0.5f);
					 if  (newmin < 0){
						 leftYAxis.G = 0;
					 }
					 else {
						 leftYAxis.G = newmin;
					 }
				 }

				 if (y2percentage < 0.3){
					 float newmin = y2min - (y2diff * 0.5f);
					 if  (newmin < 0){
						 volrightYAxis.G = (float) 0;
					 }
					 else {
						 volrightYAxis.G = newmin;
					 }
				 }

			 }

			 // The legend labels carry the current weight unit, which matches the conversion
			 // applied to the points above.
			 l_2 set1 = new l_2(y1, "Estimated one rep max " + helperUtils.getWeightUnitWithParenthesis());
			 set1.F0(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
			 set1.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			 l_2 set2 = new l_2(y2, "Total weight lifted " + helperUtils.getWeightUnitWithParenthesis());
			 set2.F0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));
			 set2.c0(androidx.core.content.ContextCompat.getColor(this, R.color.Black));

			 set1.H0(true);
			 set1.Q0(true);
			 set2.H0(true);
			 set2.Q0(true);

			 set1.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_blue_dark));
			 set2.P0(androidx.core.content.ContextCompat.getColor(this, R.color.holo_red_dark));

			 // Each chart gets its own data object holding one set, and the invalidate calls below
			 // redraw both charts with it.
			 k_2 data = new k_2(set1);
			 ormmesc.setData(data);
			 ormmesc.setMaxVisibleValueCount(10);

			 k_2 data2 = new k_2(set2);
			 volmesc.setData(data2);
			 volmesc.setMaxVisibleValueCount(10);

			 ormmesc.invalidate();
			 volmesc.invalidate();  //refresh
		 }

		 //show graph and history information if information icons or lines are pressed
		 infoBtn.setOnClickListener(new View.OnClickListener()
		 {
             @Override
			 public void onClick(View v)
			 {
                 // All three tab handlers follow one pattern. They show one layout, hide the other
                 // two with GONE so they take no space, and give the pressed button the darker
                 // blue.
                 graphsLayout.setVisibility(View.GONE);
                 historyLayout.setVisibility(View.GONE);
                 infoLayout.setVisibility(View.VISIBLE);

                 infoBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                 graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                 historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
			 }
		 });

         graphBtn.setOnClickListener(new View.OnClickListener()
         {
			 @Override
			 public void onClick(View v)
			 {
                 graphsLayout.setVisibility(View.VISIBLE);
                 historyLayout.setVisibility(View.GONE);
                 infoLayout.setVisibility(View.GONE);

                 graphBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                 infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                 historyBtn.setBackgroundColor(Color.rgb(173, 216, 230));
			 }
		 });

         historyBtn.setOnClickListener(new View.OnClickListener()
         {
             @Override
             public void onClick(View v)
             {
                 graphsLayout.setVisibility(View.GONE);
                 historyLayout.setVisibility(View.VISIBLE);
                 infoLayout.setVisibility(View.GONE);

                 historyBtn.setBackgroundColor(Color.rgb(109, 175, 255));
                 graphBtn.setBackgroundColor(Color.rgb(173, 216, 230));
                 infoBtn.setBackgroundColor(Color.rgb(173, 216, 230));
             }
         });

		 //calculate history arrays
         String sp2 = helperUtils.getStringSharedPref("Barbell Walking Lunge", "n/a");
         // The history text is built as HTML and rendered once through Html.fromHtml at the end.
         String historyvalues = "";
		 String receptdate = "";

         // With no history, a centred placeholder message is shown instead.
         if ((sp2.equals("n/a") | sp2.equals(""))){
             historytv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			 historyvalues = "<br /><br /><b>Exercise not completed.</b><br /><small>Come back when you've performed this exercise</small>.";
         }
         else{
             historytv.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
			 String[] splitdata = null;
			 splitdata = sp2.split(";");
             // Reversed so the newest entry comes first. The heading for that newest day is
             // written before the loop, and receptdate then tracks the epoch of the entry
             // processed last.
             String[] reversed = new String[splitdata.length];
             for (int i2 = 0; i2 < splitdata.length; i2++) {
                 reversed[i2] = splitdata[splitdata.length - 1 - i2];
             }
             receptdate = reversed[0].split(":")[0];
             String dateheader = "&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + helperUtils.formatDateTimeReadable(Long.valueOf(reversed[0].split(":")[0])) + "</u></b></big><br /><br />";
             ArrayList<Object> datapp = new ArrayList<Object>();
             int hrec = 0;
             // Entries are taken while hrec is below maxhrec, so up to 120. Later entries are
             // passed over but the loop still runs to the end.
             int maxhrec = 120;

             // Entries are grouped by their readable date string. datapp collects the current
             // day's lines newest first, and when the date changes they are written out in
             // reverse, so sets within a day run from oldest to newest. Example: stored A, B, C on
             // one day reach datapp as C, B, A and print as Set 1 A, Set 2 B, Set 3 C.
             for (int i4 = 0; i4 < splitdata.length; i4++){
                 String currentdate = reversed[i4];
                 if (hrec < maxhrec) {
                     String[] valuess = currentdate.split(":");

                     // The unit label comes from the session record when one exists. Weights are
                     // shown as stored, without conversion, so the label follows the session's
                     // unit rather than the current setting.
                     String metricorimperial = helperUtils.getWeightUnit();  //set initially to default
                     OverallDataWFloat subdata = MainWorkouts.overAllWFloat.get(valuess[0]);
                     if (subdata != null){
                         if (subdata.getMetric()){
                             metricorimperial = "kg";
                         }
                         else{
                             metricorimperial = "lb";
                         }
                     }

                     String receptdate2 = helperUtils.formatDateTimeReadable(Long.valueOf(valuess[0]));
                     if (!helperUtils.formatDateTimeReadable(Long.valueOf(receptdate)).equals(receptdate2)) {
                         //new date - write out the sets of the previous date and start a new date header
                         for (int ii = 0; ii < datapp.size(); ii++) {
                             // From the tenth set on the tab1 string separates the number from the
                             // values, and before that tab2 is used.
                             if (ii >= 9) {
                                 dateheader += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab1) + (datapp.get(datapp.size() - 1 - ii));

                             } else {
                                 dateheader += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (ii + 1) + getString(R.string.tab2) + (datapp.get(datapp.size() - 1 - ii));
                             }
                         }
                         // Cleared after each write-out so the next day's sets start again at Set
                         // 1.
                         datapp.clear();
                         dateheader +="<br />&nbsp;&nbsp;&nbsp;&nbsp;<big><b>>&nbsp;&nbsp;<u>" + receptdate2 + "</u></b></big><br /><br />";

                     }
                     String preps = valuess[1];
					 String pweight = valuess[2];

                     String temp = "<big>" + preps + "</big> x " + "<big>" + helperUtils.round3toString(Double.valueOf(pweight)) + "</big> <small>" + metricorimperial + "</small><br />";

                     datapp.add(temp);
					 receptdate = valuess[0];

					 hrec += 1;
                 }  //check hrec

             }

             // Writes out the last day's sets, which stay in datapp because no later date change
             // triggers a write inside the loop.
             for (int i3 = 0; i3 < datapp.size(); i3++){
                 if (i3 >= 9) {
                     dateheader += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i3+1) + getString(R.string.tab1) + (datapp.get(datapp.size() - 1 - i3));

                 }
                 else {
                     dateheader += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Set " + (i3+1) + getString(R.string.tab2) + (datapp.get(datapp.size() - 1 - i3));

                 }
             }
             
             datapp.clear();

             // The note appears when there are more entries than the cap.
             if (splitdata.length > maxhrec){
                 dateheader +="<br />&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(Showing last " + maxhrec + " results)<br />";
             }

			 historyvalues = dateheader;  //append date to historyvalues
         }

         historytv.setText(Html.fromHtml(historyvalues));
		 
	      //set back arrow to named at top
	     final ImageView toparrowback = (ImageView) findViewById(R.id.backArrowIV);
	     toparrowback.setOnClickListener(new View.OnClickListener()
	     {
	        @Override
	        public void onClick(View v)
	        {
	          onBackPressed();
	        }
	     });

		 final GifTextView droidonroidsgif = (GifTextView) findViewById(R.id.droidonroidsgif);
		 // this.droidonroidsgif is the resource id field; the local variable with the same name is
		 // the view.
		 droidonroidsgif.setBackgroundResource(this.droidonroidsgif);

		 final ImageView diffiIcon = (ImageView) findViewById(R.id.diffiicon);
	     final TextView insdetails = (TextView) findViewById(R.id.insdetails);
	     final TextView adddetails = (TextView) findViewById(R.id.adddetails);

		 TextView mainname_tv;
	     mainname_tv = (TextView) findViewById(R.id.mainname);
	     mainname_tv.setText(this.mainname);

		 // mdetailtxt is reused for both muscle lists.
		 mdetailtxt = (TextView) findViewById(R.id.primuscles);
	     mdetailtxt.setText(this.primuscles);

	     mdetailtxt = (TextView) findViewById(R.id.secmuscles);
	     mdetailtxt.setText(this.secmuscles);

	     // The related-exercise tiles open their activities with CLEAR_TOP and SINGLE_TOP. If the
	     // target is already in the back stack, the activities above it are cleared and it is
	     // reused instead of a new copy being stacked.
	     rb1 = (ImageView) findViewById(R.id.relbutone);
		 rb1.setBackgroundResource(R.drawable.subquadbarbellbacksquat);
		 rb1.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View view)
			{
				Intent lIntent = new Intent(view.getContext(), wobarbellbacksquat.class);
				lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(lIntent);
			}
		 });

	     rb1txt = (TextView) findViewById(R.id.reltextone);
	     rb1txt.setText("Barbell Back Squat");

	     rb2 = (ImageView) findViewById(R.id.relbuttwo);
		 rb2.setBackgroundResource(R.drawable.subquadburpee);
		 rb2.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View view)
			{
				Intent lIntent = new Intent(view.getContext(), woburpee.class);
				lIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(lIntent);
			}
		 });

	     rb2txt = (TextView) findViewById(R.id.reltexttwo);
	     rb2txt.setText("Burpee");

         insdetails.setText(this.insdetails);
         adddetails.setText(this.adddetails);
         diffiIcon.setImageResource(this.diffiicon);


		 // Assigned before the add-to-workout listener below, which is the only caller of the
		 // dialog method that uses this field.
		 context = this;

		 final ImageView addtowobtn = findViewById(R.id.addtowobtn);
		 addtowobtn.setOnClickListener(new View.OnClickListener()
		 {
			 @Override
			 public void onClick(View view)
			 {
				 showAddExerciseToWorkoutDialog(view.getContext());
			 }
		 });
		 

	}//main

	 @Override
	 protected void onPostResume()
	 {
		 super.onPostResume();		 
		 // Runs on every resume, not only after creation, so the menu state and main menu are set
		 // again whenever the screen returns. Free users also get an ad placed into
		 // adViewParentLayout by the application object each time.
		 helperUtils.menuState = 2;
		 helperUtils.setupMainMenu(this);
		 if (!(helperUtils.isPro)){
			 final LinearLayout adViewParentLayout = findViewById(R.id.adViewParentLayout);
			 ApplicationOnCreateCode lApplicationOnCreateCode = ((ApplicationOnCreateCode) getApplication());
			 lApplicationOnCreateCode.placeAd(adViewParentLayout);
		 }
	 }

}
