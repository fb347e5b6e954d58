package unnamed;

/**
 * Event parameter holding a duration; it is 0 until setDuration is called.
 */
public class DurationParam 
  implements Eventful
{
  long duration;
  
  public DurationParam()
  {
    super();
  }
  
  /**
   * @return the duration
   */
  public long getDuration() {
    return this.duration;
  }
  /**
   * @param duration the duration to set
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }
  
  
}
