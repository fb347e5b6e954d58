/*
 * Range checks used by BookmarkStore.addMark, which passes size+1: one video holds at most 25
 * marks, and at most 64 videos hold marks.
 */
package unnamed;

public class Validation {
	
	protected static boolean isValidSlot(int slot) {
		return (slot <= 25 && slot >= 0);
	}
	
	protected static boolean isValidCount(int count) {
		return (count <= 64 && count >= 0);
	}
	
	protected static boolean isNonNegative(long value) {
		return (value <= 9223372036854775807L && value >= 0);
	}
	
	protected static boolean isValidByte(byte value) {
		return (value <= 127 && value >= 0);
	}
	
	public static boolean isBinaryFlag(byte value) {
		return (value <= 1 && value >= 0);
	}
}
