package unnamed;

/**
 * Event parameter holding a timestamp; it is 0 until setTimestamp is called.
 */
public class TimestampParam 
  implements Eventful
{
  long timestamp;

  public TimestampParam()
  {
    super();
  }
  
  /**
   * @return the timestamp
   */
  public long getTimestamp() {
    return this.timestamp;
  }

  /**
   * @param timestamp the timestamp to set
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
 
  
}
