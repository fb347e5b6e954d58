package unnamed;

/**
 * A single character of rich text, drawn with a glyph sprite of its style.
 * Subclasses choose the sprite in initSpacer (CharSpacer cuts blank room
 * out of the style's blank glyph).
 */
public abstract class CharComponent extends SceneNode {
	protected char character;
	protected TextStyle style;
	protected ImageSprite sprite;

	/**
	 * @param c the character
	 * @param style its style
	 * @param init pick the sprite now and take its size; false when the
	 *        subclass still has to set itself up first
	 */
	public CharComponent(char c, TextStyle style, boolean init) {
		super(0, 0);
		character = c;
		this.style = style;
		if (init) {
			initSpacer();
			initialWidth = sprite.getWidth();
			initialHeight = sprite.getHeight();
			width = initialWidth;
			height = initialHeight;
		}
		updateBounds();
	}

	/** Picks the sprite of the character. */
	protected abstract void initSpacer();

	public Object clone() throws CloneNotSupportedException {
		CharComponent copy = (CharComponent) super.clone();
		if (sprite != null) {
			copy.sprite = (ImageSprite) sprite.clone();
		}
		return copy;
	}
}
