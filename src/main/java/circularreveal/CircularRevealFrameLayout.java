/*
 * FrameLayout whose drawing and reveal state are handled by a CircularRevealHelper when one is
 * present. draw and isOpaque fall back to the plain FrameLayout while helper is null. The reveal
 * info, scrim color, overlay drawable and cache methods forward straight to the helper with no
 * such fallback, so they need it set before they are called.
 */
package circularreveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * A FrameLayout variant that supports circular reveal animations.
 * 
 * This class extends the standard Android FrameLayout and implements the
 * CircularRevealWidget interface, delegating the reveal work to a CircularRevealHelper.
 */
public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {

  /**
   * Null means the layout draws and reports opacity as an ordinary FrameLayout.
   */
  private CircularRevealHelper helper;

  protected CircularRevealFrameLayout() {
    super(null);
  }

  /**
   * When the helper exists it takes over the whole draw pass and super.draw is not called here,
   * hence the lint suppression.
   */
  @SuppressLint("MissingSuperCall")
  @Override
  public void draw(Canvas canvas) {
    if (helper != null) {
      helper.draw(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public boolean isOpaque() {
    return helper != null ? helper.isOpaque() : super.isOpaque();
  }

  @Override
  public void setRevealInfo(RevealInfo revealInfo) {
    helper.setRevealInfo(revealInfo);
  }

  @Override
  public RevealInfo getRevealInfo() {
    return helper.getRevealInfo();
  }

  @Override
  public void setCircularRevealScrimColor(int color) {
    helper.setCircularRevealScrimColor(color);
  }

  @Override
  public int getCircularRevealScrimColor() {
    return helper.getCircularRevealScrimColor();
  }

  public Drawable getCircularRevealOverlayDrawable() {
    return helper.getCircularRevealOverlayDrawable();
  }

  @Override
  public void setCircularRevealOverlayDrawable(Drawable drawable) {
    helper.setCircularRevealOverlayDrawable(drawable);
  }

  @Override
  public void buildCircularRevealCache() {
    helper.buildCircularRevealCache();
  }

  @Override
  public void destroyCircularRevealCache() {
    helper.destroyCircularRevealCache();
  }
}
