/* Stand-in for the Yalantis side menu library, which no registry serves. */
package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

/**
 * A screen that the menu asks for a picture of itself when it opens.
 */
public interface ScreenShotable {
    void takeScreenShot();

    Bitmap getBitmap();
}
