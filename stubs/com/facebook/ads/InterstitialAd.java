/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial: a load reports loaded, show reports it displayed.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Shows nothing, unlike the SDK's full-screen ad.
     */
    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
    }
}
