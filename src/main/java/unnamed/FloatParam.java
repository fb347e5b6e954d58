package unnamed;

/**
 * This class wraps a parameter of type float. Used for bundling as parameter in event
 * handling.
 * 
 */
public class FloatParam
  implements Eventful
{
  /**
   * Event parameter holding one float, set by the constructor.
   */
  public float value = 0;
  
  public FloatParam( float value ) {
    this.value = value;
  }
}
