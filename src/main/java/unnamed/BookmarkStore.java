package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Keeps a sorted list of bookmark media times for each video, keyed by Byte video ID. A video has
 * an entry only while its list holds at least one mark.
 */
public class BookmarkStore {
	
	/**
	 * Holds array of marks for each video ID
	 */
	private HashMap marks = new HashMap();
	
	/**
	 * BookmarkStore singleton instance.
	 */
	static private BookmarkStore instance = null;

	/**
	 * Private constructor, use getInstance().
	 */
	private BookmarkStore() {
	}
	
	/**
	 * Returns the BookmarkStore instance.
	 * 
	 * @return The BookmarkStore instance.
	 */
	static public BookmarkStore getInstance() {
		if (instance == null) {
			instance = new BookmarkStore();
		}
		
		return instance;
	}
	
	public void load() {
		// Load bookmarks
		try {
			// Replaces the whole map. If loading fails for any reason, the store starts empty
			// instead of keeping the earlier marks.
			this.marks = BookmarkPersistence.getInstance().loadBookmarks();
		} catch (ResumeReadException e) {
			this.marks = new HashMap();
			e.printStackTrace();
		} catch (ResumeWriteException e) {
			this.marks = new HashMap();
			e.printStackTrace();
		} catch (Exception e) {
			this.marks = new HashMap();
			e.printStackTrace();
		}		
	}
	
	/**
	 * Saves the bookmarks for all titles for this Blu-Ray.
	 */
	public void save() {
		try {
			// Save failures are only printed, and the marks in memory stay as they are.
			BookmarkPersistence.getInstance().saveBookmarks(marks);
		} catch (ResumeReadException e) {
			e.printStackTrace();
		} catch (ResumeWriteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the array of bookmarks for a given title ID. If there
	 * are no bookmarks for the given title, or if there is no such
	 * title in the database, returns null.
	 * 
	 * @param videoId 		The ID of the video
	 * 
	 * @return An array of mediaTimes for the title, or null if there
	 *         are no bookmarks or the title doesn't exist.
	 */
	public ArrayList getMarks(Byte videoId) {
		// Returns the stored list itself, so a caller that changes it changes the bookmarks.
		return (marks.containsKey(videoId)) ? (ArrayList)marks.get(videoId) : null;
	}
	
	/**
	 * 
	 * @param mediaTime	The media time of the mark, truncated to whole seconds
	 * @param videoId	The ID of the video
	 * @return :
	 * - 0 : bookmark added successfully
	 * - 1 : there was already a bookmark with the same mediaTime at the specified slot
	 * - 2 : the maximum number of marks has been reached for that title
	 * - 3 : the total number of titles for which at least one mark is registered
	 * 		 has reached the maximum number
	 * - 4 : the mediaTime value was negative
	 * - 5 : the videoId value wasn't a valid byte
	 */
	public int addMark(Long mediaTime, Byte videoId) {
		
		// Truncates to whole seconds in nanoseconds, e.g. 12,345,678,901 becomes 12,000,000,000.
		// Add, index and remove all truncate the same way so that lookups match. A negative time
		// stays negative (-1,500,000,000 becomes -1,000,000,000).
		Long mTime = new Long((mediaTime.longValue() / 1000000000) * 1000000000);
		
		if (marks.containsKey(videoId)) {
			// There's already an ArrayList of marks for the videoId
			ArrayList list = (ArrayList)marks.get(videoId);
			
			// Duplicates are checked before capacity, so re-adding an existing mark returns 1 even
			// when the list is full.
			if (list.contains(mTime)) {
				// The mark is already in the list
				return 1;
			}
			
			// Allows at most 25 marks per video.
			if (Validation.isValidSlot(list.size() + 1)) {
				if (Validation.isNonNegative(mTime.longValue())) {
					// Add the mark to the video's array of marks
					list.add(mTime);
					// Sort results
					Collections.sort(list);
					
					return 0;
				}
				else {
					return 4;
				}
			}
			else {
				return 2;
			}
		}
		else {
			// The list hasn't been created yet
			if (Validation.isValidByte(videoId.byteValue())) {
				// Allows at most 64 videos with marks. A bad ID (5) or a full map (3) is reported
				// before a negative time (4).
				if (Validation.isValidCount(marks.size() + 1)) {
					if (Validation.isNonNegative(mTime.longValue())) {
						// Create list, add mark to it, and put list into the HashMap
						ArrayList list = new ArrayList();
						list.add(mTime);
						// Sort results
						Collections.sort(list);
						
						marks.put(videoId, list);
						
						return 0;
					}
					else {
						return 4;
					}
				}
				else {
					return 3;
				}
			}
			else {
				return 5;
			}
		}
	}

	/**
	 * Returns the position of the truncated time in the sorted list, or -1 when the time or the
	 * video is absent.
	 */
	public int indexOfMark(Long mediaTime, Byte videoId) {
		Long mTime = new Long((mediaTime.longValue() / 1000000000) * 1000000000);
		
		if (marks.containsKey(videoId)) {
			// There's already an ArrayList of marks for the videoId
			ArrayList list = (ArrayList)marks.get(videoId);
			
			return list.indexOf(mTime);
		}
		else {
			return -1;
		}
	}
	
	/**
	 * Removes the mark with the given media time value from the 
	 * given video's list of marks. 
	 * 
	 * @param mediaTime	The media time of the mark, truncated to whole seconds
	 * @param videoId	The ID of the video
	 * @return true if the mark was removed, false otherwise
	 */
	public boolean removeMark(Long mediaTime, Byte videoId) {

		Long mTime = new Long((mediaTime.longValue() / 1000000000) * 1000000000);

		ArrayList list = (ArrayList)marks.get(videoId);
		
		if (list != null) {
			// Dropping an empty list frees the video's place in the 64-video limit.
			if (list.remove(mTime)) {
				if (list.size() == 0) {
					marks.remove(videoId);
				}
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	/**
	 * Removes the mark at the given slot from the given video's array
	 * of marks.
	 * 
	 * @param slot		The index of the mark in the video's list
	 * @param videoId	The ID of the video
	 * @return true if the mark was removed, false otherwise.
	 */
	public boolean removeMarkAt(int slot, Byte videoId) {
		ArrayList list = (ArrayList)marks.get(videoId);
		
		if (list != null) {
			// A slot outside the list throws IndexOutOfBoundsException rather than returning
			// false.
			if (list.remove(slot) != null) {
				if (list.size() == 0) {
					marks.remove(videoId);
				}
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return false;
		}
	}
}
