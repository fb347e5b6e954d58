package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Multi-line text block.
 *
 * @see SceneNode
 */
public class SimpleTextBlock extends SceneNode implements TextHolder {
	private String text;
	private Color color;
	ArrayList lines;
	/** Align left. Default. */
	public static int ALIGN_LEFT = 0;
	/** Align right. */
	public static int ALIGN_RIGHT = 1;
	/** Align center. */
	public static int ALIGN_CENTER = 2;

	/** Vertical align top. Default. */
	public static int VALIGN_TOP = 0;
	/** Vertical align bottom. */
	public static int VALIGN_BOTTOM = 1;
	/** Vertical align middle. */
	public static int VALIGN_MIDDLE = 2;

	/** Horizontal align. */
	protected int horizontalAlignment = SimpleTextBlock.ALIGN_LEFT;
	/** Vertical align. */
	protected int verticalAlignment = SimpleTextBlock.VALIGN_TOP;
	/** Flag to force layout. */
	private boolean layoutDirty = false;

	/** Hold current font. */
	private FontMetrics fontMetrics;
	/** Font. */
	private Font font;
	/** Any text padding. */
	private int widthPadding = 0;
	/** Gap between lines. */
	private int lineGap = 0;
	
	/**
	 * Point size used when none is given.
	 */
	private static final int DEFAULT_FONT_SIZE = 28;

	/** Composite used to draw the text. */
	protected AlphaComposite composite;

	/**
	 * Get measured content width.
     *
	 * @return Content width
	 */
	public int getContentWidth() {
		return initialWidth;
	}

	/**
	 * Gets measured content height.
     *
	 * @return Content height
	 */
	public int getContentHeight() {
		return initialHeight;
	}

	/**
	 * Constructs with given text && dimensions.
	 *
	 * @param t Text to render
	 * @param w Width
	 * @param h Height
	 */
	public SimpleTextBlock(String t, int w, int h) {
		this(t, PlayerSettings.DEFAULT_FONT_NAME, Color.white, DEFAULT_FONT_SIZE, 0, w, h);
	}

	/**
	 * Constructs with given text && dimensions.
	 *
	 * @param t Text to render
	 * @param c Text color
	 * @param w Width
	 * @param h Height
	 */
	public SimpleTextBlock(String t, Color c, int w, int h) {
		this(t, PlayerSettings.DEFAULT_FONT_NAME, c, DEFAULT_FONT_SIZE, 0, w, h);
	}

	/**
	 * Constructs with given Font Name (NOT face or style) && dimensions.
	 *
	 * @param t Text to render
	 * @param w Width
	 * @param h Height
	 */
	public SimpleTextBlock(String t, String fn, int w, int h) {
		this(t, fn, Color.white, DEFAULT_FONT_SIZE, 0, w, h);
	}

	/**
	 * Constructs with given Font Name (NOT face or style), size && dimensions.
	 *
	 * @param t Text to render
	 * @param fontName Font Name (NOT face or style)
	 * @param color Text color
	 * @param size Font size
	 * @param style Font style
	 * @param w Width
	 * @param h Height
	 */
	public SimpleTextBlock(String t, String fontName, Color color, int size,
		int style, int w, int h) {
		this(t, fontName, color, size, style, w, h, 0, 0);
	}

	/**
	 * Constructs with given Font Name (NOT face or style), size && dimensions.
	 *
	 * @param t Text to render
	 * @param fontName Font Name (NOT face or style)
	 * @param color Text color
	 * @param size Font size
	 * @param style Font style
	 * @param w Width
	 * @param h Height
	 * @param widthPadding Additional width
	 * @param lineGap Extra line spacing
	 */
	public SimpleTextBlock(String t, String fontName, Color color, int size,
		int style, int w, int h, int widthPadding, int lineGap) {
		super(w, h);
		text = t;
		this.color = color;
		this.lineGap = lineGap;
		this.widthPadding = widthPadding;
		font = FontRegistry.getInstance().findFont(fontName, style, size);
		// The lookup goes by font name. If it fails, the default font name is used with the same
		// style and size.
		if (font == null) {
			font = new Font(PlayerSettings.DEFAULT_FONT_NAME, style, size);
		}
		// Metrics come from the shared offscreen graphics, which must exist before any block is
		// built.
		fontMetrics = BlurayScreen.offscreenGraphics.getFontMetrics(font);
		updateOpacity();
		wrapText();
	}

	/**
	 * Updates the opacity and resets the composite.
	 */
	protected void updateOpacity() {
		super.updateOpacity();
		// The opacity reaches the text through the color's alpha at paint time; the composite
		// stays source-over.
		composite = AlphaComposite.SrcOver;
	}

