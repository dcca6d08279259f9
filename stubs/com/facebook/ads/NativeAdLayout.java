/* Stand-in for the Facebook Audience Network SDK, which no registry serves: no ad is fetched. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
