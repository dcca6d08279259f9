/*
 * Static helpers that screens call for ad slots, interstitials and a five-star rating dialog.
 * Interstitial calls read AppConfig.currentAd and do nothing when it is null. They pick
 * IronSourceAds or FacebookAds by comparing the network name with "ironsource" or "facebook". Each
 * call creates a new wrapper object, so no ad state is kept between calls. showRateDialog stores
 * the chosen star count in the static rating field: the star listeners write it and the Rate now
 * button reads it. Ratings of three or more are sent to the Play Store.
 */
package daldalin.diarynotebook.rate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import daldalin.diarynotebook.AppConfig;
import daldalin.diarynotebook.R;
import daldalin.diarynotebook.ads.FacebookAds;
import daldalin.diarynotebook.ads.IronSourceAds;

public class AppNavigator {



    /**
     * Shared by every dialog that showRateDialog opens; it is reset to 0 when a dialog opens and
     * then holds the last star tapped in the newest dialog.
     */
    public static int rating;
    public static void dismissRateDialog(Activity activity, boolean exit){

    }
    @SuppressLint("MissingPermission")
    public static void hideLayout(Activity activity, LinearLayout linearLayout){
        linearLayout.setVisibility(LinearLayout.GONE);
    }
    /**
     * Setting VISIBLE and then GONE in one call leaves the layout GONE, the same end state
     * hideLayout gives.
     */
    public static void flashLayout(Activity activity, LinearLayout linearLayout){
        linearLayout.setVisibility(LinearLayout.VISIBLE);
        linearLayout.setVisibility(LinearLayout.GONE);
    }
    public static void prepareRating(Activity activity){}
    /**
     * The unit ad slots serve no network, so the layout is hidden as hideLayout does.
     */
    public static void loadBannerAd(Activity activity, LinearLayout linearLayout){
        hideLayout(activity, linearLayout);
    }
    /**
     * Requests an interstitial from the network the ad setup names; nothing without one.
     */
    public static void loadInterstitialAd(Activity activity){
        if (AppConfig.currentAd == null) {
            return;
        }
        // Any other network name makes the call do nothing; the name itself must be non-null
        // because equals is called on it.
        if (AppConfig.currentAd.getInterstitialNetwork().equals("ironsource")) {
            new IronSourceAds(activity).loadInterstitial();
        }
        if (AppConfig.currentAd.getInterstitialNetwork().equals("facebook")) {
            new FacebookAds(activity).initInterstitial();
        }
    }
    /**
     * Shows an interstitial from the network the ad setup names; Facebook's shows once loaded.
     */
    public static void showInterstitialAd(Activity activity, boolean show){
        if (AppConfig.currentAd == null) {
            return;
        }
        // IronSource gets only a show request here, while Facebook gets a full load-and-show
        // through initInterstitial, the same call loadInterstitialAd makes.
        if (AppConfig.currentAd.getInterstitialNetwork().equals("ironsource")) {
            new IronSourceAds(activity).showInterstitial();
        }
        if (AppConfig.currentAd.getInterstitialNetwork().equals("facebook")) {
            new FacebookAds(activity).initInterstitial();
        }
    }
    public static void onItemClicked(Activity activity, boolean show){
        // Each item click goes straight to showInterstitialAd, passing the flag through unchanged.
        showInterstitialAd(activity, show);
    }
    /**
     * Builds and shows the rating dialog at once. When cancelable is false, the dialog ignores
     * back presses and outside taps and has no Exit button; when true, it adds Exit.
     */
    public static void showRateDialog(final Context context, boolean cancelable){
        rating = 0;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so layout parameters on the root of the rate layout are not
        // applied; the AlertDialog hosts the view through setView.
        final View rateView = inflater.inflate(R.layout.rate, null);
        final ImageView star1 =rateView.findViewById(R.id.star1);
        final ImageView star2 =rateView.findViewById(R.id.star2);
        final ImageView star3 =rateView.findViewById(R.id.star3);
        final ImageView star4 =rateView.findViewById(R.id.star4);
        final ImageView star5 =rateView.findViewById(R.id.star5);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(rateView);

        if(!cancelable){
            builder.setCancelable(false);
        }
        // on pressing later button
        builder.setNegativeButton(context.getResources().getString(R.string.str_later), new DialogInterface.OnClickListener() {
            // The handler does nothing; AlertDialog dismisses itself after any of its buttons is
            // clicked, so Later simply closes the dialog.
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        if(cancelable){
            builder.setNeutralButton(context.getResources().getString(R.string.str_exit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // System.exit ends the whole app process, not just this dialog or activity.
                    System.exit(1);
                }
            });
        }
        builder.setPositiveButton(context.getResources().getString(R.string.str_rate_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Ratings of 3 to 5 lead to the store listing, while 1 or 2 only show a thank-you
                // toast; for example, tapping star3 sets rating to 3, and Rate now then opens the
                // store.
                if (rating >= 3) {
                    Toast.makeText(context, R.string.str_thanks, Toast.LENGTH_LONG).show();
                    try {
                        // Tries the store app's market scheme first; ActivityNotFoundException
                        // means no app handles it, so the same listing opens by web address
                        // instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                    }
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.str_thanks_for_rate), Toast.LENGTH_SHORT).show();
                }
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show, so the disabling must follow
        // dialog.show(); rating is always 0 here because it was reset above and no star can have
        // been tapped yet.
        if (rating == 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }



        // Each star listener sets rating to its own number, enables Rate now, colors stars 1
        // through that number and blanks the rest; star1 gives one colored star and four blank
        // ones.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating=1;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                star1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star5.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 2;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                star1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star5.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 3;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                star1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
                star5.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 4;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                star1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star5.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_blank));
            }
        });
        // star5 colors all five stars, the only choice that leaves no blank star.
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rating = 5;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                star1.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star4.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
                star5.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_colored));
            }
        });
    }
}
