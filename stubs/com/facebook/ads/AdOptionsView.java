/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
