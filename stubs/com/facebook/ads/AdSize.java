/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
