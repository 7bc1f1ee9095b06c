/*
 * Tint-aware Drawable that draws nothing and ignores alpha and color filters.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ColorStateDrawable extends Drawable
  implements androidx.core.graphics.drawable.TintAwareDrawable
{
  public void draw(Canvas canvas)
  {
  }

  public ColorStateList getBackgroundTint()
  {
    throw null;
  }

  /**
   * UNKNOWN makes no claim about transparency, since nothing is drawn.
   */
  public int getOpacity()
  {
    return PixelFormat.UNKNOWN;
  }

  public void setAlpha(int alpha)
  {
  }

  public void setColorFilter(ColorFilter colorFilter)
  {
  }
}
