/*
 * Displays one article passed in the launching intent, with its title in the toolbar and its HTML
 * detail in a WebView, and runs banner and interstitial ads around it. AppConfig.currentAd picks
 * the ad networks by name. FacebookAds and IronSourceAds are built in onCreate before either ad
 * method runs. The page is kept in htmlBuilder so the refresh action can reload it, and the
 * lifecycle callbacks forward pause, resume, back and destroy to the IronSource helper.
 */
package daldalin.diarynotebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.g;

import daldalin.diarynotebook.ads.FacebookAds;
import daldalin.diarynotebook.ads.IronSourceAds;
import daldalin.diarynotebook.model.ArticleWebViewClient;
import daldalin.diarynotebook.rate.AppNavigator;

public class DaldaLinHowtoViewActivity extends AppCompatActivity {

    StringBuilder htmlBuilder;
    WebView webView;

    FacebookAds facebookAds;
    IronSourceAds ironSourceAds;

    FrameLayout bannerContainer;


    g database;

    public static Activity activity;
    public static LinearLayout adLayout;

    public DaldaLinHowtoViewActivity() {
        database = g.b();
        database.e();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        setContentView(R.layout.daldalin_act_view);

        bannerContainer = findViewById(R.id.layoutBannerAd);

        facebookAds = new FacebookAds(this);
        ironSourceAds = new IronSourceAds(this);

        // Both ad helpers above must exist first, because these methods call into them.
        createBannerAds();
        createInterstitialAds();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setWebViewClient(new ArticleWebViewClient());
        adLayout = (LinearLayout) findViewById(R.id.unitAd);

        // Wraps the "detail" extra in a page with a device-width viewport and justified body text.
        // The extra is inserted as markup, and a missing extra appends the text "null".
        this.htmlBuilder = new StringBuilder();
        this.htmlBuilder.append("<html>");
        this.htmlBuilder.append("<head><meta name='viewport' content='width=device-width, user-scalable=no' ><style>body {line-height: 170%;text-align:justify;background-color:#FDFDFD}</style></head>");
        this.htmlBuilder.append("<body style='padding-bottom:20px'>");
        this.htmlBuilder.append(getIntent().getStringExtra("detail"));
        this.htmlBuilder.append("</body>");
        this.htmlBuilder.append("</html>");
        this.webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
    }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    /**
     * Lets the default back handling run first, then tears down the IronSource banner and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ironSourceAds.destroyBanner();
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Refresh loads a fresh interstitial and reloads the same page that onCreate built.
            case R.id.action_refresh:
                createInterstitialAds();
                this.webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
                return true;
            case android.R.id.home:
                AppNavigator.dismissRateDialog(this, true);
                this.finish();
                return true;
            default :
                Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks the IronSource helper to show its interstitial whenever the activity pauses, including
     * when the user leaves it.
     */
    protected void onPause() {
        super.onPause();
        ironSourceAds.showInterstitial();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the base class tears down the activity.
        ironSourceAds.destroyBanner();
        super.onDestroy();
    }

    /**
     * Picks the banner network from AppConfig.currentAd by exact name. "facebook" shows the
     * Facebook banner and makes its native container visible, and "ironsource" shows the
     * IronSource banner and then calls release. "appodeal", any other name, or a null config shows
     * nothing.
     */
    public void createBannerAds() {
        if (AppConfig.currentAd != null) {

            if (AppConfig.currentAd.getBannerNetwork().equals("facebook")) {
                facebookAds.showBanner(bannerContainer);
                facebookAds.setNativeAdContainerVisible(true);
            }
            if (AppConfig.currentAd.getBannerNetwork().equals("ironsource")) {
                ironSourceAds.showBanner(bannerContainer);
                ironSourceAds.release();
            }
            if (AppConfig.currentAd.getBannerNetwork().equals("appodeal")) {
            }
        }
    }

    /**
     * Follows the same scheme for interstitials: "ironsource" loads one and "facebook" initialises
     * one, while "0", any other name, or a null config does nothing.
     */
    public void createInterstitialAds() {
        if (AppConfig.currentAd != null) {
            if (AppConfig.currentAd.getInterstitialNetwork().equals("0")) {
            }
            if (AppConfig.currentAd.getInterstitialNetwork().equals("ironsource")) {
                ironSourceAds.loadInterstitial();
            }
            if (AppConfig.currentAd.getInterstitialNetwork().equals("facebook")) {
                facebookAds.initInterstitial();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Lets the IronSource helper resume its ads each time the activity returns to the
        // foreground.
        ironSourceAds.resumeAds();
    }
}
