package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public class ColorStateDrawable extends Drawable
  implements androidx.core.graphics.drawable.TintAwareDrawable
{
  /**
   * Draws nothing. setAlpha and setColorFilter are likewise ignored.
   */
  public void draw(Canvas canvas)
  {
  }

  public ColorStateList getBackgroundTint()
  {
    throw null;
  }

  public int getOpacity()
  {
    // 0 is PixelFormat.UNKNOWN.
    return 0;
  }

  public void setAlpha(int alpha)
  {
  }

  public void setColorFilter(ColorFilter colorFilter)
  {
  }
}
