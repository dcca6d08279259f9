/*
 * Shows the page named by the "link" intent extra in a WebView, under a toolbar titled "Today
 * Suggestions". loadLink sets up the client, the cache and JavaScript, then loads the page or,
 * when offline, shows only the no-connection panel. The refresh item reruns loadLink with the same
 * extra, and back steps through WebView history before leaving.
 */
package daldalin.diarynotebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class DaldaLinHowtoSecondViewActivity extends AppCompatActivity {

	public static Activity activity;
	WebView webView;
	LinearLayout noConnectionLayout;

	/**
	 * True only when an active network exists and reports itself connected; no active network
	 * counts as offline.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		return ni != null && ni.isConnected();
	}
	/**
	 * Runs again on every refresh, each time installing a new client with its own progress dialog
	 * field.
	 */
	@SuppressLint("JavascriptInterface")
	private void loadLink(String link) {
		webView.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;
			// Loading the URL in this view and returning true keeps followed links inside the
			// WebView.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			// Runs for every resource; the null check limits this to one dialog per page load.
			@Override
			public void onLoadResource(WebView view, String url) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(DaldaLinHowtoSecondViewActivity.this);
					progressDialog.setMessage("Loading...");
					progressDialog.show();
				}
			}
			// Clearing the field lets the next load create a new dialog; the catch also covers the
			// case where no dialog was created.
			@Override
			public void onPageFinished(WebView view, String url) {
				try{
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						progressDialog = null;
					}
				}catch(Exception exception){
					exception.printStackTrace();
				}
			}

		});

		// 5 × 1024 × 1024 = 5,242,880 bytes.
		webView.getSettings().setAppCacheMaxSize( 5 * 1024 * 1024 ); // 5MB
		webView.getSettings().setAppCachePath(
				getApplicationContext().getCacheDir().getAbsolutePath());
		webView.getSettings().setAllowFileAccess( false );
		webView.getSettings().setAppCacheEnabled( true );
		webView.getSettings().setJavaScriptEnabled( true );

		// Offline, the cache mode is set but loadUrl isn't called, so the view keeps what it
		// showed before and the panel appears.
		if (!isNetworkConnected()) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			noConnectionLayout.setVisibility(View.VISIBLE);
		} else {
			noConnectionLayout.setVisibility(View.GONE);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.loadUrl(link);
		}
	}

	/**
	 * Goes back one page in WebView history while there is one; otherwise the activity closes as
	 * usual.
	 */
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = DaldaLinHowtoSecondViewActivity.this;
		setContentView(R.layout.daldalin_act_webview);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		TextView titleView = (TextView) findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("");
		titleView.setText("Today Suggestions");

		webView = (WebView) this.findViewById(R.id.browser);
		noConnectionLayout = (LinearLayout) this.findViewById(R.id.noConnection);
		loadLink(getIntent().getStringExtra("link"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		return true;
	}

	/**
	 * Items other than refresh and home show an error toast and then go on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id) {
			case R.id.action_refresh:
				loadLink(getIntent().getStringExtra("link"));
				return true;
			case android.R.id.home:
				this.finish();
				return true;
			default:
				Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
				break;

		}
		return super.onOptionsItemSelected(item);
	}
}
