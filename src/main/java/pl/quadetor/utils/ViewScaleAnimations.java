/*
 * Animates a view's scale between 0 and 1 over 400 ms with a decelerating curve, and can snap the
 * scale to 0 without animating.
 */
package pl.quadetor.utils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ViewScaleAnimations {

    public static void scaleDown(View view) {
        // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        // Decelerate factor 2 slows the end more sharply than the default.
        view.animate().scaleY(0).scaleX(0).setDuration(400).setInterpolator(new DecelerateInterpolator(2));
    }

    public static void scaleUp(View view) {
        view.animate().scaleY(1).scaleX(1).setDuration(400).setInterpolator(new DecelerateInterpolator(2));
    }

    /**
     * Sets scale to 0 instantly, for example so that a later scaleUp grows the view from nothing.
     */
    public static void resetScale(View view) {
        view.setScaleX(0);
        view.setScaleY(0);
    }
}
