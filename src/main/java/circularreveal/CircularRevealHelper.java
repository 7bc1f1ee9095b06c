/*
 * Strategy object that the reveal widgets forward drawing, opacity, reveal geometry, scrim color,
 * overlay drawable and cache lifecycle to. The static block fixes IMPL_MODE once, when the class
 * loads, from the running platform version.
 */
package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class CircularRevealHelper {

    // Reveal strategy chosen from the platform version.
    public static final int IMPL_MODE;

    static {
        // API 21 and up gives 2, API 18 to 20 gives 1, and anything older gives 0; for example, a
        // device on API 19 gets 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL_MODE = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IMPL_MODE = 1;
        } else {
            IMPL_MODE = 0;
        }
    }
     
    public boolean isOpaque() {
        throw null;
    }

    public void buildCircularRevealCache() {
        throw null;
    }

    public void destroyCircularRevealCache() {
        throw null;
    }

    public void draw(Canvas canvas) {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    public int getCircularRevealScrimColor() {
        throw null;
    }

    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }
}
