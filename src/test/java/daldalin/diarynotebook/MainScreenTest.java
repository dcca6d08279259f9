/*
 * Drives the main screen under Robolectric on a fixed phone-size screen with native graphics,
 * starting the app through the AppStartTest helpers start, runSplash and openMain. Its static
 * helpers build ad setups from JSON, switch connectivity, make store links resolve only to a web
 * page, turn the next started intent into a comparable string, work the drawer's toolbar button
 * and read a bitmap's centre pixel, and ScreensTest reuses several of them. AppConfig.currentAd is
 * shared static state, so tests that assign it between runSplash and openMain decide which ad
 * setup the opened screen reads, and one splash intent can open the screen several times.
 */
package daldalin.diarynotebook;

import static daldalin.diarynotebook.AppStartTest.idle;
import static daldalin.diarynotebook.AppStartTest.openMain;
import static daldalin.diarynotebook.AppStartTest.runSplash;
import static daldalin.diarynotebook.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import daldalin.diarynotebook.model.AdConfig;

/**
 * The main screen's jobs, from the app's start: article list, offline panel, side menu, rate
 * dialog, other apps and ads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class MainScreenTest {

    /**
     * Fixed ids fill every network slot and the three other-app slots, then the three puts add the
     * caller's switches; org.json's parser accepts the unquoted keys and single-quoted values.
     */
    static AdConfig adSetup(String bannerNetwork, String interstitialNetwork, boolean nativeAd) throws Exception {
        return new AdConfig(new JSONObject("{facebookBannerId:'fb-banner', facebookInterstitialId:'fb-inter',"
                + " facebookNativeId:'fb-native', ironSourceAppKey:'is-key', firstAppId:'app.one',"
                + " secondAppId:'app.two', thirdAppId:'app.three'}")
                .put("bannerNetwork", bannerNetwork).put("interstitialNetwork", interstitialNetwork).put("nativeAd", nativeAd));
    }

    /** Makes market: links find no app, so only the store's web page answers. */
    static void onlyWebAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, startActivity fails for an intent nothing resolves, so a
        // market: link finds no app and the screen's fallback path runs.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only two web pages resolve: the first other app's page and this app's own page, which
        // are the two the store-link test expects.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "app.one")), browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName())), browser);
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi network; offline leaves no active network at all, so a null
        // check on the active network reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Each call consumes one started intent, so calls must follow the taps in order; it returns
     * null when nothing started.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A chooser becomes "title: text" from the wrapped intent, for example "Share via: …" for
        // the share item.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return intent.getStringExtra(Intent.EXTRA_TITLE) + ": " + inner.getStringExtra(Intent.EXTRA_TEXT);
        }
        // An explicit intent yields the short class name, which starts with a dot when the class
        // sits in the app's package, for example ".DaldaLinHowtoSettingsActivity"; otherwise the
        // data string, such as a market: link.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    /** Taps the toolbar button that the drawer toggle describes with the given text. */
    static void tapToolbarButton(DaldaLinHowtoMainActivity main, int description) {
        ArrayList<View> found = new ArrayList<>();
        // The drawer toggle gives the toolbar's navigation button a content description that
        // changes with the drawer state, so callers pass drawer_open while it is closed and
        // drawer_close while it is open; get(0) throws if no button matches.
        main.findViewById(R.id.toolbar).findViewsWithText(found, main.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
        // Robolectric draws no frames by itself; the drawer slides as the screen is drawn.
        View screen = main.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs work posted while the frame was drawn, so the drawer's state has settled before the
        // caller checks it.
        idle();
    }

    /** Opens the side menu with the toolbar button and taps the named item. */
    static DaldaLinHowtoMainActivity pick(DaldaLinHowtoMainActivity main, String name) {
        // Opening the drawer first makes the items reachable the way a user reaches them.
        tapToolbarButton(main, R.string.drawer_open);
        ViewGroup menu = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child whose description matches is clicked; a name with no match clicks
            // nothing and gives no error.
            if (name.contentEquals(menu.getChildAt(i).getContentDescription())) {
                menu.getChildAt(i).performClick();
            }
        }
        idle();
        // Returns the same activity so calls chain, as in pick(start(), "home").
        return main;
    }

    static int centreColour(ImageView view) {
        // Assumes the view holds a BitmapDrawable; for a 48×48 bitmap it reads pixel (24, 24),
        // which tells a filled star from an empty one.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void articleRowShowsPlainTextAndOpensTheArticle() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        // Child 1 is the second row; its description is the plain text even though the detail
        // extra below starts with an HTML paragraph.
        View row = ((RecyclerView) main.findViewById(R.id.articlesRecyclerView)).getChildAt(1);
        assertEquals("Three sentences are enough: what happened, how it felt, what you learned.",
                ((TextView) row.findViewById(R.id.description)).getText().toString());

        row.findViewById(R.id.item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DaldaLinHowtoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Keep it short", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("detail").startsWith("<p>Three sentences"));
    }

    @Test
    public void offlineShowsThePanelUntilTryAgainFindsAConnection() throws Exception {
        Intent intent = runSplash();
        // Going offline after the splash but before openMain makes the screen start without a
        // connection.
        setOnline(false);
        DaldaLinHowtoMainActivity main = openMain(intent);
        View panel = main.findViewById(R.id.layout_no_wifi);
        View content = main.findViewById(R.id.content_frame);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // Clearing the ad setup shows that a retry while still offline loads nothing new.
        AppConfig.currentAd = null;
        main.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(AppConfig.currentAd);

        setOnline(true);
        // Once online, the retry hides the panel and brings back an ad setup with a facebook
        // banner.
        main.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("facebook", AppConfig.currentAd.getBannerNetwork());
    }

    @Test
    public void toolbarButtonOpensTheSideMenuWhoseItemsDoWhatTheirNamesSay() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        tapToolbarButton(main, R.string.drawer_open);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        tapToolbarButton(main, R.string.drawer_close);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        ViewGroup menu = main.findViewById(R.id.left_drawer);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            names.append(menu.getChildAt(i).getContentDescription()).append(' ');
        }
        // The order fixes the indices used below: 0 articles, 3 close, 4 settings, 5 share, 6
        // rate.
        assertEquals("articles home images close settings share rate ", names.toString());
        tapToolbarButton(main, R.string.drawer_open);
        // The drawer is reopened so the item taps happen with the menu showing, and the fragment
        // is noted for comparison.
        Object before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // The close item starts nothing and leaves the same fragment in place.
        menu.getChildAt(3).performClick();
        assertNull(started(main));
        assertSame(before, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));

        menu.getChildAt(4).performClick();
        assertEquals(".DaldaLinHowtoSettingsActivity", started(main));

        menu.getChildAt(5).performClick();
        // (?s) lets the dot match line breaks in the share text, which must contain this app's
        // store page followed by a space.
        assertTrue(started(main).matches("(?s)Share via: .*https://play.google.com/store/apps/details\\?id=daldalin.diarynotebook .*"));

        menu.getChildAt(6).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(main));

        // Idling lets the fragment transaction commit; a new ArticlesFragment instance replaces
        // the one noted earlier.
        menu.getChildAt(0).performClick();
        idle();
        Object after = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(after instanceof ArticlesFragment);
        assertNotSame(before, after);
        assertEquals("All Articles", AppStartTest.text(main, R.id.toolbar_title));
    }

    @Test
    public void rateDialogNeedsAStarAndSendsHighRatingsToTheStore() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        main.findViewById(R.id.rate_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog opened from the rate button cannot be dismissed, hides the neutral button and
        // keeps Rate disabled until a star is tapped.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        View rateNow = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(rateNow.isEnabled());

        dialog.findViewById(R.id.star4).performClick();
        assertTrue(rateNow.isEnabled());
        // After tapping star 4, stars 1 to 4 share one colour and star 5 keeps another, so the tap
        // fills every star up to the tapped one.
        int colored = centreColour(dialog.findViewById(R.id.star1));
        assertEquals(colored, centreColour(dialog.findViewById(R.id.star4)));
        assertTrue(colored != centreColour(dialog.findViewById(R.id.star5)));
        rateNow.performClick();
        idle();
        assertEquals(main.getString(R.string.str_thanks), ShadowToast.getTextOfLatestToast());
        // Four stars give the thanks toast and open this app's market: page.
        assertEquals("market://details?id=daldalin.diarynotebook", started(main));
    }

    @Test
    public void lowRatingOnlyThanks() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        main.findViewById(R.id.rate_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two stars fill only up to star 2, show a different toast and start nothing; with the
        // three-star case below, star 3 goes to the store while star 2 does not.
        dialog.findViewById(R.id.star2).performClick();
        assertTrue(centreColour(dialog.findViewById(R.id.star2)) != centreColour(dialog.findViewById(R.id.star3)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(main.getString(R.string.str_thanks_for_rate), ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
    }

    @Test
    public void backKeyRateDialogOffersExit() throws Exception {
        DaldaLinHowtoMainActivity main = start();
        // Back does not finish the screen; it opens a cancelable rate dialog whose neutral button
        // reads Exit.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void storeLinksFallBackToTheWebPage() throws Exception {
        Intent intent = runSplash();
        // The setup is set before openMain, so the other-app buttons take app.one, app.two and
        // app.three from it; web-only answering is set up after the screen is open.
        AppConfig.currentAd = adSetup("none", "0", false);
        DaldaLinHowtoMainActivity main = openMain(intent);
        onlyWebAnswers();
        main.findViewById(R.id.app1).performClick();
        // The market: link finds no app, so the store's web page for the same id opens instead.
        assertEquals("https://play.google.com/store/apps/details?id=app.one", started(main));

        main.findViewById(R.id.rate_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three stars count as a high rating, so the fallback also serves this app's own page.
        dialog.findViewById(R.id.star3).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=daldalin.diarynotebook", started(main));
    }

    @Test
    public void otherAppButtonsOpenTheirStorePages() throws Exception {
        Intent intent = runSplash();
        AppConfig.currentAd = adSetup("none", "0", false);
        DaldaLinHowtoMainActivity main = openMain(intent);
        main.findViewById(R.id.app1).performClick();
        assertEquals("market://details?id=app.one", started(main));
        main.findViewById(R.id.app2).performClick();
        assertEquals("market://details?id=app.two", started(main));
        main.findViewById(R.id.app3).performClick();
        assertEquals("market://details?id=app.three", started(main));
    }

    @Test
    public void adsFollowTheAdSetup() throws Exception {
        Intent intent = runSplash();
        // No setup is assigned here, so the screen uses whatever the splash left: a native ad and
        // an empty banner slot.
        DaldaLinHowtoMainActivity main = openMain(intent);
        ViewGroup nativeAd = main.findViewById(R.id.layoutNativeAd);
        ViewGroup banner = main.findViewById(R.id.layoutBannerAd);
        assertTrue(nativeAd.getChildAt(0) instanceof com.facebook.ads.NativeAdLayout);
        assertEquals(0, banner.getChildCount());

        AppConfig.currentAd = adSetup("facebook", "facebook", false);
        // Each openMain builds a fresh screen that reads the newly assigned setup; with nativeAd
        // false the native slot stays empty.
        main = openMain(intent);
        banner = main.findViewById(R.id.layoutBannerAd);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.layoutNativeAd)).getChildCount());

        AppConfig.currentAd = adSetup("ironsource", "ironsource", false);
        main = openMain(intent);
        banner = main.findViewById(R.id.layoutBannerAd);
        assertTrue(banner.getChildAt(0) instanceof c.d.d.i0);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());

        AppConfig.currentAd = null;
        // With no setup, neither ad slot gets a child.
        main = openMain(intent);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.layoutBannerAd)).getChildCount());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.layoutNativeAd)).getChildCount());
    }
}
