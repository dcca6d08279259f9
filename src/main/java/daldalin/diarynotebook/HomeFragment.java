/*
 * Builds the home screen from two shared lists. A horizontal strip shows
 * DaldaLinHowtoMainActivity.notebookEntries through ImageAdapter, with SnapToCenterHelper
 * attached, and a vertical list shows notebookNotes through HowtoListAdapter. onCreateView
 * inflates the layout, finds both recyclers and the ad row, hands the row to
 * AppNavigator.flashLayout, then wires the recyclers. takeScreenShot does nothing, so getBitmap
 * returns the never-assigned screenshot field, which is null.
 */
package daldalin.diarynotebook;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import daldalin.diarynotebook.h.HowtoListAdapter;
import daldalin.diarynotebook.h.ImageAdapter;
import daldalin.diarynotebook.rate.AppNavigator;
import daldalin.diarynotebook.snap.SnapToCenterHelper;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class HomeFragment extends Fragment implements ScreenShotable {
    RecyclerView featuredRecycler;
    RecyclerView articlesRecycler;

    private View container;
    private Bitmap screenshot;
    private ImageAdapter featuredAdapter;
    private HowtoListAdapter articlesAdapter;

    public static HomeFragment newInstance() {
        HomeFragment contentFragment = new HomeFragment();
        return contentFragment;
    }

    /**
     * Static, so it points at the ad row from the most recent onCreateView.
     */
    public static LinearLayout adLayout;

    /**
     * Both recycler fields must be set before this runs; each recycler gets its own layout manager
     * and adapter.
     */
    private void setupRecyclers(Context context) {
        LinearLayoutManager featuredLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.featuredRecycler.setLayoutManager(featuredLayout);
        this.featuredAdapter = new ImageAdapter(getActivity());
        this.featuredAdapter.setItems(DaldaLinHowtoMainActivity.notebookEntries);
        this.featuredRecycler.setAdapter(this.featuredAdapter);
        // The helper is attached to the featured strip only; the vertical list has none.
        new SnapToCenterHelper().attachToRecyclerView(this.featuredRecycler);


        LinearLayoutManager articlesLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.articlesRecycler.setLayoutManager(articlesLayout);
        this.articlesAdapter = new HowtoListAdapter(getActivity());
        this.articlesAdapter.setItems(DaldaLinHowtoMainActivity.notebookNotes);
        this.articlesRecycler.setAdapter(this.articlesAdapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.daldalin_frag_main, container, false);

        this.featuredRecycler = (RecyclerView) v.findViewById(R.id.startSnapRecyclerView);
        this.articlesRecycler = (RecyclerView) v.findViewById(R.id.articlesRecyclerView);
        // Nested scrolling is turned off for the vertical list only; the featured strip keeps the
        // default.
        this.articlesRecycler.setNestedScrollingEnabled(false);
        adLayout = (LinearLayout) v.findViewById(R.id.unitAd);

        AppNavigator.flashLayout(getActivity(), adLayout);
        // Called after the lookups above, because setupRecyclers dereferences both recycler
        // fields.
        setupRecyclers(getContext());

        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.container = view.findViewById(R.id.container);
    }

    public Bitmap getBitmap() {
        return this.screenshot;
    }

    public void takeScreenShot() {
    }
}
