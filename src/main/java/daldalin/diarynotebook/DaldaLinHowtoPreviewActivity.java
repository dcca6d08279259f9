/*
 * Shows the image at DaldaLinHowtoMainActivity.imageUrl full screen. A banner and an interstitial
 * are requested on start, and the close button shows the interstitial before finishing.
 */
package daldalin.diarynotebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import daldalin.diarynotebook.rate.AppNavigator;

public class DaldaLinHowtoPreviewActivity extends AppCompatActivity {

	public static Activity activity;
	public static LinearLayout adLayout;
	ImageView closeButton, previewView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.daldalin_act_preview);
		previewView = (ImageView) this.findViewById(R.id.preview);
		closeButton = (ImageView) this.findViewById(R.id.close);
		adLayout = (LinearLayout) this.findViewById(R.id.unitAd);

		AppNavigator.loadBannerAd(this, adLayout);
		AppNavigator.loadInterstitialAd(activity);

		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppNavigator.showInterstitialAd(DaldaLinHowtoPreviewActivity.this, true);
				finish();
			}
		});


		// imageUrl is read once, at creation. The loading drawable is shown until the image
		// arrives, and DiskCacheStrategy.ALL caches both the source and the cropped result.
		Glide.with(activity).load(DaldaLinHowtoMainActivity.imageUrl)
		.placeholder(R.drawable.loading).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
		.into(previewView);
	}
}
