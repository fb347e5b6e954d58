package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Input of {@link XmlResourceParser}: an XML document given either as bytes, whose encoding is
 * detected by {@link XmlInputReader}, or as characters already decoded by the caller.
 */
public class XmlInputSource {

    private InputStream byteStream;
    private Reader characterStream;

    public XmlInputSource(InputStream byteStream) {
        this.byteStream = byteStream;
    }

    public XmlInputSource(Reader characterStream) {
        this.characterStream = characterStream;
    }

    /**
     * Returns the characters of the document; a byte stream is decoded by an XmlInputReader.
     */
    public Reader getReader() throws IOException {
        if (characterStream == null) {
            // The reader is created once and kept, so later calls return the same reader, and
            // close() closes it along with the byte stream beneath it.
            characterStream = new XmlInputReader(byteStream);
        }
        return characterStream;
    }

    /** Closes the underlying stream. */
    public void close() {
        try {
            // Only one stream is closed: the reader if one exists, otherwise the byte stream. A
            // failure is logged, not thrown.
            if (characterStream != null) {
                characterStream.close();
            } else if (byteStream != null) {
                byteStream.close();
            }
        } catch (IOException e) {
            Logger.logWithLevel("XmlInputSource.close(): " + e.getMessage(), Logger.LEVEL_WARN);
        }
    }
}
