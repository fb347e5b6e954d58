package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Represents a paragraph of TextLines. Also matains a List 
 * of TextWords in the TextLines.
 *
 * @see TextLine
 */
public class TextParagraph extends SceneNode {
	/** List of TextLines */
	protected ArrayList lines;
	/** List of TextWords */
	protected ArrayList words;
	/** Bounds */
	protected Rectangle bounds = new Rectangle();

	/**
	 * Alignment value as defined in RichTextBlock.
	 */
	protected int horizontalAlignment;

	/** Spacing between lines. */
	protected int lineSpacing = 0;

	/**
	 * Constructs with the given dimensions.
	 *
	 * @param w Width
	 * @param h Height
	 */
	protected TextParagraph(int w, int h) {
		super(w, h);
		width = w;
		height = h;
		lines = new ArrayList();
		words = new ArrayList();
	}

	/**
	 * Update bounds.
	 */
	protected void computeBounds() {
		if (parent != null) {
			bounds.setBounds(x + parent.getX(), y + parent.getY(), width, height);
		}
		else {
			bounds.setBounds(x, y, width, height);
		}
		// bounds holds the full area; the absolute bounds hold the measured content size.
		super.getAbsoluteBounds().setBounds(bounds.x, bounds.y, initialWidth,
			initialHeight);
	}

	/**
	 * Gets the List of TextLines.
	 *
	 * @return List of TextLines
	 */
	public ArrayList getLines() {
		return lines;
	}

	/**
	 * Sets the List of TextLines.
	 *
	 * @param lines List of TextLines
	 */
	public void setLines(ArrayList lines) {
		this.lines = lines;
	}

	/**
	 * Adds a TextWord to the List of words.
	 *
	 * @param word TextWord to add.
	 */
	public void addWord(TextWord word) {
		words.add(word);
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
		// Bounds are updated first because new lines take their width from bounds.
		updateBounds();
		layoutLines();
	}

	public void setBounds(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		setSize(w, h);
	}

	public void setWidth(int w) {
		setSize(w, height);
	}

	public void setHeight(int h) {
		setSize(width, h);
	}

	protected void layoutLines() {
		// Lines are rebuilt from the word list each time; the words are kept.
		lines.clear();
		TextLine line = createFirstLine();

		int mNumWords = words.size();
		WordGlue wordGlue = null;
		TextWord curWord;
		int midx = 0;
		Rectangle fb = super.getAbsoluteBounds();

		for (int idx = 0; idx < mNumWords; idx++) {
			curWord = (TextWord) (words.get(idx));
			// Glue from the previous word sets the spacing before this one. It is null at the
			// start of each line.
			curWord.applyGlue(wordGlue);
			curWord.measure();
			wordGlue = curWord.getGlue();

			// Check to see if it will fit && respect <br>
			// If we start a new line, reset the glue to null so that there's
			// no space at the start of a line.
			if (curWord.getText().equals("\n")) {
				// A newline word ends the line but is not added to any line itself.
				appendLine(line);
				line = createLine(curWord, fb);
				wordGlue = null;
			}
			else if (!line.tryAddWord(curWord)) {
				appendLine(line);
				line = createLine(curWord, fb);
				wordGlue = null;

				// We couldn't fit the word, but it's forced to fit.
				if (curWord.forceFit) {
					// A forceFit word is retried on the fresh line.
					line.tryAddWord(curWord);
				}
			}

		}
		appendLine(line);
		finishLayout();
	}

	protected TextLine createLine(TextWord	curWord, Rectangle fb) {
		return new TextLine(0, fb.height + curWord.getMetrics().spacing, bounds.width, lineSpacing);
	}

	protected TextLine createFirstLine() {
		return new TextLine(0, 0, bounds.width, lineSpacing);
	}

	protected void finishLayout() {
		Rectangle fb = super.getAbsoluteBounds();
		initialWidth = fb.width;
		initialHeight = fb.height;
		setVersion(getVersion() + 1);
	}

	/**
	 * Adds a line and grows the bounds to include it.
	 *
	 * @param line Line to add
	 */
	protected void appendLine(TextLine line) {
		line.setParent(this);
		lines.add(line);

		Rectangle fb = super.getAbsoluteBounds();
		Rectangle lb = line.getAbsoluteBounds();
		if (lines.size() == 1) {
			// The first line replaces the old bounds; later ones are unioned.
			fb.setBounds(lb);
		}
		else {
			fb.setBounds(fb.union(lb));
		}
	}

	/**
	 * Clears all lines && words.
	 */
	public void clear() {
		lines.clear();
		words.clear();
	}

	/**
	 * Paints this block.
	 *
	 * @param g Graphics2D to paint to
	 * @param clip Clip callback, may be null
	 * @param clipBounds Bounds passed on to the lines
	 */
	public void paintSelf(Graphics2D g, ClipCallback clip, Rectangle clipBounds) {
		int numLines = lines.size();
		Rectangle clipr = super.getClipBounds();
		if (clip != null) {
			// The clip is applied once for the whole paragraph. Lines get no callback, so they do
			// not apply it again.
			clip.applyClip(clipr);
		}
		for (int idx = 0; idx < numLines; idx++) {
			 ((TextLine) (lines.get(idx))).paint(g, null, clipBounds);
		}
	}

	public void setHorizontalAlignment(int alignment) {
		horizontalAlignment = alignment;
		int lineCount = lines.size();
		TextLine curLine;
		float ratio = 0.0f;

		// Do horizontal alignment.
		if (horizontalAlignment == RichTextBlock.ALIGN_LEFT) {
			ratio = 0.0f;
		}
		else if (horizontalAlignment == RichTextBlock.ALIGN_CENTER) {
			ratio = 0.5f;
		}
		else if (horizontalAlignment == RichTextBlock.ALIGN_RIGHT) {
			ratio = 1.0f;
		}
		for (int j = 0; j < lineCount; j++) {
			curLine = (TextLine) (lines.get(j));
			// Uses the last measured width, so lines must be laid out first. Example: width 300
			// and a 200-wide line, centered, give x 50.
			curLine.setX((int) (ratio * (initialWidth - curLine.getLineWidth())));
		}
	}

	public Object clone() throws CloneNotSupportedException {
		TextParagraph result = (TextParagraph) super.clone();
		result.lines = new ArrayList();
		if (lines != null) {
			int listSize = lines.size();
			for (int i = 0; i < listSize; i++) {
				// Cloned lines go through appendLine, so the clone's bounds grow from them.
				result.appendLine((TextLine) ((TextLine) lines.get(i)).clone());
			}
		}
		if (bounds != null) {
			result.bounds = new Rectangle(bounds);
		}
		else {
			result.bounds = new Rectangle();
		}

		result.words = new ArrayList();
		if (words != null) {
			int listSize = words.size();
			for (int i = 0; i < listSize; i++) {
				// Words are cloned separately from the lines.
				result.addWord((TextWord) ((TextWord) words.get(i)).clone());
			}
			return result;
		}
		return result;
	}

	/**
	 * @param i Spacing between lines
	 */
	public void setLineSpacing(int i) {
		lineSpacing = i;
	}

}
