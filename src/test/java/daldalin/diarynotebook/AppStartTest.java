package daldalin.diarynotebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * The app's start: the launcher intent starts the splash, whose counter runs out and opens the
 * main screen with the notes of gd.sqlite. Prints the rows' titles and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStartTest {

    /** Starts the app from its launcher intent and returns the main screen it opens. */
    static DaldaLinHowtoMainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends android.app.Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        android.app.Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        DaldaLinHowtoMainActivity main = Robolectric.buildActivity(DaldaLinHowtoMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return main;
    }

    @Test
    public void launcherIntentOpensMainListWithTheNotes() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        RecyclerView list = main.findViewById(R.id.articlesRecyclerView);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText()).append('\n');
        }
        System.out.print("Main screen rows:\n" + titles);
        assertEquals("Start a diary\nKeep it short\nRead it again\n", titles.toString());

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
