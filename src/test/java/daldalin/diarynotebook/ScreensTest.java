/*
 * Opens each secondary screen from the intent the app itself produces: the article from a tap on
 * the main list, the web page from the article's link as its WebViewClient receives it, the
 * preview from the home image strip, and settings directly. The helpers chain, tapFirstNote into
 * openArticle into openWebPage, and connectivity is set after the article but before the web page
 * is built, so only the web page sees the chosen state. MainScreenTest supplies adSetup, pick,
 * setOnline and started.
 */
package daldalin.diarynotebook;

import static daldalin.diarynotebook.AppStartTest.idle;
import static daldalin.diarynotebook.AppStartTest.start;
import static daldalin.diarynotebook.AppStartTest.text;
import static daldalin.diarynotebook.MainScreenTest.adSetup;
import static daldalin.diarynotebook.MainScreenTest.pick;
import static daldalin.diarynotebook.MainScreenTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The article, web page, preview and settings screens, each opened the way the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ScreensTest {

    /** The intent that a tap on the first note of the main screen's list opens the article with. */
    static Intent tapFirstNote() throws Exception {
        // Row 0 of the article list is the first note, titled "Start a diary".
        DaldaLinHowtoMainActivity main = start();
        ((RecyclerView) main.findViewById(R.id.articlesRecyclerView)).getChildAt(0).findViewById(R.id.item).performClick();
        // The intent carries the title and detail extras that the article screen reads.
        return shadowOf(main).getNextStartedActivity();
    }

    static DaldaLinHowtoViewActivity openArticle(Intent intent) {
        // setup runs create, start, resume and visible, so views and menus are ready when it
        // returns.
        return Robolectric.buildActivity(DaldaLinHowtoViewActivity.class, intent).setup().get();
    }

    /** Taps the link in the first note's article, as the WebView hands it to its client. */
    static DaldaLinHowtoSecondViewActivity openWebPage(boolean online) throws Exception {
        DaldaLinHowtoViewActivity article = openArticle(tapFirstNote());
        WebView webView = article.findViewById(R.id.webView1);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // Returning true, with the page data unchanged afterwards, shows that the article takes
        // the link itself instead of navigating the WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK));
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertTrue(html.contains("<a href=\"" + LINK + "\">"));
        // The article's started intent is the one that opens the web page.
        Intent intent = shadowOf(article).getNextStartedActivity();
        setOnline(online);
        return Robolectric.buildActivity(DaldaLinHowtoSecondViewActivity.class, intent).setup().get();
    }

    /**
     * The first note's HTML must contain an anchor to exactly this address, as openWebPage
     * asserts.
     */
    static final String LINK = "https://en.wikipedia.org/wiki/Diary";

    @Test
    public void articleShowsTitleAndDetailAndAnswersItsMenu() throws Exception {
        DaldaLinHowtoViewActivity article = openArticle(tapFirstNote());
        assertEquals("Start a diary", text(article, R.id.toolbar_title));
        WebView webView = article.findViewById(R.id.webView1);
        ShadowWebView page = shadowOf(webView);
        String html = page.getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body style='padding-bottom:20px'><h2>Start a diary</h2><p>Write a few lines"));

        // Loading other data and then refreshing puts the article HTML back, so refresh reloads
        // the screen's own content and not the WebView's latest load.
        webView.loadDataWithBaseURL(null, "other", "text/html", "UTF-8", null);
        shadowOf(article).clickMenuItem(R.id.action_refresh);
        assertEquals(html, page.getLastLoadDataWithBaseURL().data);

        // An id the menu does not handle shows the error toast without finishing; the home id
        // finishes the screen.
        shadowOf(article).clickMenuItem(12345);
        assertEquals("Sorry some Error block app", ShadowToast.getTextOfLatestToast());
        assertFalse(article.isFinishing());
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }

    @Test
    public void articleBannerFollowsTheAdSetup() throws Exception {
        // One captured intent opens the article three times, each time under a different ad setup.
        Intent intent = tapFirstNote();
        AppConfig.currentAd = adSetup("facebook", "facebook", false);
        ViewGroup banner = openArticle(intent).findViewById(R.id.layoutBannerAd);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        AppConfig.currentAd = adSetup("ironsource", "ironsource", false);
        ActivityController<DaldaLinHowtoViewActivity> article = Robolectric.buildActivity(DaldaLinHowtoViewActivity.class, intent).setup();
        banner = article.get().findViewById(R.id.layoutBannerAd);
        assertTrue(banner.getChildAt(0) instanceof c.d.d.i0);
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        // Closing the article takes the shown banner off the screen.
        article.pause().stop().destroy();
        // The banner container is kept from the destroyed screen, so its child count shows what
        // destroy removed.
        assertEquals(0, banner.getChildCount());

        AppConfig.currentAd = null;
        article = Robolectric.buildActivity(DaldaLinHowtoViewActivity.class, intent).setup();
        assertEquals(0, ((ViewGroup) article.get().findViewById(R.id.layoutBannerAd)).getChildCount());
        // Destroying this screen as well ends every built article before the test returns.
        article.pause().stop().destroy();
    }

    @Test
    public void articleLinkOpensTheWebPageWhichWalksBackThroughItsHistory() throws Exception {
        DaldaLinHowtoSecondViewActivity screen = openWebPage(true);
        WebView webView = screen.findViewById(R.id.browser);
        ShadowWebView page = shadowOf(webView);
        assertEquals("Today Suggestions", text(screen, R.id.toolbar_title));
        assertEquals(LINK, page.getLastLoadedUrl());
        assertEquals(View.GONE, screen.findViewById(R.id.noConnection).getVisibility());

        // Refresh after going to another page reloads the link the screen was opened with, not the
        // current page.
        webView.loadUrl("https://example.org/next");
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        assertEquals(LINK, page.getLastLoadedUrl());

        // Back steps through history while the page can go back and finishes the screen only when
        // it cannot.
        page.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        page.setCanGoBack(false);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webPageOfflineShowsThePanelAndLoadsNothing() throws Exception {
        DaldaLinHowtoSecondViewActivity screen = openWebPage(false);
        // Offline, the screen loads no address at all and shows the no-connection panel.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.browser)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noConnection).getVisibility());
    }

    @Test
    public void previewShowsTheTappedImageAndCloses() throws Exception {
        // The home item fills the snap strip; child 1 is the second image.
        DaldaLinHowtoMainActivity main = pick(start(), "home");
        ((RecyclerView) main.findViewById(R.id.startSnapRecyclerView)).getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DaldaLinHowtoPreviewActivity preview = Robolectric.buildActivity(DaldaLinHowtoPreviewActivity.class, intent).setup().get();
        // img1.png is blue where the loading placeholder is grey.
        ImageView image = preview.findViewById(R.id.preview);
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Loading finishes off the test thread, so this polls up to 100 times with 20 ms sleeps,
        // about 2 s, redrawing until the centre pixel turns blue; the assert below fails if it
        // never does.
        for (int i = 0; i < 100 && drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2) != Color.rgb(66, 165, 245); i++) {
            Thread.sleep(20);
            idle();
            image.draw(new Canvas(drawn));
        }
        assertEquals(Color.rgb(66, 165, 245), drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // The ad unit stays hidden on the preview.
        assertEquals(View.GONE, preview.findViewById(R.id.unitAd).getVisibility());
        preview.findViewById(R.id.close).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void settingsRowsStartWhatTheyName() {
        // Built without an intent, since settings needs no extras.
        DaldaLinHowtoSettingsActivity settings = Robolectric.buildActivity(DaldaLinHowtoSettingsActivity.class).setup().get();
        assertEquals("Diary Notebook", text(settings, R.id.app_name));
        assertEquals("Version 1.0", text(settings, R.id.version_name));

        settings.findViewById(R.id.about_rate).performClick();
        assertEquals("market://details?id=daldalin.diarynotebook", MainScreenTest.started(settings));
        settings.findViewById(R.id.about_share).performClick();
        assertTrue(MainScreenTest.started(settings).startsWith("Share via: Hey my friend(s)"));
        settings.findViewById(R.id.about_privacy).performClick();
        // The privacy row opens AppConstants.privacyUrl as the intent's data.
        assertEquals(AppConstants.privacyUrl, MainScreenTest.started(settings));
        settings.findViewById(R.id.about_contact).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(AppConstants.contactEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With no mail app registered, the contact intent is left without a component.
        assertNull(mail.getComponent());

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void contactPrefersAnInstalledGmailClient() {
        DaldaLinHowtoSettingsActivity settings = Robolectric.buildActivity(DaldaLinHowtoSettingsActivity.class).setup().get();
        // Two handlers are registered for a plain-text send; the com.google.android.gm one must be
        // chosen even though other.mail also answers.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (String pkg : new String[] {"com.google.android.gm", "other.mail"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Compose";
            shadowOf(settings.getPackageManager()).addResolveInfoForIntent(send, info);
        }
        settings.findViewById(R.id.about_contact).performClick();
        assertEquals(new ComponentName("com.google.android.gm", "com.google.android.gm.Compose"),
                shadowOf(settings).getNextStartedActivity().getComponent());
    }
}
