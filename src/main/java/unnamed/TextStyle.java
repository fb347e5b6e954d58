package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Font and colour of rich text (RichTextBlock). A style is shared by every
 * block that uses it and is not changed once made; a &lt;font&gt; tag pushes a
 * derived style.
 */
public class TextStyle {
	/** Sizes, in percent of the font size, of the fallback styles tried when a block's text is too tall. */
	private static final int[] FALLBACK_PERCENT = { 90, 80, 70 };
	/** Smallest font size a fallback style goes down to. */
	private static final int MIN_FALLBACK_SIZE = 10;

	/** Surface the fonts are measured on. */
	private static Graphics2D measureGraphics;

	/** Font, colour and metrics the words of this style are measured and drawn with. */
	public final Face fontRegistry;

	/**
	 * Glyph sprites of this style; glyphs[0] is the blank glyph that spacers
	 * are cut from. It is made once the screen exists (BlurayScreen.screenBounds).
	 */
	public ImageSprite[] glyphs;

	/** Distance from one line to the next. */
	private int lineSpacing;
	/** Lines run top to bottom instead of left to right. */
	private boolean vertical;
	/** Smaller styles to try when the text does not fit; null until first asked for. */
	private ArrayList fontList;
	/** True for a fallback style, which has no fallbacks of its own. */
	private boolean fallback;

	/**
	 * @param font font
	 * @param color text colour
	 */
	public TextStyle(Font font, Color color) {
		this(font, color, -1, false);
	}

	/**
	 * @param font font
	 * @param color text colour
	 * @param lineSpacing distance between lines, or -1 for the font's own line height
	 * @param vertical lines run top to bottom
	 */
	public TextStyle(Font font, Color color, int lineSpacing, boolean vertical) {
		fontRegistry = new Face(font, color);
		this.lineSpacing = lineSpacing >= 0 ? lineSpacing : fontRegistry.metrics.getHeight();
		fontRegistry.spacing = this.lineSpacing - (fontRegistry.ascent + fontRegistry.descent);
		this.vertical = vertical;
		glyphs = new ImageSprite[] { BlurayScreen.screenBounds != null ? createBlankGlyph() : null };
	}

	/**
	 * Makes a style that differs from this one in font and colour and keeps
	 * its orientation. The line spacing follows the new font.
	 */
	public TextStyle derive(Font font, Color color) {
		return new TextStyle(font, color, -1, vertical);
	}

	/** @return distance from one line to the next, in pixels */
	public int getLineSpacing() {
		return lineSpacing;
	}

	/**
	 * The styles a RichTextBlock falls back to, in order, when its text is
	 * taller than the block: the same font at smaller sizes.
	 *
	 * @return list of TextStyle
	 */
	public synchronized ArrayList getFontList() {
		if (fontList == null) {
			fontList = new ArrayList();
			if (!fallback) {
				Font font = fontRegistry.font;
				int lastSize = font.getSize();
				for (int i = 0; i < FALLBACK_PERCENT.length; i++) {
					int size = font.getSize() * FALLBACK_PERCENT[i] / 100;
					if (size < MIN_FALLBACK_SIZE || size >= lastSize) {
						continue;
					}
					lastSize = size;
					TextStyle smaller = new TextStyle(font.deriveFont((float) size), fontRegistry.color, -1, vertical);
					smaller.fallback = true;
					fontList.add(smaller);
				}
			}
		}
		return fontList;
	}

	/** @return true when lines run top to bottom */
	public boolean isVertical() {
		return vertical;
	}

	/** @return width of a space in this style */
	public int getSpaceSize() {
		return fontRegistry.spaceWidth;
	}

	public Font getFont() {
		return fontRegistry.font;
	}

	public Color getColor() {
		return fontRegistry.color;
	}

	private ImageSprite createBlankGlyph() {
		int w = Math.max(1, fontRegistry.spaceWidth);
		int h = Math.max(1, fontRegistry.ascent + fontRegistry.descent);
		BufferedImage blank = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		return new ImageSprite(" ", blank, 0, 0, w, h, true);
	}

	static synchronized FontMetrics metricsOf(Font font) {
		if (measureGraphics == null) {
			measureGraphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		}
		return measureGraphics.getFontMetrics(font);
	}

	/**
	 * A font with its colour and measurements; the words of a style keep it
	 * to measure and draw themselves.
	 */
	public static class Face {
		public final Font font;
		public final Color color;
		public final FontMetrics metrics;
		public final int ascent;
		public final int descent;
		public final int spaceWidth;
		/** Gap between the bottom of one line and the top of the next. */
		public int spacing;

		Face(Font font, Color color) {
			this.font = font;
			this.color = color != null ? color : Color.white;
			metrics = metricsOf(font);
			ascent = metrics.getAscent();
			descent = metrics.getDescent();
			spaceWidth = metrics.charWidth(' ');
			spacing = metrics.getLeading();
		}

		public int stringWidth(String s) {
			return metrics.stringWidth(s);
		}
	}
}
