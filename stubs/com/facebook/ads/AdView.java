/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no ad is fetched. */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A banner: a strip of the size asked for, naming its placement; a load reports loaded.
 */
public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad " + placementId);
        setGravity(Gravity.CENTER);
        setHeight((int) (adSize.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public LoadConfigBuilder<AdListener> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    /**
     * Reports loaded at once; the SDK loads asynchronously.
     */
    public void loadAd(LoadConfig<AdListener> config) {
        config.listener.onAdLoaded(this);
    }
}
