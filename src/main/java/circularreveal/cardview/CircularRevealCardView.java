/*
 * CardView counterpart of the reveal frame layout. Drawing and opacity go to the helper when one
 * is set, and to CardView otherwise. Reveal info, scrim color, overlay drawable and cache
 * lifecycle are forwarded to the helper with no null check.
 */
package circularreveal.cardview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import circularreveal.CircularRevealHelper;
import circularreveal.CircularRevealWidget;

public class CircularRevealCardView extends CardView implements CircularRevealWidget {

  /**
   * The null check on this field in draw and isOpaque decides between helper and CardView
   * behavior.
   */
  private CircularRevealHelper helper;

  protected CircularRevealCardView() {
    super(null,null);
  }

  /**
   * When the helper exists it receives the canvas in place of CardView's own draw.
   */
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

  /**
   * A reveal animation's listener calls this at start and destroyCircularRevealCache at end, so
   * the two bracket each run.
   */
  @Override
  public void buildCircularRevealCache() {
    helper.buildCircularRevealCache();
  }

  @Override
  public void destroyCircularRevealCache() {
   helper.destroyCircularRevealCache();
  }
}
