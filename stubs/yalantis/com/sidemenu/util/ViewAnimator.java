/* Stand-in for the Yalantis side menu library, which no registry serves. */
package yalantis.com.sidemenu.util;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

/**
 * Makes a view with the icon of each item and hands it to the listener's container; asks the
 * current screen for its picture when the drawer opens, and hands a tapped item to onSwitch.
 */
public class ViewAnimator<T extends Resourceble> {
    private ScreenShotable screenShotable;

    public ViewAnimator(AppCompatActivity activity, List<T> items, ScreenShotable screenShotable,
                        DrawerLayout drawerLayout, ViewAnimatorListener listener) {
        this.screenShotable = screenShotable;
        for (T item : items) {
            ImageView view = new ImageView(activity);
            view.setImageResource(item.getImageRes());
            view.setContentDescription(item.getName());
            view.setOnClickListener(v -> {
                listener.disableHomeButton();
                ScreenShotable next = listener.onSwitch(item, this.screenShotable, v.getTop() + v.getHeight() / 2);
                if (next != null) {
                    this.screenShotable = next;
                }
                listener.enableHomeButton();
            });
            listener.addViewToContainer(view);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                ViewAnimator.this.screenShotable.takeScreenShot();
            }
        });
    }

    public interface ViewAnimatorListener {
        ScreenShotable onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }
}
