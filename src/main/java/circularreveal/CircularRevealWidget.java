/*
 * Lets an animator grow or shrink a circle over a view. The widget stores a RevealInfo (centre and
 * radius), CircularRevealProperty reads and writes it only through getRevealInfo and
 * setRevealInfo, and RevealInfoEvaluator blends two RevealInfo values frame by frame. Together
 * they let an ObjectAnimator move from one circle to another while the widget alone keeps the
 * current value.
 */
package circularreveal;

import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;
import android.util.Property;

/**
 * A view that can be revealed in a circle. CircularRevealAnimations animates its RevealInfo.
 */
public interface CircularRevealWidget {

    /**
     * In the tests, the reveal listener calls this once when the animator starts, and
     * destroyCircularRevealCache once when it ends.
     */
    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void setRevealInfo(RevealInfo revealInfo);

    RevealInfo getRevealInfo();

    void setCircularRevealScrimColor(int color);

    int getCircularRevealScrimColor();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    /**
     * The centre and radius of the reveal circle.
     */
    class RevealInfo {
        /**
         * The fields are public and mutable, so any holder of the same object sees later writes to
         * it.
         */
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /**
     * Reads and sets a widget's reveal info, so that an ObjectAnimator can drive it.
     */
    class CircularRevealProperty extends Property<CircularRevealWidget, RevealInfo> {

        public static final Property<CircularRevealWidget, RevealInfo> REVEAL_INFO =
                new CircularRevealProperty("circularReveal");

        private CircularRevealProperty(String name) {
            super(RevealInfo.class, name);
        }

        @Override
        public RevealInfo get(CircularRevealWidget object) {
            return object.getRevealInfo();
        }

        @Override
        public void set(CircularRevealWidget object, RevealInfo value) {
            object.setRevealInfo(value);
        }
    }

    /**
     * Interpolates centre and radius between two RevealInfo.
     */
    class RevealInfoEvaluator implements TypeEvaluator<RevealInfo> {

        public static final TypeEvaluator<RevealInfo> INSTANCE = new RevealInfoEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo startValue, RevealInfo endValue) {
            // Each field is start + fraction × (end − start): a radius going from 0 to 100 is 25
            // at fraction 0.25. A new RevealInfo is built on each call, so neither input is
            // changed. A null start or end throws NullPointerException.
            return new RevealInfo(
                    startValue.centerX + fraction * (endValue.centerX - startValue.centerX),
                    startValue.centerY + fraction * (endValue.centerY - startValue.centerY),
                    startValue.radius + fraction * (endValue.radius - startValue.radius));
        }
    }
}
