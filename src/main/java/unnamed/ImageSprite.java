/*
 * A leaf scene node that draws one source rectangle of an Image, scaled into the node's absolute
 * bounds. The AlphaComposite used for drawing is chosen from the effective opacity and a
 * transparency flag. Src copies the pixels with no blending. SrcOver blends with the pixels
 * underneath. A SrcOver instance with an alpha value fades the whole image. The composite is
 * rebuilt whenever the opacity is recomputed, and the clone recomputes it from its own opacity and
 * parent opacity.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

public class ImageSprite extends unnamed.SceneNode {
	protected String name;
	protected Image image=null;
	protected int imageX, imageY;
	protected Rectangle sourceRect;
	protected boolean hasTransparency=true;
	protected java.awt.AlphaComposite composite;

	public ImageSprite(String name,Image content,int imageX, int imageY,int width,int height,boolean transparent){
		super(width, height);
		initialize(name,content,imageX, imageY, width, height,transparent);

	}
	public ImageSprite(String name,Image content,Rectangle bounds){
		super(bounds.width, bounds.height);
		// The field initializer has already set hasTransparency to true, so sprites built this way
		// always blend with SrcOver.
		initialize(name,content,bounds.x, bounds.y, bounds.width, bounds.height,hasTransparency);

	}
	private void initialize(String name, Image content, int imageRectX, int imageRectY, int width, int height,boolean transparent) {
		this.name=name;
		this.image=content;
		this.imageX=imageRectX;
		this.imageY=imageRectY;
		this.hasTransparency=transparent;
		updateOpacity();
		updateBounds();
		// The source size comes from the initial width and height. Later resizes therefore scale
		// the same image area into the new bounds rather than revealing more of the image.
		sourceRect=new Rectangle(imageX, imageY, initialWidth, initialHeight);
	}

	public Object clone()throws CloneNotSupportedException{
		ImageSprite copy=(ImageSprite)super.clone();
		copy.sourceRect=new Rectangle(sourceRect);
		float v;
		if(parent!=null){
			v=opacity*parentOpacity;
		}else{
			v=opacity;
		}
		AlphaComposite c;
		// Examples: full opacity with no transparency gives Src; full opacity with transparency
		// gives SrcOver; opacity 0.5 under a parent at 0.8 gives SrcOver with alpha 0.4.
		if(v==1 && !hasTransparency){
			c = AlphaComposite.Src;
		}else    if (v==1) {
			c = AlphaComposite.SrcOver;
		} else {
			c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, v);
		}
		copy.composite=c;
		return copy;
	}
	
	protected void updateOpacity(){
		super.updateOpacity();
		AlphaComposite c;
			if(effectiveOpacity==1 && !hasTransparency){
				c = AlphaComposite.Src;
			}else    if (effectiveOpacity==1) {
				c = AlphaComposite.SrcOver;
			} else {
				c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,effectiveOpacity);
			}
			composite=c;
	}

	protected void paintSelf(Graphics2D g,ClipCallback clipDelegate, Rectangle clip) {
		Rectangle absoluteBounds=super.getAbsoluteBounds();
		Rectangle clipRect=super.getClipBounds();
		g.setComposite(composite);
		// Without an explicit clip, drawing is limited to the node's own clip bounds, and that
		// region is reported to the delegate. With a clip, the caller's region is used and nothing
		// is reported.
		if(clip==null){
			g.setClip(clipRect);
					g.drawImage(image, absoluteBounds.x, absoluteBounds.y, absoluteBounds.x +  absoluteBounds.width,
						absoluteBounds.y +  absoluteBounds.height,
						sourceRect.x, sourceRect.y, sourceRect.x+ sourceRect.width,
						sourceRect.y +  sourceRect.height, null);
					// Clearing the clip stops the limit from carrying over to whatever the shared
					// Graphics2D draws next.
					g.setClip(null);
			if(clipDelegate!=null){
				clipDelegate.regionDrawn(clipRect);
			}
		}else{
			g.setClip(clip);
					g.drawImage(image, absoluteBounds.x, absoluteBounds.y, absoluteBounds.x +  absoluteBounds.width,
							absoluteBounds.y +  absoluteBounds.height,
							sourceRect.x, sourceRect.y, sourceRect.x+ sourceRect.width,
							sourceRect.y +  sourceRect.height, null);
					g.setClip(null);
		}
	}

	public String getName() {
		return name;
	}
	public void dispose() {
		image=null;
	}
}
