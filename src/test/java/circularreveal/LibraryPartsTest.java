/*
 * Checks the reveal and drawable support under Robolectric. A reveal animator must drive a
 * widget's RevealInfo to the requested circle and build and then drop the widget's cache around
 * the run, and it must refuse a widget that has no RevealInfo. ExtendableSavedState must keep its
 * named bundles through a Parcel, the shadow padding formulas must give their expected values, and
 * ColorStateDrawable must paint nothing. RevealView stands in as the widget: it counts cache calls
 * and keeps the last RevealInfo it was given.
 */
package circularreveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cardview.ShadowRoundRectDrawable;
import drawable.ColorStateDrawable;
import savedstate.ExtendableSavedState;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** A plain view that keeps what the reveal animations set on it. */
    static class RevealView extends View implements CircularRevealWidget {
        /**
         * Null until set; while it is null, createRevealAnimator throws IllegalStateException, as
         * revealAnimatorNeedsRevealInfo shows.
         */
        RevealInfo revealInfo;
        int cacheBuilds;
        int cacheDestroys;

        RevealView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void buildCircularRevealCache() { cacheBuilds++; }
        @Override public void destroyCircularRevealCache() { cacheDestroys++; }
        @Override public void setRevealInfo(RevealInfo revealInfo) { this.revealInfo = revealInfo; }
        @Override public RevealInfo getRevealInfo() { return revealInfo; }
        @Override public void setCircularRevealScrimColor(int color) { }
        @Override public int getCircularRevealScrimColor() { return 0; }
        @Override public void setCircularRevealOverlayDrawable(Drawable drawable) { }
    }

    @Test
    public void revealAnimatorEndsAtTheGivenCircle() {
        RevealView view = new RevealView();
        Robolectric.setupActivity(Activity.class).setContentView(view);
        // The animation starts from a zero circle at the origin; without a RevealInfo already set,
        // creating the animator would throw.
        view.setRevealInfo(new CircularRevealWidget.RevealInfo(0f, 0f, 0f));
        Animator animator = CircularRevealAnimations.createRevealAnimator(view, 40f, 60f, 100f);
        animator.addListener(CircularRevealAnimations.createRevealListener(view));

        animator.start();
        // The cache is built at start(), before any frame, while destroying it waits for the end.
        assertEquals(1, view.cacheBuilds);
        assertEquals(0, view.cacheDestroys);
        // Advances the main looper's clock by two seconds so the animation's frames run to the end
        // and the listener's end callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertEquals(40f, view.revealInfo.centerX, 0.01f);
        assertEquals(60f, view.revealInfo.centerY, 0.01f);
        assertEquals(100f, view.revealInfo.radius, 0.01f);
        assertEquals(1, view.cacheDestroys);
    }

    @Test
    public void revealAnimatorNeedsRevealInfo() {
        try {
            // The new view's RevealInfo is still null, so this call must throw before fail() is
            // reached.
            CircularRevealAnimations.createRevealAnimator(new RevealView(), 1f, 1f, 1f);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void extendableSavedStateSurvivesAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putString("text", "one");
        Bundle second = new Bundle();
        second.putInt("number", 2);
        state.extraData.put("first", first);
        state.extraData.put("second", second);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from the end of what was
        // written.
        parcel.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertNotSame(state, copy);
        assertEquals(2, copy.extraData.size());
        assertEquals("one", copy.extraData.get("first").getString("text"));
        assertEquals(2, copy.extraData.get("second").getInt("number"));
        // The super state comes back as the same EMPTY_STATE object, not a copy.
        assertSame(AbsSavedState.EMPTY_STATE, copy.getSuperState());
        String text = copy.toString();
        // toString is the class name, then the identity hash in hex, then the map of states.
        assertTrue(text.startsWith("ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(copy)) + " states={"));
        assertTrue(text.contains("first=Bundle[{text=one}]"));
    }

    @Test
    public void shadowPaddingAddsCornerPaddingOnlyWhenAsked() {
        // With shadow size 4 and corner radius 10, asking for corner padding adds about 2.93 to
        // each side. Horizontal padding goes from 4 (the shadow size) to 6.93, and vertical
        // padding goes from 6 (one and a half times the shadow size) to 8.93.
        assertEquals(6.93f, ShadowRoundRectDrawable.calculateHorizontalPadding(4f, 10f, true), 0.01f);
        assertEquals(4f, ShadowRoundRectDrawable.calculateHorizontalPadding(4f, 10f, false), 0f);
        assertEquals(8.93f, ShadowRoundRectDrawable.calculateVerticalPadding(4f, 10f, true), 0.01f);
        assertEquals(6f, ShadowRoundRectDrawable.calculateVerticalPadding(4f, 10f, false), 0f);
    }

    @Test
    public void colorStateDrawableDrawsNothingAndHelperModeFollowsTheApiLevel() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ColorStateDrawable drawable = new ColorStateDrawable();
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new Canvas(bitmap));
        // The blue fill survives the draw, so draw paints nothing; opacity 0 is
        // PixelFormat.UNKNOWN.
        assertEquals(Color.BLUE, bitmap.getPixel(2, 2));
        assertEquals(0, drawable.getOpacity());
        // The helper mode expected at the API level Robolectric runs here.
        assertEquals(2, CircularRevealHelper.IMPL_MODE);
    }
}
