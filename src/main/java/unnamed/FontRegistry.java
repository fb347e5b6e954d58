package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Cache of the java.awt.Fonts the menus draw with, by face name, style and
 * size.
 */
public class FontRegistry {
	/** Face names every Java platform provides. */
	private static final String[] LOGICAL_FACES = { "Dialog", "DialogInput", "SansSerif", "Serif", "Monospaced", "Default" };
	/**
	 * This face is used when neither the requested face nor PlayerSettings.DEFAULT_FONT_NAME is
	 * known.
	 */
	private static final String FALLBACK_FACE = "SansSerif";

	private static FontRegistry instance;

	/** "face|style|size" -> Font */
	private HashMap fonts = new HashMap();
	/** lower-case face names the platform has; null until first needed */
	private HashSet faces;

	public static synchronized FontRegistry getInstance() {
		if (instance == null) {
			instance = new FontRegistry();
		}
		return instance;
	}

	/**
	 * Looks up a font.
	 *
	 * @param face face name
	 * @param style Font.PLAIN, BOLD, ITALIC
	 * @param size point size
	 * @return the font, or null when the platform has no face of that name
	 */
	public synchronized Font findFont(String face, int style, int size) {
		// Unknown faces give null instead of a new Font, because java.awt.Font would silently map
		// an unknown name to Dialog.
		if (face == null || !hasFace(face)) {
			return null;
		}
		// Example key: "SansSerif|1|30". The key is case-sensitive although hasFace is not, so
		// "sansserif" gets a separate entry.
		String key = new StringBuffer(face).append('|').append(style).append('|').append(size).toString();
		Font font = (Font) fonts.get(key);
		if (font == null) {
			font = new Font(face, style, size);
			fonts.put(key, font);
		}
		return font;
	}

	/**
	 * Like findFont, but never null: a face the platform lacks is replaced by
	 * the default font (PlayerSettings.DEFAULT_FONT_NAME, else SansSerif).
	 */
	public synchronized Font getFont(String face, int style, int size) {
		Font font = findFont(face, style, size);
		if (font == null) {
			font = findFont(PlayerSettings.DEFAULT_FONT_NAME, style, size);
		}
		if (font == null) {
			// SansSerif is always in the face set, so this lookup succeeds and getFont never
			// returns null.
			font = findFont(FALLBACK_FACE, style, size);
		}
		return font;
	}

	/** Forgets every font (the xlet is being destroyed). */
	public synchronized void destroy() {
		fonts.clear();
		// With faces set to null, the next lookup lists the platform fonts again.
		faces = null;
	}

	private boolean hasFace(String face) {
		if (faces == null) {
			faces = new HashSet();
			// Logical faces are added first, so they still count when listing the platform fonts
			// fails.
			for (int i = 0; i < LOGICAL_FACES.length; i++) {
				faces.add(LOGICAL_FACES[i].toLowerCase());
			}
			try {
				String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
				for (int i = 0; i < names.length; i++) {
					faces.add(names[i].toLowerCase());
				}
			} catch (Throwable e) {
				Logger.logMessage("FontRegistry: cannot list the platform fonts: " + e);
			}
		}
		return faces.contains(face.toLowerCase());
	}
}
