/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d.q1;

import android.app.Activity;

/**
 * Integration check; there is no SDK here to check.
 */
public class a_2 {
    public static void i(Activity activity) {
    }
}
