package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

/**
 * &lt;font&gt; tag: the enclosed words use another font, size or colour.
 * <pre>
 * &lt;font id=font_3&gt;..&lt;/font&gt;             a font of the resources file
 * &lt;font color=#ff0000 size=30&gt;..&lt;/font&gt;  the current style changed
 * </pre>
 * Attributes: id (or name, or a plain word) = font id of the resources;
 * face, size, style (plain/bold/italic/bolditalic), color (#RRGGBB or #AARRGGBB).
 */
public class FontTagHandler extends TagHandler {
	private boolean pushed;

	public FontTagHandler(RichTextBlock block) {
		super(block);
	}

	public void handleContent(String content) {
		HashMap attributes = parseAttributes(content);
		String id = (String) attributes.get("id");
		// The id is looked up in order: id, then name, then a bare word (stored under the empty
		// key).
		if (id == null) {
			id = (String) attributes.get("name");
		}
		if (id == null) {
			id = (String) attributes.get("");
		}
		// Without an id, the other attributes modify the style currently in effect.
		TextStyle base = id != null ? FontLoader.loadFont(id) : block.currentStyle();
		Font font = base.getFont();
		Color color = base.getColor();
		String face = (String) attributes.get("face");
		String size = (String) attributes.get("size");
		String style = (String) attributes.get("style");
		String colorCode = (String) attributes.get("color");
		// The font is rebuilt only when face, size or style is given. A colour alone keeps the
		// font.
		if (face != null || size != null || style != null) {
			int fontStyle = font.getStyle();
			if (style != null) {
				String s = style.toLowerCase();
				// The style attribute replaces the style instead of adding to it. For example,
				// "italic" on a bold font gives plain italic.
				fontStyle = Font.PLAIN;
				if (s.indexOf("bold") >= 0) {
					fontStyle |= Font.BOLD;
				}
				if (s.indexOf("italic") >= 0) {
					fontStyle |= Font.ITALIC;
				}
			}
			int fontSize = font.getSize();
			if (size != null) {
				try {
					fontSize = Integer.parseInt(size.trim());
				} catch (NumberFormatException e) {
					Logger.logMessage("font tag: bad size " + size);
				}
			}
			// A face the platform lacks falls back to the default font through
			// FontRegistry.getFont.
			font = FontRegistry.getInstance().getFont(face != null ? face : font.getName(), fontStyle, fontSize);
		}
		if (colorCode != null) {
			color = parseColor(colorCode, color);
		}
		// This is an identity comparison. When nothing changed, the base style itself is pushed.
		TextStyle pushedStyle = (font == base.getFont() && color == base.getColor()) ? base : base.derive(font, color);
		block.pushStyle(pushedStyle);
		// The flag makes finish pop only what handleContent pushed, and only once.
		pushed = true;
	}

	public void finish() {
		if (pushed) {
			block.popStyle();
			pushed = false;
		}
	}

	private static Color parseColor(String code, Color fallback) {
		String hex = code.startsWith("#") ? code.substring(1) : code;
		try {
			long value = Long.parseLong(hex, 16);
			// Same rule as FontData.getColor: more than six digits means AARRGGBB. Bad hex keeps
			// the fallback colour instead of throwing.
			return hex.length() > 6 ? new Color((int) value, true) : new Color((int) value);
		} catch (NumberFormatException e) {
			Logger.logMessage("font tag: bad color " + code);
			return fallback;
		}
	}
}
