/*
 * Drives the app's start under Robolectric. runSplash finds the launcher activity, starts it and
 * pumps the main looper until it starts another activity, and openMain builds the main screen from
 * that intent. The helpers are static so other tests reuse them.
 */
package daldalin.diarynotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: the launcher intent starts the splash, whose counter runs out and opens the
 * main screen with the notes of gd.sqlite. Prints the rows' titles and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStartTest {

    static Activity splash;

    /** Starts the splash from the launcher intent and returns the intent it opens the main screen with. */
    static Intent runSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the package's launch intent, so the test follows
        // whichever activity the manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        // Runs up to 400 rounds of a 25 ms real sleep, about ten seconds in all. Each round runs
        // due main-looper tasks and checks for a started activity; if none starts, null is
        // returned.
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    static DaldaLinHowtoMainActivity openMain(Intent intent) {
        // setup takes the activity through create, start and resume; the idle afterwards runs what
        // those posted.
        DaldaLinHowtoMainActivity main = Robolectric.buildActivity(DaldaLinHowtoMainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    static DaldaLinHowtoMainActivity start() throws Exception {
        return openMain(runSplash());
    }

    static void idle() {
        // Advances the paused main looper's clock by 500 ms, running every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentOpensMainListWithTheNotes() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        assertEquals("V: 1.0", text(splash, R.id.text_v));
        // This is the counter's last shown value; the next assertion shows the splash is finishing
        // once the main screen is started.
        assertEquals("-- 100 --", text(splash, R.id.loading));
        assertTrue(splash.isFinishing());

        RecyclerView list = main.findViewById(R.id.articlesRecyclerView);
        StringBuilder titles = new StringBuilder();
        // Only attached children are read, so these are the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append('\n');
        }
        System.out.print("Main screen rows:\n" + titles);
        assertEquals("Start a diary\nKeep it short\nRead it again\n", titles.toString());
        // A second launch in the same process lists each row once.
        runSplash();
        assertEquals(3, DaldaLinHowtoMainActivity.notebookNotes.size());
        assertEquals(3, DaldaLinHowtoMainActivity.notebookEntries.size());

        View screen = main.getWindow().getDecorView();
        // NATIVE graphics mode makes this drawing produce real pixels; the target folder must
        // already exist or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void laterLaunchKeepsTheDatabaseItHas() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Creates gd.sqlite with both tables, one note and no entries before the splash runs; mode
        // 0 is MODE_PRIVATE.
        android.database.sqlite.SQLiteDatabase db = context.openOrCreateDatabase("gd.sqlite", 0, null);
        db.execSQL("CREATE TABLE entries (id INTEGER PRIMARY KEY, title TEXT, image_path TEXT)");
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, title TEXT, detail TEXT, link TEXT)");
        db.execSQL("INSERT INTO notes (title, detail, link) VALUES (?, ?, ?)", new Object[] {"Kept", "<p>kept</p>", ""});
        db.close();

        runSplash();
        // The lists hold the existing rows, so the splash did not copy the asset over this file.
        assertEquals(1, DaldaLinHowtoMainActivity.notebookNotes.size());
        assertEquals("Kept", DaldaLinHowtoMainActivity.notebookNotes.get(0).getTitle());
        assertEquals(0, DaldaLinHowtoMainActivity.notebookEntries.size());
    }
}
