/* Stand-in for the Facebook Audience Network SDK, which no registry serves: no ad is fetched. */
package com.facebook.ads;
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
