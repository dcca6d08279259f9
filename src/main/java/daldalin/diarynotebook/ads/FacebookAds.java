/*
 * Loads Facebook Audience Network ads for one activity: a fixed-height banner, an interstitial
 * that shows itself once loaded, and a native ad drawn into a custom layout. Each ad uses the
 * placement ID that AppConfig.currentAd returns, so that object must be non-null before any load
 * method runs. showBanner, initInterstitial and loadNativeAd each build a fresh ad object, so
 * calling one again replaces the earlier ad in its field. The native path runs loadNativeAd, then
 * the listener's onAdLoaded, then renderNativeAd, which fills nativeAdContainer and nativeAdView.
 * The two visibility setters read those fields and do nothing until they are set.
 */
package daldalin.diarynotebook.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.AppConfig;
import daldalin.diarynotebook.R;

public class FacebookAds {
    private AdView bannerAdView = null;
    private AdListener bannerAdListener = null;

    private NativeAdLayout nativeAdLayout = null;
    private LinearLayout nativeAdView = null;
    /**
     * The ad whose load is in flight or rendered; onAdLoaded compares the loaded ad against it, so
     * a callback from an ad that a later loadNativeAd call replaced is dropped.
     */
    private NativeAd nativeAd = null;
    /**
     * Set by loadNativeAd before the request starts, so it is ready when renderNativeAd runs from
     * the load callback; it stays null until then, which setNativeAdContainerVisible checks.
     */
    private FrameLayout nativeAdContainer = null;

    private InterstitialAd interstitialAd = null;
    private InterstitialAdListener interstitialAdListener = null;

    private Activity activity = null;

    /**
     * True only from the interstitial's onAdLoaded until any other interstitial callback fires,
     * including onInterstitialDisplayed; every other path leaves it false.
     */
    public boolean adShowing = false;

    public FacebookAds(Activity activity) {
        this.activity = activity;
    }

    private void renderNativeAd(NativeAd nativeAd){
        // Clears any earlier view registration on this ad before the views are rebuilt and
        // registered again at the end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = new NativeAdLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Emptying the container first leaves only the new ad layout in it when a new native ad
        // replaces an old one.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdLayout);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // The choices container is searched in the activity's whole view tree rather than in
        // nativeAdView; when no view with that ID exists, the options view is built but never
        // added.
        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Set the Text.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; the button text is still set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // The title and call-to-action button are the views handed over as clickable, while the
        // media and icon views go in as their own arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void loadInterstitial(){
        // Requires initInterstitial to have set interstitialAd and its listener first; only
        // initInterstitial calls it, after both are assigned.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    public void showBanner(FrameLayout adContainer){
        // A banner 50 dp high; it is added to adContainer right after the load is requested, so it
        // sits in the layout before any ad arrives.
        bannerAdView = new AdView(activity, AppConfig.currentAd.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        // All four callbacks are empty, so banner load errors, clicks and impressions cause no
        // action in this class.
        bannerAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
        adContainer.addView(bannerAdView);
    }

    public void initInterstitial(){
        // Replaces any earlier interstitial held by this instance; the listener below reads the
        // field, so it acts on this new ad.
        interstitialAd = new InterstitialAd(activity, AppConfig.currentAd.getFacebookInterstitialId());
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adShowing = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adShowing = false;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adShowing = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it loads, so one initInterstitial call both loads and
                // displays it; isAdLoaded guards the show call.
                adShowing = true;
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adShowing = false;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adShowing = false;
            }
        };
        // Must run after the listener is assigned, because loadInterstitial passes
        // interstitialAdListener into the load config.
        loadInterstitial();
    }

    public void loadNativeAd(FrameLayout adContainer){
        // Stored before loading because renderNativeAd writes into this container from the load
        // callback.
        nativeAdContainer = adContainer;
        nativeAd = new NativeAd(activity, AppConfig.currentAd.getFacebookNativeId());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores the callback when nativeAd is null or is not the ad that loaded, so only
                // the newest native ad is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                renderNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Applies the change on the UI thread, so callers may be on any thread; it returns early until
     * loadNativeAd has stored a container.
     */
    public void setNativeAdContainerVisible(boolean isVisible){
        if(nativeAdContainer==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isVisible){
                    if(!nativeAdContainer.isEnabled()){
                        nativeAdContainer.setEnabled(true);
                    }

                    // Showing only turns INVISIBLE into VISIBLE, so a container set to GONE
                    // elsewhere stays GONE.
                    if(nativeAdContainer.getVisibility() == View.INVISIBLE){
                        nativeAdContainer.setVisibility(View.VISIBLE);
                    }

                }else{
                    if(nativeAdContainer.isEnabled()){
                        nativeAdContainer.setEnabled(false);
                    }

                    // Hiding sets INVISIBLE from either VISIBLE or GONE, and the view is also
                    // disabled while hidden.
                    if(nativeAdContainer.getVisibility() != View.INVISIBLE){
                        nativeAdContainer.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

    }

    /**
     * Same toggling rules as setNativeAdContainerVisible, but on the inflated ad view, which
     * exists only after renderNativeAd has run once; before that the call does nothing.
     */
    public void setNativeAdViewVisible(boolean isVisible){
        if(nativeAdView==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isVisible){
                    if(!nativeAdView.isEnabled()){
                        nativeAdView.setEnabled(true);
                    }

                    if(nativeAdView.getVisibility() == View.INVISIBLE){
                        nativeAdView.setVisibility(View.VISIBLE);
                    }

                }else{
                    if(nativeAdView.isEnabled()){
                        nativeAdView.setEnabled(false);
                    }

                    if(nativeAdView.getVisibility() != View.INVISIBLE){
                        nativeAdView.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });

    }
}
