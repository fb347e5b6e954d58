/*
 * Walks forward through a fixed string for hand-written parsers, keeping one position that next,
 * readUntil, skipChars and readQuotedString all advance. peek looks without moving, and rewind
 * steps back but never below zero. next and peek throw at the end, while the read and skip methods
 * stop there instead.
 */
package unnamed;

public class TextCursor
{
  final String text;

  private int position;

  public TextCursor(String text)
  {
    this.text = text;
  }

  public int getPosition()
  {
    return position;
  }

  public int size()
  {
    return text.length();
  }

  public boolean isAtEnd()
  {
    return getPosition() >= size();
  }

  public void rewind(int positionDelta)
  {
    position -= positionDelta;

    if (position < 0)
      position = 0;
  }

  /**
   * Get next character and advance position.
   */
  public char next() throws Exception
  {
    if (position > text.length() - 1)
    {
      throw new Exception("Out Of Bounds");
    }

    char nextChar = text.charAt(position);

    position++;

    return nextChar;
  }

  /**
   * Peek at next character without advancing position.
   */
  public char peek() throws Exception
  {
    if (position > text.length() - 1)
    {
      throw new Exception("Out Of Bounds");
    }

    return text.charAt(position);
  }

  /**
   * The stop character is consumed but not included; on "ab,c" with stop ',' this returns "ab" and
   * leaves the cursor at 'c'. If no stop character is found, the rest of the text is returned.
   */
  public String readUntil(char[] stop) throws Exception
  {
    StringBuffer sb = new StringBuffer();

    while (!isAtEnd())
    {
      char c = next();

      if (contains(stop, c))
        break;

      sb.append(c);
    }

    return sb.toString();
  }

  public void skipChars(char[] stop) throws Exception
  {
    while (!isAtEnd() && contains(stop, peek()))
      next();
  }

  public void skipWhitespace() throws Exception
  {
    skipChars(new char[]
    {
      ' ', '\t', '\n', '\r'
    });
  }

  /**
   * Expects the opening quote to be consumed already; it reads up to the closing quote, which is
   * consumed and dropped.
   */
  public String readQuotedString() throws Exception
  {
    StringBuffer sb = new StringBuffer();

    while (!isAtEnd())
    {
      char c = next();

      if (c == '\"')
        break;

      // An escaped quote is kept as the two characters backslash and quote rather than being
      // unescaped; a backslash as the last character makes peek throw.
      if (c == '\\' && peek() == '\"')
      {
        sb.append('\\');
        sb.append('\"');
        next();
      }
      else
        sb.append(c);
    }

    return sb.toString();
  }

  public static boolean contains(char[] list, char c)
  {
    for (int i = 0; i < list.length; i++)
    {
      if (list[i] == c)
        return true;
    }
    return false;
  }
}
