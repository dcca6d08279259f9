/* Stand-in for the Facebook Audience Network SDK, which no registry serves: no ad is fetched. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
