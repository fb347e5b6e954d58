/*
 * Character-reading contract implemented by both XML input readers, covering reads, readiness,
 * skipping and reset.
 */
package unnamed;

import java.io.IOException;

interface CharReader {
  int read() throws IOException;
  int read(char[] buffer, int offset, int length) throws IOException;
  boolean ready() throws IOException;
  long skip(long count) throws IOException;
  void reset() throws IOException;
}
