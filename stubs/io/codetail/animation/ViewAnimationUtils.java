/* Stand-in for the CircularReveal library (io.codetail), which no registry serves. */
package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Hands the reveal on to the platform's own circular reveal.
 */
public class ViewAnimationUtils {
    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
