package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

/**
 * Text styles by font id of the resources file
 * (<code>&lt;font name="font_2" face=".." style=".." size=".." color=".."/&gt;</code>,
 * read through PlayerSettings.resourceRepo).
 */
public class FontLoader {
	private static final int DEFAULT_SIZE = 28;

	/** font id -> TextStyle, for the repository in use */
	private static HashMap styles = new HashMap();
	private static ResourceRepository stylesRepo;

	/**
	 * @param id font id
	 * @return the style of that font; the default font (white, 28) when the
	 *         resources have no such id
	 */
	public static synchronized TextStyle loadFont(String id) {
		ResourceRepository repo = PlayerSettings.resourceRepo;
		// The cache belongs to one repository. When PlayerSettings.resourceRepo is replaced, every
		// id is read again from the new resources.
		if (repo != stylesRepo) {
			styles.clear();
			stylesRepo = repo;
		}
		TextStyle style = (TextStyle) styles.get(id);
		if (style == null) {
			FontData data = repo != null ? repo.getFontData(id) : null;
			if (data != null) {
				// A size of 0 or less falls back to 28.
				Font font = FontRegistry.getInstance().getFont(data.getFace(), data.getStyle(), data.getSize() > 0 ? data.getSize() : DEFAULT_SIZE);
				style = new TextStyle(font, data.getColor());
			} else {
				Logger.logWithLevel("FontLoader: no font \"" + id + "\" in the resources, using the default font", Logger.LEVEL_WARN);
				style = new TextStyle(FontRegistry.getInstance().getFont(PlayerSettings.DEFAULT_FONT_NAME, Font.PLAIN, DEFAULT_SIZE), Color.white);
			}
			// The default style is cached as well, so the warning is logged once per id for each
			// repository.
			styles.put(id, style);
		}
		return style;
	}

	public static TextStyle getFont(String id) {
		return loadFont(id);
	}
}
