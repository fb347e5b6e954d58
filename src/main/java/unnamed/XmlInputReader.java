package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads the characters of an XML document from its bytes.
 * <p>
 * The encoding is taken from the byte order mark or from the encoding declaration of the
 * document (UTF-8 when there is none). UTF-8, US-ASCII and ISO-8859-1 are decoded by this
 * class's own decoders through a {@link BufferReader}; any other encoding is decoded by the Java
 * runtime through an {@link XmlSanitizingReader}. Both refuse characters that XML does not allow.
 * <p>
 * The buffers are shared with the two character readers through the static accessors below.
 */
public class XmlInputReader extends Reader {

    /** Size of the character buffer the character readers use for single reads and skips. */
    private static final int CHAR_BUFFER_SIZE = 100;

    /**
     * This also bounds the search for the XML declaration: a declaration not closed within this
     * many bytes is ignored, and the document is read as UTF-8.
     */
    private static final int BYTE_BUFFER_SIZE = 8192;

    private InputStream in;
    private String encoding;
    private Decoder decoder;
    private CharReader reader;

    private byte[] byteBuffer = new byte[BYTE_BUFFER_SIZE];
    private int byteStart;
    private int byteEnd;

    private char[] charBuffer = new char[CHAR_BUFFER_SIZE];
    private int charPos;
    private int charCount;

    /** [0] = bytes consumed, [1] = characters produced by the last decode call. */
    private int[] decodeResult = new int[2];
    private boolean endOfStream;

    public XmlInputReader(InputStream in) throws IOException {
        this.in = in;
        // The encoding must be known before a decoder is chosen, and detection leaves the first
        // bytes in the buffer for the character reader that follows.
        detectEncoding();
        decoder = Decoder.forEncoding(encoding);
        if (decoder != null) {
            reader = new BufferReader(this);
        } else {
            reader = new XmlSanitizingReader(this);
        }
        // Runs after the encoding and decoder are set, which the character readers read back
        // through the static accessors.
        reader.reset();
    }

    /** Returns the name of the encoding the document is read with. */
    public String getEncodingName() {
        return encoding;
    }

    public int read() throws IOException {
        return reader.read();
    }

    public int read(char[] buffer, int offset, int length) throws IOException {
        if (length <= 0) {
            return 0;
        }
        // A caller asking for one character gets it from the reader's own buffer, so a character
        // whose bytes span two reads is never returned half decoded.
        if (length == 1) {
            // one character at a time goes through the reader's own buffer
            int c = reader.read();
            if (c < 0) {
                return -1;
            }
            buffer[offset] = (char) c;
            return 1;
        }
        int count;
        // the fast reader may decode nothing when only part of a multi-byte character is in
        do {
            count = reader.read(buffer, offset, length);
        } while (count == 0);
        return count;
    }

    public boolean ready() throws IOException {
        return reader.ready();
    }

    public long skip(long count) throws IOException {
        return reader.skip(count);
    }

    public void close() throws IOException {
        // The character readers share this stream, so closing it ends them too.
        in.close();
    }

    //////////////////////////////////////////////////////////////////////////
    // encoding detection
    //////////////////////////////////////////////////////////////////////////

