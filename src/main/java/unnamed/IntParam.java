package unnamed;

/**
 * This class wraps a parameter of type integer. Used for bundling as parameter in event
 * handling.
 * 
 */
public class IntParam
  implements Eventful
{

  /** The wrapped value. */
  private int value;

  /**
   * 
   * Wraps the value _value_.
   * 
   * @param _value
   *          the value to wrap.
   */
  public IntParam( int _value )
  {
    // Event parameter holding one int, fixed at construction.
    this.value = _value;
  }

  public int getValue()
  {
    return this.value;
  }

}
