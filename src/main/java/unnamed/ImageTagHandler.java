package unnamed;

import java.awt.Rectangle;
import java.util.HashMap;

/**
 * &lt;image&gt; tag: an image of the resources file placed in the text like a
 * word: <code>&lt;image id=icon_play&gt;&lt;/image&gt;</code>. Optional width
 * and height attributes size it; it is scaled down to the block width.
 */
public class ImageTagHandler extends TagHandler {
	private TextParagraph paragraph;
	private Rectangle bounds;
	private TextWord word;

	/**
	 * @param block block being parsed
	 * @param paragraph paragraph the image goes into
	 * @param bounds bounds of the block
	 */
	public ImageTagHandler(RichTextBlock block, TextParagraph paragraph, Rectangle bounds) {
		super(block);
		this.paragraph = paragraph;
		this.bounds = bounds;
	}

	public void handleContent(String content) {
		HashMap attributes = parseAttributes(content);
		// The id is looked up in order: id, name, src, then a bare word. With no id, no word is
		// added.
		String id = (String) attributes.get("id");
		if (id == null) {
			id = (String) attributes.get("name");
		}
		if (id == null) {
			id = (String) attributes.get("src");
		}
		if (id == null) {
			id = (String) attributes.get("");
		}
		if (id == null) {
			return;
		}
		ImageSprite sprite = AssetLoader.loadImage(id);
		// A missing or non-numeric width or height keeps the image's own size.
		int w = readSize(attributes, "width", sprite.getWidth());
		int h = readSize(attributes, "height", sprite.getHeight());
		sprite.setSize(w, h);
		// The block width is passed so a wide image is scaled down to fit the block.
		word = new TextWord(sprite, block.currentStyle().fontRegistry, bounds.width);
		paragraph.addWord(word);
	}

	public void finish() {
		if (word == null) {
			// word stays null only when handleContent found no id.
			Logger.logMessage("image tag without an image id");
		}
	}

	private static int readSize(HashMap attributes, String name, int fallback) {
		String value = (String) attributes.get(name);
		if (value != null) {
			try {
				return Integer.parseInt(value.trim());
			} catch (NumberFormatException e) {
				Logger.logMessage("image tag: bad " + name + " " + value);
			}
		}
		return fallback;
	}
}
