/*
 * Shows the shared note list in a vertical RecyclerView and can render its container view into a
 * bitmap for the side-menu screenshot interface. onCreateView inflates the layout, looks up the
 * recycler and the ad row, then calls setupArticles. onViewCreated runs afterwards and stores the
 * container that takeScreenShot draws.
 */
package daldalin.diarynotebook;

import android.content.Context;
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

import daldalin.diarynotebook.h.ArticleListAdapter;
import daldalin.diarynotebook.rate.AppNavigator;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ArticlesFragment extends Fragment implements ScreenShotable {
    RecyclerView articlesRecycler;

    private View container;
    private Bitmap screenshot;
    private ArticleListAdapter adapter;

    public static ArticlesFragment newInstance() {
        ArticlesFragment contentFragment = new ArticlesFragment();
        return contentFragment;
    }

    /**
     * Static, so it holds the ad row of the most recently created view and is replaced each time
     * onCreateView runs.
     */
    public static LinearLayout adLayout;

    /**
     * Must run after articlesRecycler has been looked up, since it sets the layout manager and
     * adapter on that field.
     */
    private void setupArticles(Context context) {
        // The layout manager uses the context passed in, while the adapter uses getActivity().
        LinearLayoutManager articlesLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.articlesRecycler.setLayoutManager(articlesLayout);
        this.adapter = new ArticleListAdapter(getActivity());
        // Reads DaldaLinHowtoMainActivity.notebookNotes, which the splash screen fills before it
        // starts the main activity.
        this.adapter.setItems(DaldaLinHowtoMainActivity.notebookNotes);
        this.articlesRecycler.setAdapter(this.adapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.daldalin_frag_articles, container, false);

        this.articlesRecycler = (RecyclerView) v.findViewById(R.id.articlesRecyclerView);
        // Turns off nested scrolling for this list, so it does not take part in nested scrolling
        // with a scrolling parent.
        this.articlesRecycler.setNestedScrollingEnabled(false);

        adLayout = (LinearLayout) v.findViewById(R.id.unitAd);

        AppNavigator.hideLayout(getActivity(), adLayout);

        setupArticles(getContext());

        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // takeScreenShot draws this view, so a capture only works after this has run.
        this.container = view.findViewById(R.id.container);
    }

    /**
     * Returns the last captured bitmap, or null before any capture has completed.
     */
    public Bitmap getBitmap() {
        return this.screenshot;
    }

    public void takeScreenShot() {
        container.post(new Runnable() {
            public void run() {
                // Needs container from onViewCreated and a laid-out view, since createBitmap throws for zero
                // width or height. getBitmap returns null until the UI thread assigns the result.
                Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                container.draw(canvas);
                screenshot = bitmap;
            }
        });
    }
}
