/*
 * Runs the main screen of the app. onCreate binds the views and shows either the no-connection
 * panel or the content, based on NetworkUtils. It then sets up ads from AppConfig.currentAd, puts
 * an ArticlesFragment in content_frame and hands the side menu to ViewAnimator, which calls back
 * addViewToContainer and onSwitch. onSwitch handles the close, rate, settings and share items
 * itself and passes the other items to showScreen, which plays a circular reveal and swaps the
 * fragment. The static fields can be read from other classes; DaldaLinHowtoPreviewActivity reads
 * imageUrl.
 */
package daldalin.diarynotebook;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.codetail.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import daldalin.diarynotebook.ads.FacebookAds;
import daldalin.diarynotebook.ads.IronSourceAds;
import daldalin.diarynotebook.data.DataLoader;
import daldalin.diarynotebook.model.DiaryEntry;
import daldalin.diarynotebook.model.DiaryNote;
import daldalin.diarynotebook.rate.AppNavigator;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;
import yalantis.com.sidemenu.model.SlideMenuItem;
import yalantis.com.sidemenu.util.ViewAnimator;

public class DaldaLinHowtoMainActivity extends AppCompatActivity implements ViewAnimator.ViewAnimatorListener {

	/**
	 * Read by DaldaLinHowtoPreviewActivity as the address Glide loads, so it must be set before
	 * that activity starts.
	 */
	public static String imageUrl = "";
	public static List<DiaryEntry> notebookEntries = new ArrayList<DiaryEntry>();
	public static List<DiaryNote> notebookNotes = new ArrayList<DiaryNote>();
	/**
	 * Assigned in onCreate; checkStoragePermission uses it as the context for the check, the
	 * dialog and the request, so it must run after onCreate.
	 */
	public static Activity activity;

	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private LinearLayout contentLayout;
	TextView titleView;
	FrameLayout bannerAdLayout, nativeAdLayout;
	RelativeLayout noWifiLayout;
	TextView tryAgainButton;
	ProgressBar loadingProgress;
	ImageButton firstAppButton, secondAppButton, thirdAppButton, rateButton;
	IronSourceAds ironSourceAds;
	FacebookAds facebookAds;
	/**
	 * Filled once by createMenuItems; this list order is the order handed to ViewAnimator.
	 */
	private List<SlideMenuItem> menuItems = new ArrayList<SlideMenuItem>();
	/**
	 * Rebuilt from string resources each time the rationale dialog is shown.
	 */
	public static String storageExplanation;
	com.google.firebase.database.g database;
	View contentView;

