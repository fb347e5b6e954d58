package unnamed;

import java.awt.Color;
import java.awt.Font;

/**
 * One font of a resources file:
 * {@code <font name="font_2" face="SansSerif" style="bold" size="30" color="#ffffff"/>}.
 * The face is a font name of the platform (a logical name such as SansSerif works everywhere);
 * style is plain, bold, italic or bolditalic; color is #RRGGBB or #AARRGGBB.
 */
public class FontData {
    public String name;
    public String face;
    public String style;
    public int size;
    public String color;

    public String getFace() {
        // A face attribute that is left out becomes the player's default font name.
        return face != null ? face : PlayerSettings.DEFAULT_FONT_NAME;
    }

    /** Returns the java.awt.Font style constant. */
    public int getStyle() {
        if (style == null) {
            return Font.PLAIN;
        }
        String s = style.toLowerCase();
        int result = Font.PLAIN;
        // These are substring tests, so "bolditalic" sets both bits and an unknown word stays
        // PLAIN.
        if (s.indexOf("bold") >= 0) {
            result |= Font.BOLD;
        }
        if (s.indexOf("italic") >= 0) {
            result |= Font.ITALIC;
        }
        return result;
    }

    public int getSize() {
        return size;
    }

    /** Returns the text colour; white when none is given. */
    public Color getColor() {
        if (color == null || color.length() == 0) {
            return Color.white;
        }
        String hex = color.startsWith("#") ? color.substring(1) : color;
        // Long.parseLong is used because eight hex digits overflow an int. The cast keeps the low
        // 32 bits. Text that is not hex throws NumberFormatException.
        long value = Long.parseLong(hex, 16);
        // More than six digits are read as AARRGGBB with alpha. Six or fewer are read as RRGGBB,
        // which is opaque.
        if (hex.length() > 6) {
            return new Color((int) value, true);
        }
        return new Color((int) value);
    }

    /** Returns the font this entry describes. */
    public Font getFont() {
        return new Font(getFace(), getStyle(), size);
    }
}