    private void detectEncoding() throws IOException {
        // Up to four bytes are needed to tell the byte order marks and the UTF-16 forms of "<?"
        // apart; a shorter stream leaves the missing bytes at -1, which match no pattern.
        while (byteEnd < 4 && !endOfStream) {
            fillByteBuffer(this);
        }
        int b0 = byteEnd > 0 ? byteBuffer[0] & 0xff : -1;
        int b1 = byteEnd > 1 ? byteBuffer[1] & 0xff : -1;
        int b2 = byteEnd > 2 ? byteBuffer[2] & 0xff : -1;
        int b3 = byteEnd > 3 ? byteBuffer[3] & 0xff : -1;

        // Byte order mark bytes are skipped by moving byteStart. In the UTF-16 forms without a
        // mark, the '<' belongs to the document, so byteStart stays 0.
        if (b0 == 0xef && b1 == 0xbb && b2 == 0xbf) {
            byteStart = 3;
            encoding = "UTF-8";
        } else if (b0 == 0xfe && b1 == 0xff) {
            byteStart = 2;
            encoding = "UTF-16BE";
        } else if (b0 == 0xff && b1 == 0xfe) {
            byteStart = 2;
            encoding = "UTF-16LE";
        } else if (b0 == 0x00 && b1 == 0x3c && b2 == 0x00 && b3 == 0x3f) {
            encoding = "UTF-16BE";
        } else if (b0 == 0x3c && b1 == 0x00 && b2 == 0x3f && b3 == 0x00) {
            encoding = "UTF-16LE";
        } else {
            String declared = readDeclaredEncoding();
            encoding = declared != null ? declared : "UTF-8";
        }
    }

    /**
     * Returns the value of the encoding pseudo-attribute of the XML declaration at the start of
     * the buffer, or null if there is no declaration or it names no encoding.
     */
    private String readDeclaredEncoding() throws IOException {
        if (!startsWith("<?xml")) {
            return null;
        }
        int end = findDeclarationEnd();
        // Refilling stops at "?>", at the end of the stream, or when the buffer is full.
        while (end < 0 && !endOfStream && byteEnd < byteBuffer.length) {
            fillByteBuffer(this);
            end = findDeclarationEnd();
        }
        if (end < 0) {
            return null;
        }
        StringBuffer declaration = new StringBuffer(end - byteStart);
        for (int i = byteStart; i < end; i++) {
            // Each byte is cut to 7 bits, so a declaration in any ASCII-compatible encoding reads
            // as text; a stray 0xC3, for example, becomes 'C'.
            declaration.append((char) (byteBuffer[i] & 0x7f));
        }
        String text = declaration.toString();
        // The first "encoding" in the declaration is used, and its value lies between matching
        // quotes after the next '='. For example, encoding = 'ISO-8859-1' gives ISO-8859-1.
        int pos = text.indexOf("encoding");
        if (pos < 0) {
            return null;
        }
        pos = text.indexOf('=', pos);
        if (pos < 0) {
            return null;
        }
        pos++;
        // Any character up to and including the space counts as white space here.
        while (pos < text.length() && text.charAt(pos) <= ' ') {
            pos++;
        }
        if (pos >= text.length()) {
            return null;
        }
        char quote = text.charAt(pos);
        if (quote != '"' && quote != '\'') {
            return null;
        }
        int close = text.indexOf(quote, pos + 1);
        if (close < 0) {
            return null;
        }
        return text.substring(pos + 1, close).trim();
    }

