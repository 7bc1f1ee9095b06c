/*
 * Drawable wrapper for a shadowed rounded rectangle, whose static helpers compute content padding
 * from shadow padding and corner radius.
 */
package cardview;

import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public class ShadowRoundRectDrawable extends DrawableWrapper
{

	/**
	 * Used as (1 - COS_45) * radius, the inset from a rounded corner's bounding corner to where
	 * its arc meets the 45-degree line.
	 */
	static final double COS_45 = Math.cos(Math.toRadians(45D));

	protected ShadowRoundRectDrawable()
	{
		super(null);
	}

	@Override
	public boolean getPadding(Rect rect)
	{
		throw null;
	}

	public float getCornerRadius()
	{
		throw null;
	}

	public void setCornerRadius(float radius)
	{
		throw null;
	}

	public void setShadowAndCornerRadius(float shadowSize, float cornerRadius)
	{
		throw null;
	}

	public final void setShadowSize(float size)
	{
		throw null;
	}

	/**
	 * With padding 4 and radius 10, the result is 4 + 0.293 * 10 ≈ 6.93; without corner padding, 4
	 * is returned unchanged.
	 */
	public static float calculateHorizontalPadding(float padding, float cornerRadius, boolean addCornerPadding)
	{
		if (addCornerPadding)
			return (float)(padding + (1.0D - COS_45) * cornerRadius);
		else
			return padding;
	}

	/**
	 * Vertical padding is scaled by 1.5 first, so padding 4 with radius 10 gives 6 + 2.93 ≈ 8.93,
	 * or 6 without corner padding.
	 */
	public static float calculateVerticalPadding(float padding, float cornerRadius, boolean addCornerPadding)
	{
		if (addCornerPadding)
			return (float)(padding * 1.5F + (1.0D - COS_45) * cornerRadius);
		else
			return padding * 1.5F;
	}

}
