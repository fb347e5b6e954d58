package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Loads and saves the bookmark table kept by BookmarkStore
 * (Byte video id -> ArrayList of Long media times in nanoseconds)
 * in a file of the application storage.
 * 
 * File layout (DataOutputStream):
 *   int MAGIC, int number of videos,
 *   per video: byte video id, int number of marks, long media time per mark
 */
public class BookmarkPersistence {

	/** "BMK1" */
	private static final int MAGIC = 0x424D4B31;

	/** Extension of the bookmark file, named after the disc id */
	private static final String EXTENSION = ".bmk";

	/**
	 * BookmarkPersistence singleton instance.
	 */
	static BookmarkPersistence instance = null;

	/**
	 * Private constructor, use getInstance().
	 */
	private BookmarkPersistence() {
	}

	/**
	 * Returns the BookmarkPersistence instance.
	 * 
	 * @return The BookmarkPersistence instance.
	 */
	public static BookmarkPersistence getInstance() {
		if (instance == null) {
			instance = new BookmarkPersistence();
		}
		return instance;
	}

	/**
	 * Reads the bookmark table of this disc. Returns an empty table when
	 * no bookmark was saved yet.
	 * 
	 * @return HashMap of Byte video id -> ArrayList of Long media times
	 * @throws ResumeReadException when the stored table cannot be read
	 * @throws ResumeWriteException when an unreadable table cannot be removed
	 */
	public HashMap loadBookmarks() throws ResumeReadException, ResumeWriteException {
		File file = getBookmarkFile();
		HashMap marks = new HashMap();
		// A missing or zero-length file is not an error: it means nothing was saved yet.
		if (!file.exists() || file.length() == 0) {
			return marks;
		}

		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(file));
			if (in.readInt() != MAGIC) {
				throw new IOException("not a bookmark file");
			}
			int videoCount = in.readInt();
			for (int i = 0; i < videoCount; i++) {
				// Video ids are Byte keys because the file stores one byte per id.
				Byte videoId = new Byte(in.readByte());
				int markCount = in.readInt();
				ArrayList list = new ArrayList(markCount);
				for (int j = 0; j < markCount; j++) {
					list.add(new Long(in.readLong()));
				}
				// A video with no marks is left out of the table, so an empty list does not
				// survive a save and reload.
				if (list.size() > 0) {
					marks.put(videoId, list);
				}
			}
		} catch (IOException e) {
			// The file is closed before it is deleted, so the delete never acts on an open file.
			// Setting in to null keeps the finally block from closing it twice.
			close(in);
			in = null;
			// the table is unusable: drop it so that the next save starts clean
			if (!file.delete()) {
				// When the delete fails, this write error is thrown in place of the read error.
				throw new ResumeWriteException("Cannot remove unreadable bookmark file " + file.getPath());
			}
			throw new ResumeReadException("Error reading bookmark file " + file.getPath() + ": "
					+ ((e instanceof EOFException) ? "truncated" : e.getMessage()));
		} finally {
			close(in);
		}

		Logger.logWithLevel("BookmarkPersistence: loaded bookmarks for " + marks.size() + " titles", Logger.LEVEL_INFO);
		return marks;
	}

	/**
	 * Writes the bookmark table of this disc, replacing the stored one.
	 * 
	 * @param marks HashMap of Byte video id -> ArrayList of Long media times
	 * @throws ResumeReadException never thrown while writing; declared with load
	 * @throws ResumeWriteException when the table cannot be written
	 */
	public void saveBookmarks(HashMap marks) throws ResumeReadException, ResumeWriteException {
		File file = getBookmarkFileForWrite();
		// The TreeMap writes the ids in signed byte order (-128 to 127), so equal tables give
		// equal files. A null table writes an empty one. Keys must be Byte and values ArrayLists
		// of Long.
		TreeMap sorted = new TreeMap();
		if (marks != null) {
			sorted.putAll(marks);
		}

		DataOutputStream out = null;
		try {
			// Passing false truncates the file, so a shorter table leaves no old data behind.
			out = new DataOutputStream(new FileOutputStream(file, false));
			out.writeInt(MAGIC);
			out.writeInt(sorted.size());
			Iterator keys = sorted.keySet().iterator();
			while (keys.hasNext()) {
				Byte videoId = (Byte) keys.next();
				ArrayList list = (ArrayList) sorted.get(videoId);
				out.writeByte(videoId.byteValue());
				// A null list is written as zero marks, and loading then drops that video.
				int count = (list == null) ? 0 : list.size();
				out.writeInt(count);
				for (int i = 0; i < count; i++) {
					out.writeLong(((Long) list.get(i)).longValue());
				}
			}
			out.flush();
		} catch (IOException e) {
			throw new ResumeWriteException("Error writing bookmark file " + file.getPath() + ": " + e.getMessage());
		} finally {
			close(out);
		}
		Logger.logWithLevel("BookmarkPersistence: saved bookmarks for " + sorted.size() + " titles", Logger.LEVEL_INFO);
	}

	private File getBookmarkFile() throws ResumeReadException {
		try {
			return AppStorage.getInstance().getFile(getFileName(), true);
		} catch (IOException e) {
			throw new ResumeReadException("Storage not available: " + e.getMessage());
		} catch (InvalidFileNameException e) {
			throw new ResumeReadException("Invalid bookmark file name: " + e.getMessage());
		}
	}

	private File getBookmarkFileForWrite() throws ResumeWriteException {
		try {
			return AppStorage.getInstance().getFile(getFileName(), true);
		} catch (IOException e) {
			throw new ResumeWriteException("Storage not available: " + e.getMessage());
		} catch (InvalidFileNameException e) {
			throw new ResumeWriteException("Invalid bookmark file name: " + e.getMessage());
		}
	}

	/**
	 * The bookmarks are kept per disc: the file is named after the disc id.
	 */
	private static String getFileName() {
		// The bookmarks are per disc. DISC_ID "ABC" gives "ABC.bmk". Every disc without an id
		// shares "bookmarks.bmk".
		String discId = PlayerSettings.DISC_ID;
		if (discId == null || discId.length() == 0) {
			discId = "bookmarks";
		}
		return discId + EXTENSION;
	}

	private static void close(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Close failures are only logged and never reach the caller.
				Logger.logWithLevel("BookmarkPersistence: close failed " + e.getMessage(), Logger.LEVEL_INFO);
			}
		}
	}
}
