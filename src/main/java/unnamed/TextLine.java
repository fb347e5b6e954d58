package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of TextWords, left to right, on a common baseline.
 * <p>
 * Like TextParagraph, <code>bounds</code> is the room the line may take
 * (position and maximum size) and the absolute bounds are what its words
 * cover; an empty line is one line spacing tall.
 */
public class TextLine extends SceneNode {
	/** Words on this line, in order. */
	protected List words = new ArrayList();
	/** Position and maximum size of the line, in screen coordinates. */
	protected Rectangle bounds = new Rectangle();

	/**
	 * @param pX x offset in the paragraph (almost always 0)
	 * @param pY y offset in the paragraph
	 * @param pMaxWidth widest the line may be
	 * @param pMaxHeight line spacing (height of an empty line)
	 */
	protected TextLine(int pX, int pY, int pMaxWidth, int pMaxHeight) {
		super(pMaxWidth, pMaxHeight);
		x = pX;
		y = pY;
		width = pMaxWidth;
		height = pMaxHeight;
		initialWidth = 0;
		initialHeight = pMaxHeight;
		updateBounds();
	}

	protected void computeBounds() {
		if (parent != null) {
			bounds.setBounds(x + parent.getX(), y + parent.getY(), width, height);
		} else {
			bounds.setBounds(x, y, width, height);
		}
		super.getAbsoluteBounds().setBounds(bounds.x, bounds.y, initialWidth, initialHeight);
	}

	/**
	 * Puts the word at the end of the line if it fits. An empty line takes
	 * any word; blanks take no room and always fit.
	 *
	 * @param word word to add
	 * @return false when the word does not fit (or is a line break)
	 */
	protected boolean tryAddWord(TextWord word) {
		if (word.getText().indexOf('\n') >= 0) {
			return false;
		}
		if (word.isBlank()) {
			return true;
		}
		int left = words.size() == 0 ? 0 : initialWidth + word.getGlueWidth();
		if (words.size() > 0 && left + word.getWidth() > bounds.width) {
			return false;
		}
		word.setParent(this);
		word.setPosition(left, 0);
		words.add(word);
		alignBaselines();
		return true;
	}

	/**
	 * Puts all words on the baseline of the tallest one and sizes the line to
	 * cover them.
	 */
	private void alignBaselines() {
		int ascent = 0;
		for (int i = 0; i < words.size(); i++) {
			ascent = Math.max(ascent, ((TextWord) words.get(i)).getAscent());
		}
		int right = 0;
		int bottom = 0;
		for (int i = 0; i < words.size(); i++) {
			TextWord word = (TextWord) words.get(i);
			int wordY = ascent - word.getAscent();
			word.setPosition(word.getRelativeX(), wordY);
			right = Math.max(right, word.getRelativeX() + word.getWidth());
			bottom = Math.max(bottom, wordY + word.getHeight());
		}
		super.getAbsoluteBounds().setBounds(bounds.x, bounds.y, right, bottom);
		finishLayout();
	}

	/** Takes the covered area as the line's size. */
	protected void finishLayout() {
		Rectangle fb = super.getAbsoluteBounds();
		initialWidth = fb.width;
		initialHeight = fb.height;
		setVersion(getVersion() + 1);
	}

	/** @return width the words cover */
	public int getLineWidth() {
		return initialWidth;
	}

	protected void paintSelf(Graphics2D g, ClipCallback clip, Rectangle clipBounds) {
		int count = words.size();
		for (int i = 0; i < count; i++) {
			((TextWord) words.get(i)).paint(g, clip, clipBounds);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		TextLine copy = (TextLine) super.clone();
		copy.bounds = new Rectangle(bounds);
		copy.words = new ArrayList();
		for (int i = 0; i < words.size(); i++) {
			TextWord word = (TextWord) ((TextWord) words.get(i)).clone();
			word.setParent(copy);
			copy.words.add(word);
		}
		return copy;
	}
}
