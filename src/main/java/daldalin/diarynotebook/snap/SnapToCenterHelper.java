/*
 * Snap helper for RecyclerView that aligns the chosen child's leading edge with the list's padded
 * start edge. For any LinearLayoutManager, findSnapView picks the child through findStartView.
 * calculateDistanceToFinalSnap then returns the x and y scroll needed to bring that child's start
 * to the start edge. The orientation helpers are created on first use and reused after that.
 */
package daldalin.diarynotebook.snap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public class SnapToCenterHelper extends LinearSnapHelper {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Built on the first call and cached, so later calls return the helper made for the first
     * layout manager passed in; getVerticalHelper works the same way.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if(horizontalHelper == null){
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if(verticalHelper == null){
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Signed difference. For example, childStart 300 and containerStart 540 give -240.
     */
    private int distanceToStart(View targetView, OrientationHelper helper){
        int childStart = helper.getDecoratedStart(targetView);
        int containerStart = helper.getStartAfterPadding();
        return childStart - containerStart;
    }

    // Picks the first visible child if at least half of it is shown, otherwise the next one;
    // returns null once the last item is reached.
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItemVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            // Returns no snap target when nothing is visible or the last item is already fully
            // shown, so the list can rest at its end without being pulled back.
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION || isLastItemVisible) return null;

            View firstChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
            // Compares the child's end with half its own size: for a 400-pixel child, an end at
            // 250 keeps it (250 >= 200), while an end at 150 picks the next child.
            boolean halfVisible = helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2;
            boolean endVisible = helper.getDecoratedEnd(firstChild) > 0;

            if (halfVisible && endVisible) return firstChild;
            else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) return null;
            else return layoutManager.findViewByPosition(firstVisibleItemPosition + 1);


        }
        return super.findSnapView(layoutManager);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {

        // out[0] holds the x distance and out[1] the y distance; an axis the layout manager cannot
        // scroll gets 0.
        int[] out = new int[2];

        if(layoutManager.canScrollHorizontally()){
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }else{
            out[0] = 0;
        }

        if(layoutManager.canScrollVertically()){
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }else{
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if(layoutManager instanceof LinearLayoutManager){
            // The helper matches the scroll direction, so a horizontal list is measured along x
            // and a vertical one along y.
            return findStartView(layoutManager, layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager));
        }
        return super.findSnapView(layoutManager);
    }
}
