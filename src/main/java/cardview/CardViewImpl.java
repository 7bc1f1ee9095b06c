/*
 * Contract through which card drawing code reads a host's radius and padding mode and sets its
 * background and padding.
 */
package cardview;

import android.graphics.drawable.Drawable;

public interface CardViewImpl
{

	public abstract float getRadius();

	public abstract void setBackground(Drawable drawable);

	public abstract boolean getUseCompatPadding();

	public abstract void setPadding(int left, int top, int right, int bottom);

}