	/**
	 * Splits the text into lines that fit the width.
	 */
	private void wrapText() {
		lines = new ArrayList();

		// Reset offset && initial sizes. Used to verify fit.
		initialWidth = 0;
		initialHeight = 0;

		try {
			// Spaces and newlines come back as tokens, so spaces stay inside lines and are
			// measured with them.
			StringTokenizer tok = new StringTokenizer(text, " \n", true);
			StringBuffer line = new StringBuffer("");
			String cur = null;
			int lineWidth;
			while (tok.hasMoreTokens()) {
				cur = tok.nextToken();
				if (cur.equals("\n")) {
					if (line != null) {
						lineWidth = fontMetrics.stringWidth(line.toString());
						if (lineWidth > initialWidth) {
							// Keeps the widest line plus padding. The comparison includes the
							// padding: with padding 10 and lines of 100 and 105, the result stays
							// 110.
							initialWidth = lineWidth + widthPadding;
						}
					}
					// Consecutive newlines add empty lines, each a full line high.
					lines.add(line != null ? line : new StringBuffer(""));
					initialHeight += lineHeight();
					// null marks that the next token starts a fresh line without a width check.
					line = null;
					continue;
				}
				// Greedy wrap: a token that would push the line past width starts the next line,
				// even if it is a space. A single token wider than width still gets a line of its
				// own.
				if (line != null && fontMetrics.stringWidth(cur) +
				fontMetrics.stringWidth(line.toString()) > width) {
					if (line != null) {
						lineWidth = fontMetrics.stringWidth(line.toString());
						if (lineWidth > initialWidth) {
							initialWidth = lineWidth + widthPadding;
						}
					}
					lines.add(line);
					initialHeight += lineHeight();
					line = new StringBuffer(cur);
				}
				else {
					if (line == null) {
						line = new StringBuffer(cur);
					}
					else {
						line.append(cur);
					}
				}
			}
			if (line != null) {
				lineWidth = fontMetrics.stringWidth(line.toString());
				if (lineWidth > initialWidth) {
					initialWidth = lineWidth + widthPadding;
				}
				lines.add(line);
				initialHeight += lineHeight();
			}
		}
		catch (Exception ex) { ; }
	}

	/**
	 * Get Line height using Font Metrics of text.
     *
	 * @return Line Height
	 */
	private int lineHeight() {
		return fontMetrics.getHeight() + lineGap;
	}

	/**
	 * Offset in Y necessary to properly render ascent.
     *
	 * @return Ascent offset
	 */
	private int getAscentOffset() {
		// The first line's baseline sits one ascent plus the gap below the top.
		return fontMetrics.getAscent() + lineGap;
	}

	/**
	 * Paint to Graphics. Should not be invoked directly.
	 *
	 * @param g Graphics2D to render to
	 * @param clip Clip callback, may be null
	 * @param clipBounds Clip bounds
	 */
	protected void paintSelf(Graphics2D g, ClipCallback clip,
		Rectangle clipBounds) {

		g.setFont(font);
		Color origColor = g.getColor();
		// Opacity becomes the alpha; 0.5 gives 127.
		g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(),
				(int) (effectiveOpacity * 255)));
		g.setComposite(composite);
		int yAdjust = 0;
		int numLines = lines.size();

		// Vertical alignment applies only when the text is shorter than the block; taller text
		// starts at the top. Example: height 200, content 120 and middle alignment give 40.
		if (initialHeight < height) {
			if (verticalAlignment == VALIGN_MIDDLE) {
				yAdjust = (height - initialHeight) / 2;
			}
			else if (verticalAlignment == VALIGN_BOTTOM) {
				yAdjust = height - initialHeight;
			}
		}
		// Nothing is drawn at zero opacity, but the clip is still applied.
		if (effectiveOpacity != 0) {
			for (int i = 0; i < numLines; i++) {
				String line = ((StringBuffer) lines.get(i)).toString();
				int offsetX = getX();

				if (horizontalAlignment == ALIGN_CENTER) {
					// Each line is aligned on its own measured width within the block width, not
					// on the widest line.
					offsetX += (width - fontMetrics.stringWidth(line)) / 2;
				}
				else if (horizontalAlignment == ALIGN_RIGHT) {
					offsetX += width - fontMetrics.stringWidth(line);
				}
				g.drawString(line, offsetX, getClipBounds().y +
					getAscentOffset() + yAdjust);
				yAdjust += lineHeight();
			}
		}
		if (clip != null) {
			clip.applyClip(getClipBounds());
		}
		// Only the color is restored; the font and composite stay set on g.
		g.setColor(origColor);
	}

	/**
	 * @return Text contained in this block
	 */
	public String getText() {
		return text;
	}

	/**
	 * Set text to render.
	 *
	 * @param text Text to render
	 */
	public void setText(String text) {
		// text must not be null. It is rewrapped at once at the current width.
		this.text = new String(text);
		wrapText();
		setNeedsRefresh(true);
		setNeedsRedraw(true);
		layoutDirty = true;
	}

	/**
	 * Get clipped bounds.
     *
	 * @return Clip bounds
	 */
	public Rectangle getClipBounds() {
		updateBounds();
		return super.getClipBounds();
	}

	/**
	 * Get absolute bounds.
     *
	 * @return Absolute bounds
	 */
	public Rectangle getAbsoluteBounds() {
		if (layoutDirty) {
			updateBounds();
		}
		return super.getAbsoluteBounds();
	}

	/**
	 * Set alignment.
	 *
	 * @param horizontal Horizontal Alignment
	 * @param vertical Vertical Alignement
	 */
	public void setAlignment(int horizontal, int vertical) {
		horizontalAlignment = horizontal;
		verticalAlignment = vertical;
		// No rewrap is needed because alignment is applied at paint time.
		layoutDirty = true;
	}

	/**
	 * Set horizontal align.
	 *
	 * @param align Horizontal alignment
	 */
	public void setHorizontalAlignment(int align) {
		horizontalAlignment = align;
		layoutDirty = true;
	}

	/**
	 * Set vertical align.
	 *
	 * @param align Vertical alignment
	 */
	public void setVerticalAlignment(int align) {
		verticalAlignment = align;
		layoutDirty = true;
	}

	/**
	 * Updates the bounds and clears the layout flag.
	 */
	protected void computeBounds() {
		super.computeBounds();
		// Clearing here ends the forced recompute from hasParentVersionChanged.
		layoutDirty = false;
	}

	/**
	 * Overrides SceneNode's hasParentVersionChanged
	 *
	 * @return boolean indicating whether version has changed and bounds recalculation is necessary
	 */
	public boolean hasParentVersionChanged() {
		if (!layoutDirty && !super.hasParentVersionChanged()) {
			return false;
		}
		else {
			return true;
		}
	}

}
