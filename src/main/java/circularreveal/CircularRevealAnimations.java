package circularreveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * CircularRevealAnimations is a utility class for generating circular reveal animations
 * that can be applied to CircularRevealWidget instances.
 */
public final class CircularRevealAnimations {
    
    /**
     * Creates a circular reveal animation that animates from the current reveal state
     * to a circle with specified center point and radius.
     * 
     * This method creates an ObjectAnimator that animates the REVEAL_INFO property
     * from the widget's current state to the target state defined by the provided parameters.
     * On API 21+, it also adds a ViewAnimationUtils.createCircularReveal animator
     * to leverage the platform's built-in circular reveal animation.
     * 
     * @param target The CircularRevealWidget to apply the animation to
     * @param centerX The x-coordinate of the reveal circle's center
     * @param centerY The y-coordinate of the reveal circle's center  
     * @param radius The radius of the target reveal circle
     * @return An Animator that can be started to perform the reveal animation
     */
    public static Animator createRevealAnimator(
            final CircularRevealWidget target, final float centerX, final float centerY,
            final float radius) {
        // Only the end value is given, so the animator reads its start value from the widget's
        // current REVEAL_INFO when it starts.
        Animator revealAnimator = ObjectAnimator.ofObject(target,
                CircularRevealWidget.CircularRevealProperty.REVEAL_INFO,
                CircularRevealWidget.RevealInfoEvaluator.INSTANCE,
                new CircularRevealWidget.RevealInfo(centerX, centerY, radius));
        // On API 21 and up the platform reveal runs alongside the property animation. Below that,
        // only the property animation is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CircularRevealWidget.RevealInfo revealInfo = target.getRevealInfo();
            // The platform animator needs a start radius, and it is taken from the current reveal
            // info, so that info must be set first.
            if (revealInfo == null) {
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }
            float startRadius = revealInfo.radius;
            // The target must also be a View. The center is truncated to whole pixels, so 10.7
            // becomes 10.
            Animator framework =
                    ViewAnimationUtils.createCircularReveal(
                            (View) target,
                            (int) centerX, (int) centerY,
                            startRadius, radius);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(revealAnimator, framework);
            return set;
        } else {
            return revealAnimator;
        }
    }

    /**
     * Creates an animation listener that manages the circular reveal cache
     * during animations.
     * 
     * The circular reveal cache is built when the animation starts
     * and destroyed when the animation ends.
     * 
     * @param target The CircularRevealWidget to apply the animation to
     * @return An AnimatorListener that manages cache lifecycle for the target widget
     */
    public static Animator.AnimatorListener createRevealListener(
            final CircularRevealWidget target) {
        // onAnimationEnd also runs after a cancel, so the cache is destroyed whether the animation
        // finishes or is cancelled.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                target.buildCircularRevealCache();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.destroyCircularRevealCache();
            }
        };
    }
}
