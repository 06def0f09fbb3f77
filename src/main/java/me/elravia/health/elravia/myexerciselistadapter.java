/*
 * Shows one exercise row per entry of a single named workout, filling each row with the exercise
 * name, its set count and an image, and wiring a delete button and an image tap to each row. Rows
 * read the workout stored in MainWorkouts.workoutsMap under workoutName, so that map, the lists
 * passed in and the row positions must stay in step. An exercise with a class gets a built-in
 * image and a tap opens a detail dialog filled by reflection from that class. An exercise without
 * a class shows its stored photo, or on tap starts an image picker whose result, forwarded to
 * onActivityResult, is copied into app storage and saved against the remembered row. Decoded
 * photos are shared with MyExercises through its static bitmap cache, and deletions also update
 * its static selection state.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifTextView;

public class myexerciselistadapter extends ArrayAdapter<String> {
    private final Activity context;
    private final String workoutName;
    private ArrayList<String> exercisename;
    private ArrayList<Integer> exercisesetcount;
    private final int layoutResourceId;
    ImageView exerciseImgImageView;
    /**
     * Row position whose photo is being picked; set before choosePhoto and read later in
     * onActivityResult, so only the most recent pick request is remembered.
     */
    private int index;
    /**
     * Held in a field rather than a local so the click listener on the enlarged image can dismiss
     * the dialog it belongs to.
     */
    private Dialog dialog;
    /**
     * Destination file of the last photo copy, kept so a failed copy can delete it.
     */
    private File f;

    public myexerciselistadapter(Activity context, int layoutResourceId, String workoutName, ArrayList<String> exercisename, ArrayList<Integer> exercisesetcount) {

        // The adapter's item count comes from the exercisename list, so rows appear and disappear
        // as that list changes size.
        super(context, layoutResourceId, exercisename);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.workoutName = workoutName;
        this.exercisename = exercisename;
        this.exercisesetcount = exercisesetcount;
    }

    /**
     * Closes a stream if it is non-null and ignores any IOException, so the finally block in
     * onActivityResult can release both streams on the failure path as well as after the explicit
     * closes.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void choosePhoto() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // The request code 4123 must match the check in onActivityResult, which the hosting
        // activity has to call because ArrayAdapter receives no activity results itself.
        context.startActivityForResult(galleryIntent, 4123);
    }

    /**
     * Builds an untitled, transparent, wrap-content dialog and fills it from a new instance of the
     * given exercise class, reading seven private fields by name.
     */
    private void showinflateHelperDialog(Context context, Class theExerciseClass) {

        View inflatedView = LayoutInflater.from(context).inflate(R.layout.wogroupinflated, null);
        final Dialog mydialog = new Dialog(context);
        mydialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mydialog.setContentView(inflatedView);
        mydialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mydialog.show();

        final TextView mainnameTv = (TextView) inflatedView.findViewById(R.id.mainname);
        final TextView primusclesTv = (TextView) inflatedView.findViewById(R.id.primuscles);
        final TextView secmusclesTv = (TextView) inflatedView.findViewById(R.id.secmuscles);
        final TextView insdetailsTv = (TextView) inflatedView.findViewById(R.id.insdetails);
        final TextView adddetailsTv = (TextView) inflatedView.findViewById(R.id.adddetails);
        final GifTextView dromgif = (GifTextView) inflatedView.findViewById(R.id.droidonroidsgif);
        final ImageView difficultylevel = (ImageView) inflatedView.findViewById(R.id.diffiicon);

        // Fields are read in order inside one try; if the class cannot be instantiated or any
        // field is missing or of another type, the exception is swallowed and that field and every
        // later one keep their layout defaults.
        try {
            Object newobj = theExerciseClass.newInstance();
            Field gettextview1 = theExerciseClass.getDeclaredField("mainname");
            gettextview1.setAccessible(true);
            mainnameTv.setText((String) gettextview1.get(newobj));

            Field gettextview2 = theExerciseClass.getDeclaredField("primuscles");
            gettextview2.setAccessible(true);
            primusclesTv.setText((String) gettextview2.get(newobj));

            Field gettextview3 = theExerciseClass.getDeclaredField("secmuscles");
            gettextview3.setAccessible(true);
            secmusclesTv.setText((String) gettextview3.get(newobj));

            Field gettextview4 = theExerciseClass.getDeclaredField("insdetails");
            gettextview4.setAccessible(true);
            insdetailsTv.setText((String) gettextview4.get(newobj));

            Field gettextview5 = theExerciseClass.getDeclaredField("adddetails");
            gettextview5.setAccessible(true);
            adddetailsTv.setText((String) gettextview5.get(newobj));

            Field getgifid = theExerciseClass.getDeclaredField("droidonroidsgif");
            getgifid.setAccessible(true);
            // The field value is cast to int, so these two fields must hold resource ids.
            dromgif.setBackgroundResource((int) getgifid.get(newobj));

            Field getimgid = theExerciseClass.getDeclaredField("diffiicon");
            getimgid.setAccessible(true);
            difficultylevel.setImageResource((int) getimgid.get(newobj));
        } catch (Exception e) {
        }

        final Button closeInflatedBtn = (Button) inflatedView.findViewById(R.id.closeInflatedBtn);

        closeInflatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call, so click listeners below are attached to a new
        // view each time and capture this call's position.
        View rowchoose = inflater.inflate(layoutResourceId, null, true);

        TextView myexercisenameTv = (TextView) rowchoose.findViewById(R.id.myexercisenameTv);
        myexercisenameTv.setText(exercisename.get(position));

        TextView setrepTv = (TextView) rowchoose.findViewById(R.id.setrepTv);
        // Set counts are stored as Integer and shown as plain decimal text, for example 4 becomes
        // "4".
        setrepTv.setText(Integer.toString(exercisesetcount.get(position)));

        ImageView rubbishbinImageView = (ImageView) rowchoose.findViewById(R.id.rubbishbinImageView);
        //Delete current row exercise
        rubbishbinImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion only happens after the user confirms in this dialog; Cancel does
                // nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete this exercise?");
                builder.setTitle("Delete exercise.");

                builder.setPositiveButton(" Yes ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Removes the exercise from all of the workout's parallel lists, then
                        // writes the whole workout map to storage so the deletion persists.
                        MainWorkouts.workoutsMap.get(workoutName).removeExerciseAndDataFromWorkout(position);
                        helperUtils.saveWorkoutsMapToFile(context);

                        // Refreshes this list and, if it exists, the workout list in MainWorkouts,
                        // which may show exercise counts that just changed.
                        myexerciselistadapter.this.notifyDataSetChanged();
                        if (MainWorkouts.mcwl != null) {
                            MainWorkouts.mcwl.notifyDataSetChanged();
                        }
                        //Important to keep data consistent on remove
                        if (MyExercises.mSelectedPosition == position) {
                            // The selected row was the deleted one, so no row stays selected.
                            MyExercises.mSelectedPosition = AdapterView.INVALID_POSITION;
                            MyExercises.myExercisesListView.setAdapter(MyExercises.mel);
                        } else if (MyExercises.mSelectedPosition > position) {
                            // Rows after the deleted one move up by one, so the selection follows
                            // its row: with position 3 selected and row 1 deleted, the selection
                            // becomes 2.
                            MyExercises.mSelectedPosition = MyExercises.mSelectedPosition - 1;
                            MyExercises.myExercisesListView.setAdapter(MyExercises.mel);
                            MyExercises.myExercisesListView.setItemChecked(MyExercises.mSelectedPosition, true);
                        } else {
                            // The selected row was above the deleted one and keeps its index; the
                            // adapter is reattached and the check restored as in the other
                            // branches.
                            MyExercises.myExercisesListView.setAdapter(MyExercises.mel);
                            MyExercises.myExercisesListView.setItemChecked(MyExercises.mSelectedPosition, true);
                        }
                        ((MyExercises) context).updateUpDownFunctionBtnsLogic();
                        // Once the last exercise is gone the activity shows its instructions
                        // instead of an empty list.
                        if (exercisename.size() == 0) {
                            ((MyExercises) context).showInstructions();
                        }
                        helperUtils.showCustomMessage(context, "Exercise deleted.");
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //User press cancel to cancel
                    }
                });
                builder.show();
            }
        });//rubbishbinImageView click listener

        exerciseImgImageView = (ImageView) rowchoose.findViewById(R.id.exerciseImgImageView);
        // A null class marks a custom exercise; a non-null class marks a built-in one.
        Class exerciseClass = MainWorkouts.workoutsMap.get(workoutName).getExerciseClasses().get(position);

        if (exerciseClass != null) {
            //Default exercise: image looked up by exercise name
            int imgindex = 0;
            // Finds the built-in image by matching the exercise name against
            // helperUtils.maintitle; if no title matches, imgindex stays 0 and the first image in
            // helperUtils.imgid is shown.
            for (int i = 0; i < helperUtils.maintitle.length; i++) {
                if (helperUtils.maintitle[i].equals(exercisename.get(position))) {
                    imgindex = i;
                    break;
                }
            }
            exerciseImgImageView.setImageResource(helperUtils.imgid[imgindex]);
        } else {//For the custom exercise
            boolean isSuccessful = true;
            // Custom photos are stored as URI strings; FilePath.getPath turns the parsed URI into
            // a filesystem path used both for the existence check and as the cache key.
            String photoPath = MainWorkouts.workoutsMap.get(workoutName).getCustomExercisePhotoPath().get(position);
            if (photoPath != null) {
                String path = FilePath.getPath(context, Uri.parse(photoPath));

                try {
                    if (new File(path).exists()) {
                        // A cached bitmap for the same path is reused so scrolling does not decode
                        // the file again.
                        Bitmap cachedimg = MyExercises.customCachedBitmap.get(path);
                        if (cachedimg != null) {
                            exerciseImgImageView.setBackgroundColor(Color.TRANSPARENT);
                            exerciseImgImageView.setImageBitmap(cachedimg);
                        } else {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // First pass with inJustDecodeBounds reads only the image size into
                            // outWidth and outHeight without allocating pixels, which the sample
                            // size calculation needs.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);

                            //Downsample large photos before decoding
                            options.inSampleSize = helperUtils.calculateMyinSampleSize(
                                    options.outWidth, options.outHeight);
                            // Second pass decodes the real pixels at the chosen sample size, then
                            // rotates them before display and caching.
                            options.inJustDecodeBounds = false;
                            Bitmap bitmap = ExifUtils.rotateBitmap(path, BitmapFactory.decodeFile(path, options));
                            exerciseImgImageView.setBackgroundColor(Color.TRANSPARENT);
                            exerciseImgImageView.setImageBitmap(bitmap);
                            //Cache our bitmap in our hashmap if not there
                            MyExercises.customCachedBitmap.put(path, bitmap);
                        }
                    } else {
                        isSuccessful = false;
                    }
                } catch (Exception e) {
                    // Any failure while loading clears the stored photo path for this row in
                    // memory, so later calls take the null-path branch; the change is not saved
                    // here.
                    MainWorkouts.workoutsMap.get(workoutName).setCustomExercisePhotoPath(position, null);
                    isSuccessful = false;
                }
            } else {
                isSuccessful = false;
            }
            // A missing path, a missing file or a failed load all show the add-photo icon, which
            // is also a cue that a tap will start a photo pick.
            if (!isSuccessful) {
                exerciseImgImageView.setImageResource(R.drawable.ic_add_a_photo);
            }
        }

        exerciseImgImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The class and photo path are read when tapped, not when the row was drawn, so
                // they reflect any change since then.
                final Class exerciseWorkoutClass = MainWorkouts.workoutsMap.get(workoutName).getExerciseClasses().get(position);
                if (exerciseWorkoutClass != null) {
                    showinflateHelperDialog(v.getContext(), exerciseWorkoutClass);
                } else {
                    //Custom Exercise Photo Path
                    boolean isSuccessful = false;
                    String photoPath = MainWorkouts.workoutsMap.get(workoutName).getCustomExercisePhotoPath().get(position);
                    if (photoPath != null) {
                        String path = FilePath.getPath(context, Uri.parse(photoPath));
                        try {
                            if (new File(path).exists()) {
                                //Show large image
                                View inflatedView = LayoutInflater.from(context).inflate(R.layout.customimageviewinflator, null);
                                // The enlarged photo uses the same untitled transparent dialog
                                // setup as the detail dialog and closes when the image itself is
                                // tapped.
                                dialog = new Dialog(context);
                                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(inflatedView);
                                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                dialog.show();

                                ImageView dialog_image_view = (ImageView) inflatedView.findViewById(R.id.dialog_imageview);
                                // Same cache lookup and two-pass decode as in the row above, so a
                                // photo opened here is also cached for the row.
                                Bitmap cachedimg = MyExercises.customCachedBitmap.get(path);
                                if (cachedimg != null) {
                                    dialog_image_view.setBackgroundColor(Color.TRANSPARENT);
                                    dialog_image_view.setImageBitmap(cachedimg);
                                } else {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(path, options);

                                    //Downsample large photos before decoding
                                    options.inSampleSize = helperUtils.calculateMyinSampleSize(
                                            options.outWidth, options.outHeight);
                                    options.inJustDecodeBounds = false;
                                    Bitmap bitmap = ExifUtils.rotateBitmap(path, BitmapFactory.decodeFile(path, options));
                                    dialog_image_view.setBackgroundColor(Color.TRANSPARENT);
                                    dialog_image_view.setImageBitmap(bitmap);
                                    //Cache our bitmap in our hashmap if not there
                                    MyExercises.customCachedBitmap.put(path, bitmap);
                                }

                                dialog_image_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                isSuccessful = true;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached when there is no path, no file or a load error; the tap then offers
                    // to pick a new photo.
                    if (!isSuccessful) {
                        // Remembers which row the picked photo belongs to before the picker
                        // starts.
                        index = position;
                        if (helperUtils.isPro) {
                            choosePhoto();
                        } else {
                            helperUtils.showGeneralUpgradeDialog(v.getContext(), "", "This feature is available in the pro version. Upgrade to pro to add your own photos to custom exercises.");
                        }
                    }
                }
            }
        });//exerciseImgImageView

        return rowchoose;
    }//getView custom adapter

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 4123 with RESULT_OK and a non-null Intent are handled;
        // anything else is ignored.
        if (requestCode == 4123) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri selectedUri = data.getData();
                    OutputStream outputStream = null;
                    InputStream inputStream = null;
                    try {
                        // Generates a file name with a number from 100000 to 199999, for example
                        // GALLERY_IMG_123456.jpg, in the app's external "myImgs" directory.
                        String galleryImagePath = "GALLERY_IMG_" + Integer.toString(new Random().nextInt(100000) + 100000) + ".jpg";
                        f = new File(context.getExternalFilesDir("myImgs"), galleryImagePath);
                        ContentResolver content = context.getContentResolver();
                        inputStream = content.openInputStream(selectedUri);
                        outputStream = new FileOutputStream(f);
                        byte[] buffer = new byte[1024];
                        int length;

                        // Copies the picked content in 1024-byte chunks until read returns no more
                        // bytes.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.close();
                        inputStream.close();
                        // Stores the copy as a file URI string at the remembered row, saves the
                        // workout map and redraws so getView loads the new photo.
                        MainWorkouts.workoutsMap.get(workoutName).setCustomExercisePhotoPath(index, Uri.fromFile(f).toString());
                        helperUtils.saveWorkoutsMapToFile(context);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        // A non-null output stream means the destination file was opened, so the
                        // partial copy is removed before the error message is shown.
                        if (outputStream != null) {
                            f.delete();
                        }
                        helperUtils.showCustomMessage(context, "Could not add the photo.");
                    } finally {
                        closeQuietly(inputStream);
                        closeQuietly(outputStream);
                    }
                }
            }
        }
    }
}//Class myexerciselistadapter
