/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
