package unnamed;

/**
 * {@code TimeCode} is a timestamp/duration in the following format:
 * <pre>
 * [h]h:mm:ss:[f]f
 * </pre>
 * where [h]h is hours, mm minutes, ss seconds, and [f]f frames
 * <p>
 * To convert this {@code TimeCode}, invoke the corresponding methods and
 * pass in the framerate in frames per second.
 */
public class TimeCode
{

      //--------------------------------------------------------------------------------
      // Fields
      //--------------------------------------------------------------------------------

  /**
   * hours of this timecode
   */
  private final int hours;
  /**
   * minutes of this timecode
   */
  private final int minutes;
  /**
   * seconds of this timecode
   */
  private final int seconds;
  /**
   * frames of this timecode
   */
  private final int frames;

      //--------------------------------------------------------------------------------
      // Constructor
      //--------------------------------------------------------------------------------

  /**
   * Sole constructor. Creates a new {@code TimeCode} from the specified values 
   * 
   * @param pHours - number of hours
   * @param pMinutes - number of minutes
   * @param pSeconds - number of seconds
   * @param pFrames - number of frames
   */
  public TimeCode(int pHours, int pMinutes, int pSeconds, int pFrames) {
    // No range checks are made, so values such as 90 minutes or negative fields are stored as
    // given.
    hours = pHours;
    minutes = pMinutes;
    seconds = pSeconds;
    frames = pFrames;
  }

  /**
   * Returns the value of this {@link TimeCode} in milliseconds
   * 
   * @return TimeCode as milliseconds
   */
  public long toMillis(double pFramerate) {
    // Frames are capped at the framerate, so any count at or above it adds exactly one second.
    // Example: 01:00:01:12 at 24 fps gives 3601.5 s before adjustForNtscUp, and the cast truncates
    // toward zero. A framerate of 0 makes the frame term NaN or infinite.
    return (long)(TimeCodeUtil.adjustForNtscUp(getSeconds() + (double)Math.min(frames, pFramerate) / pFramerate, pFramerate) * 1000.0);
  }

  private double getSeconds() {
    // The sum is computed in int before widening to double, so it overflows past about 596523
    // hours.
    return hours * 3600 + minutes * 60 + seconds;
  }

  /**
   * Returns the millisecond value of this {@link TimeCode} multiplied by 1000000
   * 
   * @return milliseconds multiplied by 1000000
   */
  public long toMicros(float pFramerate) {
    return toMillis(pFramerate) * 1000000L;
  }

  public String toString() {
    StringBuffer lBuffer = new StringBuffer(15);

    // Each field is padded to at least two digits but never cut. 100 hours prints as 100, and a
    // negative value such as -5 gets no zero.
    lBuffer
      .append(twoDigits(hours)).append(":")
      .append(twoDigits(minutes)).append(":")
      .append(twoDigits(seconds)).append(":")
      .append(twoDigits(frames));

    return lBuffer.toString();
  }

  private String twoDigits(int pValue) {
    return padInt(pValue, 2);
  }

  public boolean equals(Object pOther) {
    if (pOther instanceof TimeCode && 
        hours == ((TimeCode)pOther).hours &&
        minutes == ((TimeCode)pOther).minutes &&
        seconds == ((TimeCode)pOther).seconds &&
        frames == ((TimeCode)pOther).frames
        ) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Compares this {@link TimeCode} to the other object. Higher timecodes
   * are bigger than lower timecodes.
   * 
   * @param pR the object to compare to
   * 
   * @return 1 if this {@link TimeCode} is bigger than R, 0 if they are equal, and -1 otherwise
   * 
   * @exception IllegalArgumentException if R is not a {@code TimeCode} object
   */
  public int compareTo(Object pR) {
    // A null argument fails the instanceof test and then throws NullPointerException from
    // getClass, not IllegalArgumentException.
    if (!(pR instanceof TimeCode)) {
      throw new IllegalArgumentException("Can't compare a TimeCode to an object of type " + pR.getClass().getName());
    }
    TimeCode lOther = (TimeCode)pR;

    // Fields are compared one by one without normalising, so 00:00:60:00 sorts below 00:01:00:00
    // although both are one minute.
    if (hours < lOther.hours) return -1;
    if (hours > lOther.hours) return 1;
    if (minutes < lOther.minutes) return -1;
    if (minutes > lOther.minutes) return 1;
    if (seconds < lOther.seconds) return -1;
    if (seconds > lOther.seconds) return 1;
    if (frames < lOther.frames) return -1;
    if (frames > lOther.frames) return 1;
    return 0;
  }

  public static String padInt(int pValue, int pDigits) {
    return padLeft(String.valueOf(pValue), pDigits);
  }

  public static String padLeft(String pString, int pDigits) {
    StringBuffer lBuffer = new StringBuffer();

    // The loop runs zero times when the string already has pDigits or more characters.
    for (int i = 0; i < pDigits - pString.length(); i++) {
      lBuffer.append("0");
    }
    lBuffer.append(pString);

    return lBuffer.toString();
  }

}