	/**
	 * Runs when the activity object is created, before onCreate, so the database handle exists
	 * before any view does.
	 */
	public DaldaLinHowtoMainActivity() {
		database = com.google.firebase.database.g.b();
		database.e();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daldalin_act_main);
		activity = DaldaLinHowtoMainActivity.this;
		contentLayout = (LinearLayout) this.findViewById(R.id.content_frame);
		noWifiLayout = (RelativeLayout) this.findViewById(R.id.layout_no_wifi);
		tryAgainButton = (TextView) this.findViewById(R.id.btn_try_again);
		loadingProgress = (ProgressBar) this.findViewById(R.id.progress_loading);
		tryAgainButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retryLoad();
			}
		});
		// Chooses between the no-connection panel and the content. The fragment below is still
		// committed while offline; it is just hidden.
		refreshConnectionView();
		bannerAdLayout = (FrameLayout) this.findViewById(R.id.layoutBannerAd);
		nativeAdLayout = (FrameLayout) this.findViewById(R.id.layoutNativeAd);
		facebookAds = new FacebookAds(DaldaLinHowtoMainActivity.this);
		ironSourceAds = new IronSourceAds(DaldaLinHowtoMainActivity.this);
		// Needs the ad layouts and both ad objects from the lines above. It runs again in
		// onResume, so on first start it runs twice.
		createBannerAds();
		ArticlesFragment simpleFragment = ArticlesFragment.newInstance();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.content_frame, simpleFragment);
		fragmentTransaction.commit();
		// The local variable shadows the field. The field is assigned before setupToolbar, which
		// builds the drawer toggle from it.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// A transparent scrim keeps the content from being dimmed while the drawer is open.
		drawerLayout.setScrimColor(Color.TRANSPARENT);
		this.drawerLayout = drawerLayout;
		setupToolbar();
		createMenuItems();
		// The instance isn't stored. ViewAnimator gets the first fragment as the current screen
		// and this activity as the listener for its callbacks.
		new ViewAnimator<>(this, menuItems, simpleFragment, drawerLayout,
				this);
		setupAppButtons();
	}


	/**
	 * The content layout is also disabled while offline, not only hidden, and is re-enabled when a
	 * connection is found.
	 */
	private void refreshConnectionView() {
		if (NetworkUtils.isConnected(this)) {
			noWifiLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.setEnabled(true);
		} else {
			noWifiLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			contentLayout.setEnabled(false);
		}
	}

	/**
	 * The name strings are what onSwitch and showScreen switch on, so renaming an item needs the
	 * matching case changed too.
	 */
	private void createMenuItems() {
		SlideMenuItem menuItem = new SlideMenuItem("articles", R.drawable.m_articles);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("home", R.drawable.m_home);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("images", R.drawable.m_images);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("close", R.drawable.m_close);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("settings", R.drawable.m_settings);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("share", R.drawable.m_share);
		menuItems.add(menuItem);
		menuItem = new SlideMenuItem("rate", R.drawable.m_rate);
		menuItems.add(menuItem);
	}

	/**
	 * Returns true before Android M or when the permission is already granted. Otherwise it
	 * returns false and either shows a rationale dialog, whose OK button makes the request, or
	 * requests straight away. The answer arrives later in onRequestPermissionsResult with request
	 * code 0, so callers must check again afterwards.
	 */
	public static boolean checkStoragePermission () {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				result = true;
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					storageExplanation = activity.getResources().getString(R.string.storage_explanation_1)
							   									    + " " + activity.getResources().getString(R.string.app_name)
																	+ " " + activity.getResources().getString(R.string.storage_explanation_2);
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(storageExplanation);
					builder.setTitle(R.string.storage_required_title);
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Request code 0 is the case handled in onRequestPermissionsResult.
							ActivityCompat.requestPermissions(activity,
									new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
						}
					});
					// Cancel only closes the dialog; no request is made and the permission stays
					// denied.
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
				} else {
					ActivityCompat.requestPermissions(activity,
							new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
				}
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Data is reloaded only when connected, but the panel and content visibility are refreshed in
	 * both cases.
	 */
	private void retryLoad() {
		//if there is an connection we're going to reload our data
		if(NetworkUtils.isConnected(this)) {
			loadingProgress.setVisibility(View.VISIBLE);
			new DataLoader(this).load();
			loadingProgress.setVisibility(View.GONE);
		}
		//refresh the view and hide the no connection warning if we have internet access
		refreshConnectionView();
	}

	/**
	 * Each app button opens its Play Store page through the market scheme. The app id is read from
	 * AppConfig.currentAd at click time, not when the buttons are set up.
	 */
	public void setupAppButtons() {
		rateButton = (ImageButton) findViewById(R.id.rate_btn);
		firstAppButton = (ImageButton) findViewById(R.id.app1);
		secondAppButton = (ImageButton) findViewById(R.id.app2);
		thirdAppButton = (ImageButton) findViewById(R.id.app3);
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				AppNavigator.showRateDialog(DaldaLinHowtoMainActivity.this, false);
			}
		});
		firstAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ AppConfig.currentAd.getFirstAppId())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
							+ AppConfig.currentAd.getFirstAppId())));
				}
			}
		});
		secondAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ AppConfig.currentAd.getSecondAppId())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
							+ AppConfig.currentAd.getSecondAppId())));
				}
			}
		});
		thirdAppButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ AppConfig.currentAd.getThirdAppId())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
							+ AppConfig.currentAd.getThirdAppId())));
				}
			}
		});
	}

	/**
	 * syncState runs after onCreate and any state restore, so the toggle icon matches whether the
	 * drawer is open.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	public void disableHomeButton() {
		getSupportActionBar().setHomeButtonEnabled(false);
	}

	/**
	 * Besides enabling the home button, this closes any open drawer.
	 */
	public void enableHomeButton() {
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerLayout.closeDrawers();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The guard covers a configuration change arriving before setupToolbar has built the
		// toggle.
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	/**
	 * Needs the drawerLayout field already set. The title is cleared here and later set by
	 * showScreen.
	 */
	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		titleView.setText("");
		// Registering the toggle as a drawer listener keeps the toolbar icon in step as the drawer
		// slides.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
	}


	/**
	 * Does nothing when currentAd is null. Banner network "ironsource" shows an IronSource banner.
	 * "facebook" loads a native ad if native ads are enabled, else a Facebook banner, and both
	 * paths make the native container visible. Any other value shows nothing.
	 */
	public void createBannerAds() {
		if(AppConfig.currentAd != null) {
			if(AppConfig.currentAd.getBannerNetwork().equals("ironsource")) {
				ironSourceAds.showBanner(bannerAdLayout);
			}
			if(AppConfig.currentAd.getBannerNetwork().equals("facebook")) {
				if(AppConfig.currentAd.isNativeAdEnabled()) {
					facebookAds.loadNativeAd(nativeAdLayout);
					facebookAds.setNativeAdContainerVisible(true);
				} else {
					facebookAds.showBanner(bannerAdLayout);
					facebookAds.setNativeAdContainerVisible(true);
				}

			}
		}
	}

	/**
	 * ViewAnimator calls this to add each menu item view to the left drawer.
	 */
	@Override
	public void addViewToContainer(View view) {
		((LinearLayout) findViewById(R.id.left_drawer)).addView(view);
	}

	/**
	 * The toggle takes home-button taps to open or close the drawer; other items go to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called on every return to the screen, so ads are resumed and the banner setup is repeated
	 * each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ironSourceAds.resumeAds();
		createBannerAds();
	}

	/**
	 * An interstitial is requested each time the activity pauses, including when it opens another
	 * activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ironSourceAds.showInterstitial();
	}

	/**
	 * The superclass isn't called, so back alone doesn't finish the activity; it shows the rate
	 * dialog with true.
	 */
	@Override
	public void onBackPressed() {
		AppNavigator.showRateDialog(DaldaLinHowtoMainActivity.this, true);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 0: {
				// The length check covers a request that ends with empty result arrays.
				Toast.makeText(DaldaLinHowtoMainActivity.this, (grantResults.length > 0
								&& grantResults[0] == PackageManager.PERMISSION_GRANTED)
								? R.string.received_permission : R.string.no_permission
						, Toast.LENGTH_SHORT).show();
				return;
			}
		}
	}

	/**
	 * Plays a circular reveal of content_frame from (0, topPosition), growing from radius 0 to the
	 * larger side of the view over 500 ms. For a 1080×1920 frame the final radius is 1920. It then
	 * swaps in the fragment for the chosen name and returns it, or null when nothing matches.
	 */
	private ScreenShotable showScreen(Resourceble resourceble, ScreenShotable screenShotable, int topPosition) {
		contentView = findViewById(R.id.content_frame);
		final int finalRadius = Math.max(contentView.getWidth(), contentView.getHeight());
		Animator animator = ViewAnimationUtils.createCircularReveal(contentView, 0,topPosition, 0, finalRadius);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.setDuration(500);

		// The overlay shows a bitmap of the previous screen, which stays visible behind the
		// growing reveal.
		findViewById(R.id.content_overlay).setBackgroundDrawable(new BitmapDrawable(getResources(),
				screenShotable.getBitmap()));
		animator.start();

		String name = resourceble.getName();
		ScreenShotable fragmentAndItem = null;
		Fragment fragment = null;

		// "articles" swaps without an interstitial; "home" and "images" both show one before the
		// swap.
		switch (name)
		{
			case "articles":
				fragment = ArticlesFragment.newInstance();
				titleView.setText("All Articles");
				fragmentAndItem = (ScreenShotable)fragment;
				break;
			case "home":
			case "images":
				switch(name) {
					case "images":
						AppNavigator.showInterstitialAd(this, true);
						titleView.setText("All Images");
						fragment = ImagesFragment.newInstance();
						break;
					case "home":
						AppNavigator.showInterstitialAd(this, true);
						titleView.setText("" + getString(R.string.app_name));
						fragment = HomeFragment.newInstance();
						break;
				}
				fragmentAndItem = (ScreenShotable)fragment;
				break;
				// Unmatched names leave fragment null, so no transaction runs and null is
				// returned.
				default:
				break;
		}

		if (fragment != null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.content_frame, fragment);
			fragmentTransaction.commit();
		}

		return fragmentAndItem;
	}

	/**
	 * Names are first mapped to codes: settings 3, share 2, rate 1, close 0, anything else -1. The
	 * action items return the incoming screen unchanged, so ViewAnimator keeps the current screen.
	 * Code -1 goes to showScreen, with position used as the top of the reveal.
	 */
	@Override
	public ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position) {
		int selectedMenuItem;
		switch(slideMenuItem.getName())
		{
			case "settings":
				selectedMenuItem = 3;
				break;
			case "share":
				selectedMenuItem = 2;
				break;
			case "rate":
				selectedMenuItem = 1;
				break;
			case "close":
				selectedMenuItem = 0;
				break;
			default:
				selectedMenuItem = -1;
				break;
		}
		switch (selectedMenuItem) {
			case 0:
				return screenShotable;
			case 1:
				AppNavigator.showRateDialog(this, false);
				return screenShotable;
			case 3:
				Intent intent = new Intent(this, DaldaLinHowtoSettingsActivity.class);
				startActivity(intent);
				return screenShotable;
			case 2:
				// The share text holds a Play Store link built from this app's package name.
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				String shareBody = "Hey my friend(s) check out this amazing application \n";
				shareBody += " https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
				sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// A chooser lets the user pick the target app every time, instead of using a saved
				// default.
				startActivity(Intent.createChooser(sendIntent, "Share via"));
				return screenShotable;
			default: return showScreen(slideMenuItem, screenShotable, position);
		}
	}
}