    private boolean startsWith(String prefix) {
        // Bytes are compared with chars directly, so the prefix must be ASCII.
        if (byteEnd - byteStart < prefix.length()) {
            return false;
        }
        for (int i = 0; i < prefix.length(); i++) {
            if (byteBuffer[byteStart + i] != prefix.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private int findDeclarationEnd() {
        // The loop stops one byte early so that i + 1 stays inside the buffer; the index returned
        // is that of the '?'.
        for (int i = byteStart; i < byteEnd - 1; i++) {
            if (byteBuffer[i] == '?' && byteBuffer[i + 1] == '>') {
                return i;
            }
        }
        return -1;
    }

    //////////////////////////////////////////////////////////////////////////
    // accessors used by BufferReader and XmlSanitizingReader
    //////////////////////////////////////////////////////////////////////////

    static int getByteStart(XmlInputReader r) {
        return r.byteStart;
    }

    static void setByteStart(XmlInputReader r, int value) {
        r.byteStart = value;
    }

    static int getByteEnd(XmlInputReader r) {
        return r.byteEnd;
    }

    static byte[] getByteBuffer(XmlInputReader r) {
        return r.byteBuffer;
    }

    static char[] getCharBuffer(XmlInputReader r) {
        return r.charBuffer;
    }

    static int getCharPos(XmlInputReader r) {
        return r.charPos;
    }

    static void setCharPos(XmlInputReader r, int value) {
        r.charPos = value;
    }

    static int getCharCount(XmlInputReader r) {
        return r.charCount;
    }

    static void setCharCount(XmlInputReader r, int value) {
        r.charCount = value;
    }

    static InputStream getInputStream(XmlInputReader r) {
        return r.in;
    }

    static String getEncoding(XmlInputReader r) {
        return r.encoding;
    }

    /** Below this many undecoded bytes the byte buffer is refilled: the longest character. */
    static int getRefillThreshold(XmlInputReader r) {
        // For UTF-8 this is 4, so a refill happens while a whole character may still be missing.
        // The Java runtime path uses 1.
        return r.decoder != null ? r.decoder.maxBytesPerChar() : 1;
    }

    /** Fewer undecoded bytes than this after a refill mean the end of the input: the shortest character. */
    static int getMinDecodeBytes(XmlInputReader r) {
        return r.decoder != null ? r.decoder.minBytesPerChar() : 1;
    }

    static Decoder getDecoder(XmlInputReader r) {
        return r.decoder;
    }

    static int[] getDecodeResult(XmlInputReader r) {
        return r.decodeResult;
    }

    static boolean isEndOfStream(XmlInputReader r) {
        return r.endOfStream;
    }

    /**
     * Moves the undecoded bytes to the front of the byte buffer and reads more bytes after them.
     */
    static void fillByteBuffer(XmlInputReader r) throws IOException {
        // Example: with byteStart 8190 and byteEnd 8192, the two bytes move to 0 and up to 8190
        // new bytes are read after them.
        int left = r.byteEnd - r.byteStart;
        if (left > 0 && r.byteStart > 0) {
            System.arraycopy(r.byteBuffer, r.byteStart, r.byteBuffer, 0, left);
        }
        r.byteStart = 0;
        r.byteEnd = left;
        // A full buffer is not read into, so a read of length 0 is never made.
        if (r.byteEnd >= r.byteBuffer.length) {
            return;
        }
        int read = r.in.read(r.byteBuffer, r.byteEnd, r.byteBuffer.length - r.byteEnd);
        // Only -1 marks the end; a read of 0 bytes leaves endOfStream false.
        if (read < 0) {
            r.endOfStream = true;
        } else {
            r.byteEnd += read;
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // decoders
    //////////////////////////////////////////////////////////////////////////

    /**
     * Decodes bytes of one encoding into characters, refusing characters XML does not allow.
     */
    static abstract class Decoder {

        static Decoder forEncoding(String name) {
            // Names match regardless of case. An unlisted encoding returns null, and decoding then
            // goes to the Java runtime.
            String n = name.toUpperCase();
            if (n.equals("UTF-8") || n.equals("UTF8")) {
                return new Utf8Decoder();
            }
            if (n.equals("US-ASCII") || n.equals("ASCII")) {
                return new SingleByteDecoder(0x7f);
            }
            if (n.equals("ISO-8859-1") || n.equals("ISO8859-1") || n.equals("ISO8859_1") || n.equals("LATIN1")) {
                return new SingleByteDecoder(0xff);
            }
            return null;
        }

        abstract int minBytesPerChar();

        abstract int maxBytesPerChar();

        /**
         * Decodes at most inLength bytes from in[inStart] into at most outLength characters at
         * out[outStart]. Stops before a character whose bytes are not all there.
         * result[0] = bytes consumed, result[1] = characters written.
         */
        abstract void decode(byte[] in, int inStart, int inLength, char[] out, int outStart, int outLength,
                int[] result) throws IOException;

        static void checkChar(int c) throws XmlFormatException {
            // These are the XML 1.0 characters: tab, LF and CR below 0x20, and everything up to
            // 0x10FFFF except surrogates, 0xFFFE and 0xFFFF.
            if (c < 0x20) {
                if (c != '\t' && c != '\n' && c != '\r') {
                    throw new XmlFormatException("Illegal XML character: 0x" + Integer.toHexString(c));
                }
            } else if ((c >= 0xd800 && c < 0xe000) || c == 0xfffe || c == 0xffff || c > 0x10ffff) {
                throw new XmlFormatException("Illegal XML character: 0x" + Integer.toHexString(c));
            }
        }
    }

    /** US-ASCII (highest 0x7f) and ISO-8859-1 (highest 0xff). */
    static class SingleByteDecoder extends Decoder {
        private final int highest;

        SingleByteDecoder(int highest) {
            this.highest = highest;
        }

        int minBytesPerChar() {
            return 1;
        }

        int maxBytesPerChar() {
            return 1;
        }

        void decode(byte[] in, int inStart, int inLength, char[] out, int outStart, int outLength, int[] result)
                throws IOException {
            // One byte always gives one character, so the smaller of the two lengths limits the
            // work.
            int n = Math.min(inLength, outLength);
            for (int i = 0; i < n; i++) {
                int c = in[inStart + i] & 0xff;
                // The encoding range is checked first: US-ASCII refuses 0x80 to 0xff before
                // checkChar sees them.
                if (c > highest) {
                    throw new XmlFormatException("Byte 0x" + Integer.toHexString(c) + " is not in the document's encoding");
                }
                checkChar(c);
                out[outStart + i] = (char) c;
            }
            result[0] = n;
            result[1] = n;
        }
    }

    static class Utf8Decoder extends Decoder {

        int minBytesPerChar() {
            return 1;
        }

        int maxBytesPerChar() {
            return 4;
        }

        void decode(byte[] in, int inStart, int inLength, char[] out, int outStart, int outLength, int[] result)
                throws IOException {
            int i = inStart;
            int inEnd = inStart + inLength;
            int o = outStart;
            int outEnd = outStart + outLength;
            while (i < inEnd && o < outEnd) {
                int b = in[i] & 0xff;
                int needed;
                int c;
                if (b < 0x80) {
                    needed = 0;
                    c = b;
                } else if ((b & 0xe0) == 0xc0) {
                    needed = 1;
                    c = b & 0x1f;
                } else if ((b & 0xf0) == 0xe0) {
                    needed = 2;
                    c = b & 0x0f;
                } else if ((b & 0xf8) == 0xf0) {
                    needed = 3;
                    c = b & 0x07;
                } else {
                    // A continuation byte (0x80 to 0xbf) in lead position, or a byte from 0xf8 up,
                    // starts no character.
                    throw new XmlFormatException("Invalid UTF-8 byte 0x" + Integer.toHexString(b));
                }
                // The character's last byte is at i + needed, so it must lie before inEnd. A
                // three-byte character starting at inEnd - 2 waits for the next refill.
                if (i + needed >= inEnd) {
                    break; // the rest of this character has not been read yet
                }
                for (int k = 1; k <= needed; k++) {
                    int next = in[i + k] & 0xff;
                    if ((next & 0xc0) != 0x80) {
                        throw new XmlFormatException("Invalid UTF-8 continuation byte 0x" + Integer.toHexString(next));
                    }
                    c = (c << 6) | (next & 0x3f);
                }
                checkChar(c);
                // Code points above 0xffff become a surrogate pair: U+1F600 gives v = 0xF600, so
                // the pair is 0xD83D, 0xDE00.
                if (c >= 0x10000) {
                    // The pair needs two free slots; the bytes stay unconsumed until the next
                    // call.
                    if (o + 1 >= outEnd) {
                        break; // no room for the surrogate pair
                    }
                    int v = c - 0x10000;
                    out[o++] = (char) (0xd800 + (v >> 10));
                    out[o++] = (char) (0xdc00 + (v & 0x3ff));
                } else {
                    out[o++] = (char) c;
                }
                i += needed + 1;
            }
            // Bytes cut off by a break are not counted, so the caller keeps them for the next
            // call.
            result[0] = i - inStart;
            result[1] = o - outStart;
        }
    }
}
