/*
 * The steps run in a fixed order. SavedDataApplication copies saved files and settings into the
 * app's storage, then runs the real onCreate so the app loads them as its own. start() follows the
 * screens that get started, dumps and draws the last one, and then save() copies files and
 * settings back to the data directory for the next run. Settings pass through a Properties file in
 * which each value carries a one-letter type prefix. save() writes that format and onCreate parses
 * it, so the two must change together.
 */
package me.elravia.health.elravia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.Properties;

/**
 * The start command (see README): not a test. It starts the app as a launch would, under
 * Robolectric: the Application, then the launcher SplashActivity (or the screen named by
 * -Dstart.screen), following each screen it starts, and writes what the last one shows to
 * target/screen.txt and target/screen.png. The app's saved files and settings are kept in
 * target/appdata (-Dstart.data) from one start to the next; -Dstart.launchCount sets the launch count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.SavedDataApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Read once when the class loads. PREFS has to match the prefs file name the app itself uses,
     * the same name SettingsTest clears a key from.
     */
    static final File DATA = new File(System.getProperty("start.data", "target/appdata"));
    static final String PREFS = "WorkoutInfoSharedPrefs";

    /** The app's Application, with the saved data put in place before it loads it. */
    public static class SavedDataApplication extends ApplicationOnCreateCode {
        @Override
        public void onCreate() {
            try {
                // Only plain files directly inside DATA/files are copied; subdirectories are
                // skipped. A missing directory copies nothing.
                copyAll(new File(DATA, "files"), getDir("data", Context.MODE_PRIVATE));
                Properties saved = new Properties();
                File prefs = new File(DATA, "prefs.properties");
                // On a first run there is no prefs file, so saved stays empty and only a given
                // launchCount gets written.
                if (prefs.exists()) {
                    try (FileInputStream in = new FileInputStream(prefs)) {
                        saved.load(in);
                    }
                }
                SharedPreferences.Editor e = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
                for (String key : saved.stringPropertyNames()) {
                    String v = saved.getProperty(key);
                    // Each value is "type:value"; for example "i:45" gives type "i" and value
                    // "45", which becomes putInt(key, 45). A value shorter than two characters
                    // makes substring throw, and the catch below rethrows it as a
                    // RuntimeException, failing the start.
                    String type = v.substring(0, 1), value = v.substring(2);
                    if (type.equals("b")) e.putBoolean(key, Boolean.parseBoolean(value));
                    else if (type.equals("i")) e.putInt(key, Integer.parseInt(value));
                    else if (type.equals("l")) e.putLong(key, Long.parseLong(value));
                    else if (type.equals("f")) e.putFloat(key, Float.parseFloat(value));
                    else e.putString(key, value);
                }
                String launchCount = System.getProperty("start.launchCount");
                // Put after the loop, so -Dstart.launchCount replaces any saved launchCount. A
                // non-numeric value throws NumberFormatException.
                if (launchCount != null) e.putInt("launchCount", Integer.parseInt(launchCount));
                // commit() writes synchronously, so the preferences are stored before
                // super.onCreate reads them.
                e.commit();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
            // Runs last so the app's own loading sees the restored files and settings.
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        // The name is relative to the app's package; an unknown name throws
        // ClassNotFoundException.
        String screen = System.getProperty("start.screen", "SplashActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("me.elravia.health.elravia." + screen));
        Activity shown = null;
        // At most five screens are followed, so screens that keep starting one another still end.
        // The loop stops early when a screen starts nothing.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            shown = c.setup().get();
            // Twenty rounds of a 25 ms sleep plus a main-looper idle give background threads about
            // half a second to post their results.
            for (int i = 0; i < 20; i++) { // let background loads finish and post their results
                Thread.sleep(25);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
            }
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A start with no component, such as a browser view, cannot be built as an activity,
            // so it ends the chain and the current screen is the one reported.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        File out = new File("target");
        out.mkdirs();
        View root = shown.getWindow().getDecorView();
        try (PrintWriter w = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            w.println("screen: " + shown.getClass().getSimpleName());
            describe(root, w, "");
        }
        // A fixed 1080×2200 pixel layout gives screen.png the same size on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2200, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Saving comes after the screens have run, so whatever they stored is kept for the next
        // start.
        save();
        System.out.println("screen: " + shown.getClass().getSimpleName() + " -> target/screen.txt, target/screen.png");
    }

    /**
     * Prints one line per visible view: its class name, then " #" and the resource entry name if
     * it has one, then the quoted text for TextViews. Children are indented by two more spaces. A
     * view that is not VISIBLE is skipped along with everything under it.
     */
    private static void describe(View v, PrintWriter w, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry name throws here; the line is then printed without
                // an id.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        w.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), w, indent + "  ");
        }
    }

    private static void save() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        copyAll(app.getDir("data", Context.MODE_PRIVATE), new File(DATA, "files"));
        Properties saved = new Properties();
        // Each preference becomes "type:value", e.g. Integer 45 → "i:45" and Float 2.5 → "f:2.5".
        // Any other type gets "s" and its toString().
        for (Map.Entry<String, ?> e : app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().entrySet()) {
            Object v = e.getValue();
            String type = v instanceof Boolean ? "b" : v instanceof Integer ? "i" : v instanceof Long ? "l"
                    : v instanceof Float ? "f" : "s";
            saved.setProperty(e.getKey(), type + ":" + v);
        }
        // The whole file is rewritten, so a key the app removed also disappears from the next
        // start.
        try (FileOutputStream o = new FileOutputStream(new File(DATA, "prefs.properties"))) {
            saved.store(o, "saved settings of the app");
        }
    }

    private static void copyAll(File from, File to) throws Exception {
        File[] files = from.listFiles();
        // A missing source returns before creating the target. Files already in the target that
        // have no source copy are left as they are.
        if (files == null) return;
        to.mkdirs();
        for (File f : files) {
            if (f.isFile()) Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
