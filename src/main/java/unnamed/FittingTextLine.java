package unnamed;

import java.awt.Rectangle;

/**
 * Line of TextWords.
 *
 */
public class FittingTextLine extends TextLine {
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	/**
	 * Constructs a TextLine with the given dimensions.
	 *
	 * @param pX This will almost always be 0
	 * @param pY Vertical offset from parent
	 * @param pMaxWidth Maximum allowed width
	 * @param pMaxHeight Maximum allowed height
	 */
	protected FittingTextLine(int pX, int pY, int pMaxWidth, int pMaxHeight) {
		super(pX, pY, pMaxWidth, pMaxHeight);
	}

	/**
	 * Try to add a word to this line.
	 *
	 * @param pWord TextWord to add
	 *
	 * @return Flag to indicate if successful
	 */
	protected boolean tryAddWord(TextWord pWord) {
	    // Words stack top to bottom. Each is placed below the line's current bottom plus its own
	    // leading.
	    int wHeight = pWord.getAbsoluteBounds().height;
		int mNumWords = words.size();

		// A newline word never joins a line, so the caller starts a new one.
		if (pWord.getText().equals("\n")) {
			return false;
		}

		Rectangle fb = super.getAbsoluteBounds();

		if (mNumWords == 0) {
			// An empty line restarts from zero size at its current origin.
			fb.width = 0;
			fb.height = 0;    //line width && height always initialized to 0 regardless
		}
		// Example: top 10, height 20 and leading 4 give wordY 34.
		int wordY = fb.y + fb.height + pWord.getLeading();

		// If we wouldn't be too tall, add the word vertically.
		if (wordY + wHeight <= bounds.height + bounds.y) {
			pWord.setParent(this);
			pWord.setPosition(0, wordY);

			if (mNumWords == 0) {
				unionInto(fb, pWord.getAbsoluteBounds());
				// The first word's leading is taken into the bounds above it.
				fb.height += pWord.getLeading();
				fb.y -= pWord.getLeading();
			}
			else {
				unionInto(fb, pWord.getAbsoluteBounds());
			}
			finishLayout();
			words.add(pWord);
			return true;
		}

		// We couldn't fit vertically but our width is at 0, so let's just
		// set the vertical offset so that it fits.
		else if (mNumWords == 0) {
			// An empty line always takes its first word even when it overflows, so a fresh line
			// refuses only newline words.
			pWord.setParent(this);
			pWord.setPosition(0, wordY);
			fb.setBounds(pWord.getAbsoluteBounds());
			fb.height += pWord.getLeading();
			fb.y -= pWord.getLeading();
			// The height is then reset to the line's own height field.
			fb.height = height;
			finishLayout();
			words.add(pWord);
			return true;
		}

		// If we got this far, we couldn't fit it at all.
		else {
			return false;
		}
	}

	/**
	 * Grows fb to include pBounds.
	 *
	 * @param fb Rectangle to grow
	 * @param pBounds Rectangle to include
	 */
	private void unionInto(Rectangle fb, Rectangle pBounds) {
		fb.setBounds(fb.union(pBounds));
	}
}
