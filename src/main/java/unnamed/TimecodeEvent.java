/*
 * Holds one timed event: a start timecode, an optional end timecode, an optional offset and a
 * property map. setTimecodes or setTimecodesWithOffset parse the strings and log any that fail to
 * parse. isWithinEvent then tests a position against the resulting window, using start plus
 * defaultDuration when there is no end.
 */
package unnamed;

import java.util.HashMap;

public class TimecodeEvent
{
  int eventNumber;
  TimeCode startTimecode = null;
  TimeCode endTimecode = null;
  /**
   * -1 means no offset. A real offset of exactly -1 therefore behaves as none.
   */
  long timeOffset = -1L;
  /**
   * Added to the start's toMillis value when no end is set, so it uses the same unit.
   */
  long defaultDuration = 5000L;
  HashMap properties = new HashMap();

  public String getStartTimecodeString() { if (this.startTimecode == null)
      return "";
    return this.startTimecode.toString();
  }

  public String getEndTimecodeString() {
    if (this.endTimecode == null)
      return "";
    return this.endTimecode.toString();
  }

  public void putProperty(Object key, Object value) {
    this.properties.put(key, value);
  }

  public Object getProperty(Object key) {
    return this.properties.get(key);
  }

  public int getPropertyCount() {
    return this.properties.size();
  }

  /**
   * Returns the live map, so any change the caller makes alters this event.
   */
  public HashMap getProperties() {
    return this.properties;
  }

  public int getEventNumber() {
    return this.eventNumber;
  }

  private void logInvalidTimecode(String errorTimecode, int eventNumber) {
    Logger.logWithLevel(new StringBuffer().append("Event number: ").append(eventNumber).append(" has invalid timecode: ").append(errorTimecode).toString(), 100);
  }

  /**
   * currentFrame is compared directly with toMillis values, so it must be in that unit. Both
   * bounds are inclusive, and an offset shifts the window earlier. Example: start 10000, no end,
   * default 5000 and offset 2000 give the window 8000 to 13000. A missing start gives false.
   */
  public boolean isWithinEvent(int currentFrame, double fps) {
    if (this.startTimecode == null)
      return false;
    long startTime = this.startTimecode.toMillis(fps);
    long endTime = 0L;
    if (this.endTimecode == null)
      endTime = this.startTimecode.toMillis(fps) + this.defaultDuration;
    else {
      endTime = this.endTimecode.toMillis(fps);
    }
    if (this.timeOffset != -1L) {
      if (currentFrame >= startTime - this.timeOffset && currentFrame <= endTime - this.timeOffset)
      {
        return true;
      }
      return false;
    }
    if (currentFrame >= startTime && currentFrame <= endTime) {
      return true;
    }
    return false;
  }

  /**
   * A null or empty end clears endTimecode and takes the given duration. An end that fails to
   * parse also leaves endTimecode null, but defaultDuration keeps its previous value. The offset
   * is not changed.
   */
  public void setTimecodes(String start, String end, int defaultDuration, int eventNumber)
  {
    this.eventNumber = eventNumber;
    this.startTimecode = TimeCodeUtil.parseTimeCode(start);
    if (this.startTimecode == null) {
      logInvalidTimecode(start, eventNumber);
    }
    if ((end != null) && (!end.equals(""))) {
      this.endTimecode = TimeCodeUtil.parseTimeCode(end);
      if (this.endTimecode == null)
        logInvalidTimecode(end, eventNumber);
    }
    else {
      Logger.logWithLevel(new StringBuffer().append("Using default duration for event: ").append(eventNumber).toString(), 50);
      this.defaultDuration = defaultDuration;
      this.endTimecode = null;
    }
  }

  /**
   * Like setTimecodes but also sets the offset. An empty end leaves endTimecode as it was.
   */
  public void setTimecodesWithOffset(String start, String end, long offset, int defaultDuration, int eventNumber)
  {
    this.eventNumber = eventNumber;
    this.startTimecode = TimeCodeUtil.parseTimeCode(start);
    if (this.startTimecode == null) {
      logInvalidTimecode(start, eventNumber);
    }
    if ((end != null) && (!end.equals(""))) {
      this.endTimecode = TimeCodeUtil.parseTimeCode(end);
      if (this.endTimecode == null)
        logInvalidTimecode(end, eventNumber);
    }
    else {
      Logger.logWithLevel(new StringBuffer().append("Using default duration for event: ").append(eventNumber).toString(), 50);
      this.defaultDuration = defaultDuration;
    }
    this.timeOffset = offset;
  }

  /**
   * Parses only to test the string. No field changes.
   */
  public boolean isValidTimecode(String timecode, int eventNumber)
  {
    if (TimeCodeUtil.parseTimeCode(timecode) == null) {
      logInvalidTimecode(timecode, eventNumber);
      return false;
    }
    return true;
  }
}
