package daldalin.diarynotebook.data;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import daldalin.diarynotebook.AppConfig;
import daldalin.diarynotebook.model.AdConfig;

/**
 * Loads the ad setup from assets/ad_setup.json into AppConfig.currentAd. When the file cannot be
 * read, currentAd keeps its value.
 */
public class DataLoader {
    private final Context context;

    public DataLoader(Context context) {
        this.context = context;
    }

    public void load() {
        try (InputStream in = context.getAssets().open("ad_setup.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A missing key throws JSONException before the assignment, so currentAd keeps its old
            // value and is never set half-filled.
            AppConfig.currentAd = new AdConfig(new JSONObject(json));
        } catch (IOException | JSONException e) {
            Log.w("DataLoader", "Ad setup not read", e);
        }
    }
}
