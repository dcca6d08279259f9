/*
 * Splash screen that shows the version, starts DataLoader, and runs a progress thread that counts
 * to 100 before it starts LoadTask. LoadTask makes sure the gd.sqlite database exists, copying it
 * from assets when it is absent. On the UI thread it then reads entries and notes through
 * DatabaseHelper and rebuilds them into the static loadedImages and loadedArticles lists. It
 * copies those into the main activity's static lists and opens that activity. An error leaves the
 * splash open with a toast.
 */
package daldalin.diarynotebook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.database.DatabaseHelper;
import daldalin.diarynotebook.data.DataLoader;
import daldalin.diarynotebook.model.DiaryEntry;
import daldalin.diarynotebook.model.DiaryNote;

public class SplashActivity extends AppCompatActivity {
    TextView versionView;
    TextView appNameView;
    PackageInfo packageInfo;
    Animation animation;
    /**
     * Static and cleared before each fill, so a repeated load replaces the contents rather than
     * appending to them.
     */
    public static List<DiaryEntry> loadedImages = new ArrayList<DiaryEntry>();
    public static List<DiaryNote> loadedArticles = new ArrayList<DiaryNote>();

    /*progress*/
    private ProgressBar progressBar;
    private int progress = 0;
    private TextView loadingView;
    /**
     * Created on the UI thread along with the activity, so the runnables posted to it run there;
     * the progress thread uses it to update views.
     */
    private final Handler handler = new Handler();

    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        versionView = (TextView)findViewById(R.id.text_v);
        appNameView = (TextView)findViewById(R.id.app_name);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingView = (TextView) findViewById(R.id.loading);

        /*Setup Versioning*/
        PackageManager pm = getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionView.setText("V: " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        animation = AnimationUtils.loadAnimation(this, R.anim.textout);
        versionView.setAnimation(animation);
        appNameView.setAnimation(animation);

        startDataLoader();

        startProgress();
    }

    private void startDataLoader() {
        DataLoader dataLoader = new DataLoader(this);
        dataLoader.load();
    }

    /**
     * Counts progress from its current value to 100 in steps of one, sleeping 40 ms each, so
     * starting from 0 it takes about 4 seconds. Each step posts a view update, and the posted
     * runnable reads the field when it runs, so it may show a later value. LoadTask is started
     * after the loop ends or when the thread is interrupted.
     */
    public void startProgress() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (progress < 100) {
                        progress += 1;
                        handler.post(new Runnable() {
                            public void run() {
                                progressBar.setProgress(progress);
                                loadingView.setText("-- " + progress + " --");
                            }
                        });
                        Thread.sleep(40);
                    }
                } catch (InterruptedException e) {
                    e.toString();
                }

                // Start load the data (Images and Articles)
                new LoadTask().execute();

            }
        }).start();
    }

    /**
     * Copies the gd.sqlite asset to DatabaseHelper.databasePath in 1024-byte chunks until read
     * returns no more data. Both streams close through try-with-resources, and any exception
     * prints a stack trace and yields false.
     */
    private boolean copyDatabase(Context context) {

        String outFileName = DatabaseHelper.databasePath + "gd.sqlite";

        try (InputStream inputStream = context.getAssets().open("gd.sqlite");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer))>0){
                outputStream.write(buffer,0,length);
            }

            outputStream.flush();

            Log.w("MainActivity2","DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    private class LoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            DatabaseHelper.prepareDatabase(SplashActivity.this);
            databaseHelper = new DatabaseHelper(SplashActivity.this);

            // Only a missing file triggers the copy; an existing database is left as it is and the
            // task reports no error.
            if (!getApplicationContext().getDatabasePath("gd.sqlite").exists()) {
                // Opens the helper's database first; the asset is then written to gd.sqlite under
                // DatabaseHelper.databasePath.
                databaseHelper.getReadableDatabase();
                if (copyDatabase(SplashActivity.this)) {
                    return null;
                } else {
                    return "Copy data error";
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            // A non-null result is the copy error; it is shown in a toast and the splash stays
            // open.
            if (error != null) {
                Toast.makeText(SplashActivity.this, error, Toast.LENGTH_LONG).show();
                return;
            }
            try {
                List<DiaryEntry> entries = databaseHelper.getEntries();
                loadedImages.clear();

                // Update images
                for (int i = 0; i < entries.size(); i++) {
                    DiaryEntry diaryEntry = new DiaryEntry();
                    diaryEntry.setTitle(entries.get(i).getTitle());
                    // Images are named by position, so the third entry becomes img2.png; the title
                    // and image path are copied from the database row.
                    diaryEntry.setImageName("img" + i + ".png");
                    diaryEntry.setImagePath(entries.get(i).getImagePath());
                    loadedImages.add(diaryEntry);
                }

                /* Load articles */
                List<DiaryNote> notes = databaseHelper.getNotes();
                loadedArticles.clear();

                // Update articles
                for (int j = 0; j < notes.size(); j++) {
                    DiaryNote diaryNote = new DiaryNote();
                    // Ids are list positions counting from zero. Concatenating with "" turns a
                    // null title, detail or link into the text "null".
                    diaryNote.setId(j);
                    diaryNote.setTitle("" + notes.get(j).getTitle());
                    diaryNote.setDetail("" + notes.get(j).getDetail());
                    diaryNote.setLink("" + notes.get(j).getLink());
                    loadedArticles.add(diaryNote);
                }

                Intent intent = new Intent(SplashActivity.this, DaldaLinHowtoMainActivity.class);
                // Clears the main activity's lists before adding, so they hold exactly this load.
                // They must be filled before startActivity, because the main screens read them.
                DaldaLinHowtoMainActivity.notebookEntries.clear();
                DaldaLinHowtoMainActivity.notebookNotes.clear();
                DaldaLinHowtoMainActivity.notebookEntries.addAll(loadedImages);
                DaldaLinHowtoMainActivity.notebookNotes.addAll(loadedArticles);
                startActivity(intent);
                // finish removes the splash from the back stack.
                finish();
            } catch (Exception e) {
                // Any failure while reading or copying shows the exception text and leaves the
                // splash open without navigating.
                Toast.makeText(SplashActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            }

        }
    }

}
