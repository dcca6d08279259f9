/* Stand-in for the IronSource ad SDK, under the names IronSourceAds calls; no registry serves it and no ad is fetched. */
package c.d.d;

import android.app.Activity;
import android.view.ViewGroup;

import c.d.d.u1.l;

/**
 * The SDK's entry point: c starts it for an app key, a makes a banner layout, d loads it, b takes it
 * off the screen; the interstitial calls have nothing to reach here.
 */
public final class h0 {
    public enum a_2 { BANNER, INTERSTITIAL }

    public static void c(Activity activity, String appKey, a_2... adUnits) {
    }

    public static i0 a(Activity activity, b0 size) {
        return new i0(activity, size);
    }

    public static void d(i0 banner) {
        banner.loaded();
    }

    public static void b(i0 banner) {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void h(l listener) {
    }

    public static void e() {
    }

    public static void f(Activity activity) {
    }

    public static void g(Activity activity) {
    }

    public static void i() {
    }
}
