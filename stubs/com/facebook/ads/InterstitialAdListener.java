/* Stand-in for the Facebook Audience Network SDK, which no registry serves: no ad is fetched. */
package com.facebook.ads;
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
