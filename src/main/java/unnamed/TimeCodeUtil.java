/*
 * Static helpers that convert between milliseconds, frame counts and TimeCode values. They also
 * parse colon- or semicolon-separated time code strings and scale values by 1000/1001 or 1001/1000
 * for NTSC-style rates.
 */
package unnamed;

import java.util.StringTokenizer;

public class TimeCodeUtil {
	
	public static double millisToSeconds(int ms) {
		return (double)ms / 1000.0;
	}

	
	public static TimeCode parseTimeCode(String s) {
		if (s.trim().equals("")) {
			return null;
		}
		
		// Colon and semicolon both split fields, so "01:02:03;04" gives 1, 2, 3, 4. A blank
		// string, fewer than four fields or any bad number gives null, and fields after the fourth
		// are ignored.
		StringTokenizer st = new StringTokenizer(s.trim(), ":;", false);
		
		if (st.countTokens() < 4) {
			return null;
		}
		
		try {
			int hours = parseInt(st.nextToken().trim());
			int minutes = parseInt(st.nextToken().trim());
			int seconds = parseInt(st.nextToken().trim());
			int frames = parseInt(st.nextToken().trim());
			return new TimeCode(hours, minutes, seconds, frames);
		}
		catch (Throwable e) {
			return null;
		}
	}

	
	public static TimeCode framesToTimeCode(long frames, double frameDuration) {
		double remaining = frames;
		int h = (int)(remaining / (60.0*60.0 * frameDuration));
		remaining %= 60.0*60.0 * frameDuration;
		int m = (int)(remaining / (60.0 * frameDuration));
		remaining %= 60.0 * frameDuration;
		return new TimeCode(h, m, (int)(remaining / frameDuration), (int)(remaining % frameDuration));
	}

	public static TimeCode msToTimeCode(long ms, double frameRate) {
		double frames = ms / 1000.0;
		// Rounds to the nearest second: 1500 ms gives 2 and 1499 gives 1. The frames field of the
		// result is 0.
		double fm = (ms % 1000) / 1000.0;
		int intFrames = (int) frames;

		// round to the nearest whole unit
		if (fm >= 0.5) 
			++intFrames;

		// For example, 3725000 ms gives 3725 s, which becomes 1 h, then 2 m, then 5 s.
		int hours = intFrames / 3600;
		intFrames %= 3600;
		int minutes = intFrames / 60;
		intFrames %= 60;
		return new TimeCode(hours, minutes, intFrames, 0);
	}

	public static long framesToMs(long frames, double frameDuration) {
		return (long)(frames * 1000 / frameDuration);
	}

	public static long msToFrames(long ms, double frameDuration) {
		return (long)((double)ms * frameDuration / 1000);
	}

	
	// Strips one leading zero before parsing
	private static int parseInt(String nums) throws Throwable {
		// Only one zero is removed, so "007" becomes "07", which Integer.parseInt still reads as
		// 7.
		if (nums == null)
			throw new Throwable("invalid string");
		else if (nums.length() > 1 && nums.charAt(0) == '0')
			return Integer.parseInt(nums.substring(1));
		return Integer.parseInt(nums);
	}

	public static double adjustForNtscDown(double value, double frameRate) {
		double drop = 1000. / 1001.;
		if (isNtscRate(frameRate)) {
			return value * drop;
		}
		return value;
	}

	public static double adjustForNtscUp(double value, double frameRate) {
		double raise = 1001. / 1000.;
		if (isNtscRate(frameRate)) {
			return value * raise;
		}
		return value;
	}

    private static boolean isNtscRate(double frameRate) {
        // 23.976 and 29.97 style rates
        if (frameRate < 24 && frameRate >= 23.97) {
            return true;
        }
        if (frameRate < 30 && frameRate >= 29.97) {
            return true;
        }
        
        return false;
    }
}
