/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import c.d.d.u1.a_2;

/**
 * A banner layout: a grey strip of its size, hidden until its load reports loaded.
 */
public class i0 extends FrameLayout {
    private a_2 listener;

    i0(Activity activity, b0 size) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (size.heightDp * activity.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public void setBannerListener(a_2 listener) {
        this.listener = listener;
    }

    void loaded() {
        if (listener != null) {
            listener.r();
        }
    }
}
