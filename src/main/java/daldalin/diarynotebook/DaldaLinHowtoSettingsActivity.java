/*
 * Settings screen whose rate, share, contact, privacy and consent rows all route through one
 * onClick. onCreate sets up the toolbar, builds a ConsentForm from AppConstants and requests a
 * consent update, and shows the app name and version. It then registers this activity as the
 * listener on each row and hands the ad row and the activity to AppNavigator. The static activity
 * and adLayout fields expose the latest instance to other code.
 */
package daldalin.diarynotebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import daldalin.diarynotebook.rate.AppNavigator;

public class DaldaLinHowtoSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public static LinearLayout adLayout;

    LinearLayout rateLayout;
    LinearLayout shareLayout;
    LinearLayout contactLayout;
    LinearLayout privacyLayout;
    LinearLayout consentLayout;
    TextView appNameView;
    TextView versionView;

    ConsentForm consentForm;

    public static Activity activity;

    /**
     * The consent row is handled separately. For the other rows, each case either starts its own
     * activity and returns, or breaks with intent set so the shared startActivity after the switch
     * launches it.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.consent) {
            Intent intent;
            switch (id) {
                // Sends plain text to the contact address, with the package name as the subject.
                case R.id.about_contact :
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {AppConstants.contactEmail});
                    intent.putExtra(Intent.EXTRA_SUBJECT, getPackageName());
                    intent.setType("text/plain");
                    // Prefer a Gmail client when one is installed
                    ResolveInfo bestMatch = null;
                    // Checks every activity that can take the send intent; when several match, the
                    // last one found is kept.
                    for (ResolveInfo info : getPackageManager().queryIntentActivities(intent, 0)) {
                        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                            bestMatch = info;
                        }
                    }
                    // Pinning the package and class makes the intent explicit, so that mail app
                    // opens directly; without a match, the implicit intent is started and the
                    // system resolves it.
                    if (bestMatch != null) {
                        intent.setClassName(bestMatch.activityInfo.packageName, bestMatch.activityInfo.name);
                        break;
                    }
                    break;
                // If no app can open the privacy URL, the exception is swallowed and the tap does
                // nothing.
                case R.id.about_privacy :
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.privacyUrl)));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        return;
                    }
                // Tries the store app first through the market scheme; if nothing handles it,
                // falls back to the web store page, which the shared call below the switch
                // launches.
                case R.id.about_rate :
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        break;
                    }
                case R.id.about_share :
                    String link = "Hey my friend(s) check out this amazing application \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    intent.putExtra(Intent.EXTRA_TEXT, link);
                    // Wrapping the intent in a chooser makes the system ask for the target app
                    // each time instead of using a default.
                    intent = Intent.createChooser(intent, "Share via");
                    break;
                // Unknown view ids start nothing.
                default :
                    return;
            }
            startActivity(intent);
        } else {
            consentForm.showConsentForm(new ConsentForm.ConsentCallback() {
            });
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.daldalin_act_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        activity = this;

        // The form must be built before requestConsentUpdate below, which calls into it.
        ConsentForm.ConsentFormBuilder consentBuilder = new ConsentForm.ConsentFormBuilder(this);
        consentBuilder.setAdUnitId(AppConstants.privacyUrl);
        consentBuilder.setAppKey(AppConstants.adAppId);

        this.consentForm = consentBuilder.build();

        appNameView = (TextView) findViewById(R.id.app_name);
        versionView = (TextView) findViewById(R.id.version_name);
        appNameView.setText(getResources().getString(R.string.app_name));

        // If the package lookup fails, the stack trace is printed and the version view keeps its
        // layout text.
        try {
            versionView.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.rateLayout = (LinearLayout) findViewById(R.id.about_rate);
        this.shareLayout = (LinearLayout) findViewById(R.id.about_share);
        this.contactLayout = (LinearLayout) findViewById(R.id.about_contact);
        this.privacyLayout = (LinearLayout) findViewById(R.id.about_privacy);
        this.consentLayout = (LinearLayout) findViewById(R.id.consent);

        consentForm.requestConsentUpdate(new ConsentForm.ConsentCallback() {
        });

        this.rateLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.contactLayout.setOnClickListener(this);
        this.privacyLayout.setOnClickListener(this);
        this.consentLayout.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.unitAd);
        AppNavigator.hideLayout(this, adLayout);
        // Uses the static activity field, which was set to this instance earlier in onCreate.
        AppNavigator.prepareRating(activity);

    }

    /**
     * Up navigation dismisses the rating dialog through AppNavigator before finishing; any other
     * item shows a toast and falls back to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() != android.R.id.home) {
            Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
            return super.onOptionsItemSelected(item);
        } else {
            AppNavigator.dismissRateDialog(this, true);
            finish();
            return true;
        }
    }
}
