/*
 * Reserves space in laid-out text without painting anything. Its sprite is a copy of the style's
 * first glyph, resized by initSpacer. A space takes the style's space size along the text
 * direction. A newline takes the line spacing across it. Any other character takes the fixed size
 * given to the constructor.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class CharSpacer extends CharComponent {
	
	private int fixedWidth = 0;
	private int fixedHeight = 0;
	
	/** Update bounds relative to parent. */
    protected void computeBounds() {
        if (parent != null) {
            // With a parent, the size comes from initialWidth and initialHeight; without one, from
            // width and height.
            super.getAbsoluteBounds().setBounds(x + parent.getX(), y + parent.getY(), initialWidth, initialHeight);
        }
        else {
            super.getAbsoluteBounds().setBounds(x, y, width, height);
        }
    }
    
	public Object clone() throws CloneNotSupportedException {
		CharSpacer result = (CharSpacer)super.clone();
		return result;
	}
    
	public CharSpacer(char c, TextStyle ctxt ) {
		super(c, ctxt, false);
	}
	
	public CharSpacer(char c, TextStyle ctxt, int mWidth, int mHeight) {
		super(c, ctxt, false);
		fixedWidth = mWidth;
		fixedHeight = mHeight;
		// Runs after the fixed sizes are stored, because non-space, non-newline characters are
		// sized from them; the sizes are then read back from the sprite.
		initSpacer();
        initialWidth = sprite.getWidth();
        initialHeight = sprite.getHeight();		
        width = initialWidth;
        height = initialHeight;
	}
	
	/**
	 * Spacers paint nothing.
	 */
	public void paintSelf(Graphics2D g, ClipCallback clip, Rectangle clipBounds) {}
	
	/* (non-Javadoc)
	 * @see unnamed.CharComponent#initSpacer()
	 */
	protected void initSpacer() {
		if (character == ' ') {
		    sprite = cloneGlyph();
			if (style.isVertical()) {
				sprite.setHeight(style.getSpaceSize());
			}
			else {
				sprite.setWidth(style.getSpaceSize());
			}
		}
		else if (character == '\n') {
		    sprite = cloneGlyph();
			if (style.isVertical()) {
				sprite.setWidth(style.getLineSpacing());
			}
			else {
				sprite.setHeight(style.getLineSpacing());
			}
		}
		else {
			sprite = cloneGlyph();
			if (style.isVertical()) {
				// Vertical text swaps the axes: a 10 by 20 spacer gets sprite height 10 and width
				// 20.
				sprite.setHeight(fixedWidth);
				sprite.setWidth(fixedHeight);
			}
			else {
				sprite.setWidth(fixedWidth);
				sprite.setHeight(fixedHeight);
			}
		}
	}

	private ImageSprite cloneGlyph() {
		try {
			// A copy keeps the resizing in initSpacer off the style's own glyph; if cloning fails,
			// the shared glyph is returned instead.
			return (ImageSprite) style.glyphs[0].clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return style.glyphs[0];
		}
	}
}
