/*
 * Drives banner and interstitial ads through the h0 class using the IronSource app key from
 * AppConfig.currentAd. showBanner passes the activity, key and BANNER value to h0.c and gets the
 * banner view from h0.a. It inserts that view at the front of adContainer, attaches a listener,
 * then hands the banner to h0.d. loadInterstitial makes a similar h0.c call with the INTERSTITIAL
 * value and registers a listener whose i callback calls h0.i. It ends by calling destroy.
 */
package daldalin.diarynotebook.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import c.d.d.b0;
import c.d.d.h0;
import c.d.d.i0;
import c.d.d.r1.c_2;
import c.d.d.u1.l;

import daldalin.diarynotebook.AppConfig;

public class IronSourceAds {

    private l listener;

    private Activity activity = null;
    private i0 banner;

    public IronSourceAds(Activity activity) {
        this.activity = activity;
    }

    private void destroy(){
        h0.e();
    }

    public void showBanner(FrameLayout adContainer){
        h0.c(activity, AppConfig.currentAd.getIronSourceAppKey(), h0.a_2.BANNER);
        banner = h0.a(activity, b0.d);
        // Index 0 puts the banner beneath any other children of adContainer; it fills the width
        // and wraps its content height.
        adContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        banner.setBannerListener(new c.d.d.u1.a_2() {
            @Override
            public void r() {
                // The r callback makes the banner view visible.
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void d(c_2 error) {
                // The d callback empties the whole adContainer, removing the banner and anything
                // else added to it.
                adContainer.removeAllViews();
            }

            @Override
            public void m() {

            }

            @Override
            public void c() {
            }

            @Override
            public void q() {
            }
        });
        h0.d(banner);
    }

    public void loadInterstitial(){
        h0.h(listener);
        h0.c(activity, AppConfig.currentAd.getIronSourceAppKey(), h0.a_2.INTERSTITIAL);
        h0.h(new l() {
            @Override
            public void a(c_2 error) {

            }

            @Override
            public void n() {

            }

            @Override
            public void f() {

            }

            @Override
            public void j() {

            }

            @Override
            public void i() {
                h0.i();
            }

            @Override
            public void e() {

            }

            @Override
            public void b(c_2 error) {

            }
        });

        c.d.d.q1.a_2.i(activity);

        destroy();
    }

    public void destroyBanner(){
        // Skips the h0.b call when showBanner has never run on this instance, since banner is only
        // assigned there.
        if (banner != null) {
            h0.b(banner);
        }
    }

    public void showInterstitial() {
        h0.f(activity);
    }

    public void resumeAds(){
        h0.g(activity);
    }

    public void release(){

    }
}
