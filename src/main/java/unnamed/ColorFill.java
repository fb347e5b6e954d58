/*
 * A scene node that fills its clip bounds with one solid color, blended by its effective opacity.
 * Each opacity update rebuilds the composite used for painting. Painting fills only the part of
 * the bounds inside the given clip, and reports that part to the callback.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColorFill extends SceneNode
{
	protected Color fillColor;
	protected AlphaComposite composite;

	public ColorFill(int x, int y, String fillColorCode)
	{
		super(x, y);
		updateOpacity();
		updateBounds();
		fillColor = Color.decode(fillColorCode);
	}

	public Object clone() throws CloneNotSupportedException
	{
		ColorFill ff = (ColorFill)super.clone();
		ff.composite = AlphaComposite.getInstance(composite.getRule(), composite.getAlpha());
		ff.fillColor = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), fillColor.getAlpha());
		return ff;
	}

	public ColorFill(int x, int y, Color fillColor)
	{
		super(x, y);
		updateOpacity();
		updateBounds();
		this.fillColor = fillColor;
	}

	protected void updateOpacity()
	{
		super.updateOpacity();
		// At full opacity, Src writes the color straight over the target. Below that, SRC_OVER
		// blends it at effectiveOpacity; at 0.5, half of what lies beneath shows through.
		if (effectiveOpacity == 1.0f)
			composite = AlphaComposite.Src;
		else
			composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectiveOpacity);
	}

	protected void paintSelf(Graphics2D g2, ClipCallback cc, Rectangle clip)
	{
		Rectangle r = super.getClipBounds();
		if (clip != null && !clip.intersects(r))
			return;
		AlphaComposite ic = null;
		g2.setComposite(composite);
		// With bounds (0,0,100,50) and clip (80,40,50,50), only (80,40,20,10) is filled and
		// reported as painted.
		Rectangle rr = clip != null ? clip.intersection(r) : r;
		g2.setColor(fillColor);
		g2.fillRect(rr.x, rr.y, rr.width, rr.height);
		if (cc != null)
			cc.addPaintedRegion(rr);
	}
}
