package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * One word of rich text, or one run of blanks between words, or an inline
 * image (&lt;image&gt; tag). Words are laid out on TextLines by TextParagraph.
 * <p>
 * Blanks take no room of their own: they become the glue that the next word
 * is placed after, so that a line never starts or ends with a space.
 */
public class TextWord extends SceneNode {
	/** The word is placed on a fresh line even when it is wider than the line. */
	public boolean forceFit;

	private String text;
	private TextStyle.Face face;
	private ImageSprite image;
	private WordGlue glue;

	/**
	 * @param text the word, a run of blanks or "\n"
	 * @param face font, colour and metrics of the word
	 * @param maxWidth width of the block the word is laid out in
	 * @param maxHeight height of the block the word is laid out in
	 */
	public TextWord(String text, TextStyle.Face face, int maxWidth, int maxHeight) {
		super(0, 0);
		this.text = text;
		this.face = face;
		forceFit = !isBlank();
		measure();
	}

	/**
	 * An inline image, scaled down to the block width when it is wider.
	 *
	 * @param image the image
	 * @param face style of the text around the image
	 * @param maxWidth width of the block
	 */
	TextWord(ImageSprite image, TextStyle.Face face, int maxWidth) {
		super(0, 0);
		this.text = "";
		this.face = face;
		this.image = image;
		if (maxWidth > 0 && image.getWidth() > maxWidth) {
			image.setSize(maxWidth, image.getHeight() * maxWidth / image.getWidth());
		}
		forceFit = true;
		measure();
	}

	/** @return true for blanks and line breaks */
	boolean isBlank() {
		return image == null && text.trim().length() == 0;
	}

	/**
	 * Takes the glue of the blanks before this word.
	 *
	 * @param glue glue, or null at the start of a line
	 */
	public void applyGlue(WordGlue glue) {
		this.glue = glue;
	}

	/** @return width of the space to leave before this word on its line */
	int getGlueWidth() {
		return glue != null && !isBlank() ? glue.width : 0;
	}

	/**
	 * @return the glue this word hands to the next one: the blanks of this
	 *         word added to the glue before it; null after a word or a line break
	 */
	public WordGlue getGlue() {
		if (!isBlank() || text.indexOf('\n') >= 0) {
			return null;
		}
		int before = glue != null ? glue.width : 0;
		return new WordGlue(before + face.stringWidth(text));
	}

	/** Sizes the word from its font (or its image). */
	public void measure() {
		int w;
		int h;
		if (image != null) {
			w = image.getWidth();
			h = image.getHeight();
		} else {
			w = isBlank() ? 0 : face.stringWidth(text);
			h = face.ascent + face.descent;
		}
		initialWidth = w;
		initialHeight = h;
		width = w;
		height = h;
		updateBounds();
	}

	public String getText() {
		return text;
	}

	/** @return metrics of the word's font; spacing is the gap between lines */
	public TextStyle.Face getMetrics() {
		return face;
	}

	/** @return gap to leave above the word when words are stacked */
	public int getLeading() {
		return face.spacing;
	}

	/** @return distance from the top of the word to its baseline */
	int getAscent() {
		return image != null ? image.getHeight() : face.ascent;
	}

	protected void paintSelf(Graphics2D g, ClipCallback clip, Rectangle clipBounds) {
		if (effectiveOpacity <= 0 || (image == null && isBlank())) {
			return;
		}
		Rectangle ab = getAbsoluteBounds();
		Rectangle area = getClipBounds();
		if (clipBounds != null) {
			area = area.intersection(clipBounds);
		}
		if (area.width <= 0 || area.height <= 0) {
			return;
		}
		g.setClip(area);
		g.setComposite(effectiveOpacity >= 1 ? AlphaComposite.SrcOver
				: AlphaComposite.getInstance(AlphaComposite.SRC_OVER, effectiveOpacity));
		if (image != null) {
			g.drawImage(image.image, ab.x, ab.y, ab.width, ab.height, null);
		} else {
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(face.font);
			g.setColor(face.color);
			g.drawString(text, ab.x, ab.y + face.ascent);
		}
		g.setClip(null);
		if (clip != null) {
			clip.regionDrawn(area);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		TextWord copy = (TextWord) super.clone();
		if (image != null) {
			copy.image = (ImageSprite) image.clone();
		}
		return copy;
	}
}
