/*
 * Reads characters from the source's input stream through an InputStreamReader in the source's
 * encoding, normalising XML line endings and rejecting characters XML forbids. reset must run
 * before any read, because it creates the underlying reader.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

class XmlSanitizingReader implements CharReader {
  private Reader reader;
  boolean lastWasCr;
  char[] oneChar;
  final XmlInputReader source;

  public XmlSanitizingReader(XmlInputReader source) throws IOException {
    this.source = source;
    oneChar = new char[1];
  }

  public void reset() throws IOException {
    lastWasCr = false;
    if (source.getByteEnd(source) - source.getByteStart(source) > 0) {
      // Bytes already pulled into the source's byte buffer but not yet consumed are pushed back in
      // front of the stream, so decoding restarts without losing them.
      PushbackInputStream stream = new PushbackInputStream(source.getInputStream(source), source.getByteEnd(source) - source.getByteStart(source));
      stream.unread(source.getByteBuffer(source), source.getByteStart(source), source.getByteEnd(source) - source.getByteStart(source));
      reader = new InputStreamReader(stream, source.getEncoding(source));
    } else {
      reader = new InputStreamReader(source.getInputStream(source), source.getEncoding(source));
    }

  }

  public int read() throws IOException {
    int count;
    do {
      // A bulk read can yield 0 chars when its only char was an LF dropped after a CR, so this
      // loops until a char arrives or the stream ends.
      count = read(oneChar, 0, 1);
      if (count > 0) {
        return oneChar[0];
      }
    } while (count >= 0);

    return count;
  }

  public int read(char[] buffer, int offset, int length) throws IOException {
    int count = reader.read(buffer, offset, length);
    if (count < 0) {
      return count;
    } else {
      // Output is compacted in place behind the read position, so the returned count can be
      // smaller than what was read; "a\r\nb" comes back as three chars: a, LF, b.
      int writePos = offset;

      for (int index = 0; index < count; ++index) {
        int readPos = index + offset;
        char c = buffer[readPos];
        if (c >= ' ') {
          // Surrogate halves pass this check; for a char value it rejects only 0xFFFE and 0xFFFF.
          if (c > '\udfff' && (c < '\ue000' || c > 65533) && (c < 65536 || c > 1114111)) {
            throw new XmlFormatException("Illegal XML Character: 0x" + Integer.toHexString(c));
          }

          lastWasCr = false;
          if (readPos != writePos) {
            buffer[writePos] = c;
          }

          ++writePos;
        } else {
          switch (c) {
            case '\t':
              buffer[writePos++] = 9;
              break;
            case '\n':
              // lastWasCr survives between calls, so a CR ending one chunk and an LF starting the
              // next still collapse into one LF.
              if (lastWasCr) {
                lastWasCr = false;
              } else {
                buffer[writePos++] = 10;
              }
              break;
            case '\r':
              lastWasCr = true;
              buffer[writePos++] = 10;
              break;
            default:
              Logger.logMessage("Char: " + c + " [" + (int) c + "]");
              throw new XmlFormatException("Illegal XML character: 0x" + Integer.toHexString(c));
          }
        }
      }

      return writePos - offset;
    }
  }

  public boolean ready() throws IOException {
    return reader.ready();
  }

  public long skip(long count) throws IOException {
    long skipped;
    for (skipped = 0L; skipped < count; skipped += source.getCharCount(source)) {
      // Skipped chars are read into the source's char buffer in chunks of at most 100, stopping at
      // end of stream or at a read that yields nothing.
      source.setCharCount(source, read(source.getCharBuffer(source), 0, (int) Math.min(count - skipped, 100L)));
      if (source.getCharCount(source) <= 0) {
        break;
      }
    }

    return skipped;
  }
}
