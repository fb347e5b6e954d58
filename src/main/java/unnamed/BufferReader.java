/*
 * Decodes characters for an XmlInputReader using buffers and counters that live in that reader, so
 * this class keeps no state of its own. Two buffers are involved: a char buffer indexed by charPos
 * and charCount, and a byte buffer whose undecoded range runs from byteStart to byteEnd. Bulk
 * reads drain leftover chars first, then refill and decode bytes with the reader's decoder;
 * single-char reads and skip refill the char buffer 100 chars at a time through the bulk read.
 */
package unnamed;

import java.io.IOException;

class BufferReader implements CharReader {
  final XmlInputReader source;
  public BufferReader(XmlInputReader source) {
    this.source = source;
  }

  /**
   * There is nothing to clear here, because all position state belongs to the source reader.
   */
  public void reset() {

  }

  public int read() throws IOException {
    if ((source.getCharCount(this.source) - source.getCharPos(this.source)) > 0) {
      char[] buffer = source.getCharBuffer(this.source);
      int pos = source.getCharPos(this.source);
      source.setCharPos(this.source, pos + 1);
      return buffer[pos];
    } else {
      // Zeroing the count and position first makes the nested bulk read see no leftover chars, so
      // it decodes fresh data straight into the shared char buffer at index 0 instead of copying
      // the buffer onto itself.
      this.source.setCharCount(this.source, 0);
      this.source.setCharPos(this.source, 0);
      this.source.setCharCount(this.source,
                    this.read(source.getCharBuffer(this.source), this.source.getCharPos(this.source), 100));
      // A nested read of -1 (end of stream) or 0 fails this check and ends in -1.
      if (this.source.getCharCount(this.source) > 0) {
        char[] buffer = source.getCharBuffer(this.source);
        int pos = source.getCharPos(this.source);
        source.setCharPos(this.source, pos + 1);
        return buffer[pos];
      }

      return -1;
    }
  }

  public int read(char[] buffer, int offset, int length) throws IOException {
    int count = 0;

    // Check if we have some non-parsed data left in the buffer.
    if ((source.getCharCount(this.source) - source.getCharPos(this.source)) > 0) {
      // Check how many characters we can copy from the buffer.
      int bytesToCopy = Math.min((source.getCharCount(this.source) - source.getCharPos(this.source)),
                                (length - count));

      // Copy the data from the buffer.
      if (bytesToCopy > 0) {
        System.arraycopy(XmlInputReader.getCharBuffer(this.source), source.getCharPos(this.source), buffer, offset, bytesToCopy);
        count += bytesToCopy;
        this.source.setCharPos(this.source, source.getCharPos(this.source) + bytesToCopy);
      }
    }

    // If fewer bytes are available than the refill threshold, fill the byte buffer first.
    if (count < length) {
      // The byte buffer is refilled only when fewer bytes than the refill threshold remain; if it
      // still holds fewer than the minimum needed to decode, the chars copied so far are returned,
      // or -1 when there are none.
      if (XmlInputReader.getByteEnd(this.source) - XmlInputReader.getByteStart(this.source) < XmlInputReader.getRefillThreshold(this.source)) {
        XmlInputReader.fillByteBuffer(this.source);

        if (XmlInputReader.getByteEnd(this.source) - XmlInputReader.getByteStart(this.source) < XmlInputReader.getMinDecodeBytes(this.source)) {
          if (count <= 0) {
            // Reached EOF
            return -1;
          }
          return count;
        }
      }

      XmlInputReader.getDecoder(this.source).decode(XmlInputReader.getByteBuffer(this.source), XmlInputReader.getByteStart(this.source),
                                  XmlInputReader.getByteEnd(this.source) - XmlInputReader.getByteStart(this.source),
                                  buffer, offset + count, length - count,
                                  XmlInputReader.getDecodeResult(this.source));
      // The decode result reports bytes consumed in slot 0 and chars produced in slot 1.
      XmlInputReader.setByteStart(this.source, XmlInputReader.getByteStart(this.source) + XmlInputReader.getDecodeResult(this.source)[0]);
      count += XmlInputReader.getDecodeResult(this.source)[1];
    }

      // Zero chars while the stream has not ended returns 0 rather than -1.
      return count != 0 || !XmlInputReader.isEndOfStream(this.source) ? count : -1;
  }

  public boolean ready() throws IOException {
    // Ready unless no chars are buffered, the byte buffer is at or below the refill threshold, and
    // the stream reports no available bytes.
    if ((source.getCharCount(this.source) - source.getCharPos(this.source)) <= 0 &&
        (source.getByteEnd(this.source) - source.getByteStart(this.source)) <= source.getRefillThreshold(this.source) &&
        source.getInputStream(this.source).available() <= 0) {
      return false;
    } else {
      return true;
    }
  }

  public long skip(long count) throws IOException {
    long skipped = 0L;
    long chunk;
    if ((long) source.getCharCount(this.source) - (long) source.getCharPos(this.source) > 0L) {
      chunk = Math.min((long) source.getCharCount(this.source) - (long) source.getCharPos(this.source), count);
      source.setCharPos(this.source, (int) ((long) source.getCharPos(this.source) + chunk));
      skipped += chunk;
    }

    // Each pass decodes up to 100 chars and marks as consumed only what is still owed, leaving the
    // rest buffered; for example, skipping 250 with 30 buffered takes 30, then 100, 100 and 20,
    // leaving 80 chars for later reads.
    while(skipped < count) {
      source.setCharPos(this.source, 0);
      source.setCharCount(this.source, this.read(source.getCharBuffer(this.source), 0, 100));
      // At end of stream the count is reset to 0, so a -1 never stays in the buffer state, and the
      // partial total is returned.
      if (source.getCharCount(this.source) <= 0) {
        source.setCharCount(this.source, 0);
        return skipped;
      }

      chunk = Math.min((long) source.getCharCount(this.source), count - skipped);
      source.setCharPos(this.source, (int) chunk);
      skipped += (long) source.getCharPos(this.source);
    }

    return skipped;
  }
}
