/*
 * Shows the shared notebookEntries list as a horizontal pager of slides through ImageSlideAdapter,
 * and can render its container into a bitmap for the side-menu screenshot interface. onCreateView
 * inflates the layout, publishes the ad row and progress row through static fields, and passes the
 * ad row to AppNavigator.flashLayout. It then builds the adapter and attaches it with a horizontal
 * layout manager. The click and item-change callbacks have empty bodies.
 */
package daldalin.diarynotebook;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import daldalin.diarynotebook.h.ImageSlideAdapter;
import daldalin.diarynotebook.rate.AppNavigator;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ImagesFragment extends Fragment implements ScreenShotable,
		DiscreteScrollView.OnItemChangedListener, View.OnClickListener {
	public static ImagesFragment newInstance() {
		ImagesFragment contentFragment = new ImagesFragment();
		return contentFragment;
	}

	public static LinearLayout adLayout;
	/**
	 * Static, so other code can reach the progress row of the most recently created view; it is
	 * replaced each time onCreateView runs.
	 */
	public static LinearLayout progressLayout;

	private View container;
	private Bitmap screenshot;
	private ImageSlideAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.daldalin_frag_images, container, false);

		adLayout = (LinearLayout) v.findViewById(R.id.unitAd);

		AppNavigator.flashLayout(getActivity(), adLayout);

		this.adapter = new ImageSlideAdapter(getActivity());
	    // The adapter receives the list before it is attached to the pager below.
	    this.adapter.setItems(DaldaLinHowtoMainActivity.notebookEntries);

		RecyclerViewPager rv = (RecyclerViewPager) v.findViewById(R.id.list);
		progressLayout = (LinearLayout) v.findViewById(R.id.shareProg);

		LinearLayoutManager horizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		rv.setLayoutManager(horizontalLayout);
		rv.setAdapter(this.adapter);

		return v;
	}

	public void onClick(View view) {

	}

	public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {

	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// takeScreenShot draws this view, so a capture only works after this has run.
		this.container = view.findViewById(R.id.container);
	}

	/**
	 * Returns the last captured bitmap, or null until a posted capture has run.
	 */
	public Bitmap getBitmap() {
		return this.screenshot;
	}

	public void takeScreenShot() {

		container.post(new Runnable() {
			public void run() {
				// Needs container from onViewCreated and a laid-out view, since createBitmap throws for zero
				// width or height. getBitmap returns null until this runs on the UI thread.
				Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				container.draw(canvas);
				screenshot = bitmap;
			}
		});

	}
}
