package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * String, time-formatting and small thread helpers.
 */
public class StringUtils {

    /** "00" .. "99", filled by init(). */
    private static String[] twoDigits;

    /** Media time frame rate used by {@link #formatMediaTime(long, boolean)}. */
    private static final int FRAMES_PER_SECOND = 24;

    /** Prepares the tables the formatting methods use. */
    public static void init() {
        String[] digits = new String[100];
        for (int i = 0; i < 100; i++) {
            digits[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        twoDigits = digits;
    }

    private static String twoDigits(long value) {
        if (twoDigits == null) {
            init();
        }
        if (value >= 0 && value < 100) {
            return twoDigits[(int) value];
        }
        return String.valueOf(value);
    }

    /**
     * Splits text at each occurrence of the delimiter; trailing empty parts are dropped.
     */
    public static String[] split(String text, String delimiter) {
        ArrayList parts = new ArrayList();
        if (text == null) {
            return new String[0];
        }
        if (delimiter == null || delimiter.length() == 0) {
            return new String[] { text };
        }
        int from = 0;
        int at;
        while ((at = text.indexOf(delimiter, from)) >= 0) {
            parts.add(text.substring(from, at));
            from = at + delimiter.length();
        }
        parts.add(text.substring(from));
        int size = parts.size();
        while (size > 0 && ((String) parts.get(size - 1)).length() == 0) {
            parts.remove(--size);
        }
        return (String[]) parts.toArray(new String[size]);
    }

    /** Replaces every occurrence of target in text by replacement. */
    public static String replace(String text, String target, String replacement) {
        if (text == null || target == null || target.length() == 0) {
            return text;
        }
        int at = text.indexOf(target);
        if (at < 0) {
            return text;
        }
        StringBuffer result = new StringBuffer(text.length());
        int from = 0;
        while (at >= 0) {
            result.append(text.substring(from, at)).append(replacement);
            from = at + target.length();
            at = text.indexOf(target, from);
        }
        result.append(text.substring(from));
        return result.toString();
    }

    /** True if the text is null or holds only white space. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Formats a time in nanoseconds as HH:MM:SS, followed by .mmm when withMillis is set.
     */
    public static String formatTime(long nanos, boolean withMillis) {
        if (nanos < 0) {
            nanos = 0;
        }
        long millis = nanos / 1000000L;
        long seconds = millis / 1000L;
        StringBuffer text = new StringBuffer(12);
        text.append(twoDigits(seconds / 3600L)).append(':')
            .append(twoDigits((seconds / 60L) % 60L)).append(':')
            .append(twoDigits(seconds % 60L));
        if (withMillis) {
            long ms = millis % 1000L;
            text.append('.').append(ms < 100 ? (ms < 10 ? "00" : "0") : "").append(ms);
        }
        return text.toString();
    }

    /**
     * Formats a media time in nanoseconds as a timecode HH:MM:SS:FF (24 frames a second), or as
     * HH:MM:SS.mmm when withMillis is set.
     */
    public static String formatMediaTime(long nanos, boolean withMillis) {
        if (withMillis) {
            return formatTime(nanos, true);
        }
        if (nanos < 0) {
            nanos = 0;
        }
        long frames = (nanos % PlaybackConstants.SECOND) * FRAMES_PER_SECOND / PlaybackConstants.SECOND;
        return formatTime(nanos, false) + ":" + twoDigits(frames);
    }

    /** Sleeps for the given milliseconds; an interruption ends the pause early. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void pause(long millis) {
        sleep(millis);
    }

    /**
     * Deletes the files and folders inside dir, and dir itself if deleteSelf is set.
     * Returns false if anything could not be deleted.
     */
    public static boolean delete(File dir, boolean deleteSelf) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (children[i].isDirectory()) {
                    ok &= delete(children[i], true);
                } else {
                    ok &= children[i].delete();
                }
            }
        }
        if (deleteSelf) {
            ok &= dir.delete();
        }
        return ok;
    }
}
