package unnamed;

/**
 * This class wraps a parameter of type boolean. Used for bundling as parameter in event
 * handling.
 * 
 */
public class BooleanParam
  implements Eventful

{
  // ================================================================================
  // Members

  /** The wrapped values. */
  public boolean enabled = false;
  /**
   * Stays false unless the two-argument constructor sets it.
   */
  public boolean forced = false;


  // ================================================================================
  // Methods

  /**
   * 
   * Wraps the boolean value.
   * 
   * @param enabled
   *          enabled
   */
  public BooleanParam( final boolean enabled ) {
    this.enabled = enabled;
    this.forced = false;
  }

  /**
   * Sets both flags; the one-argument form always leaves forced false.
   */
  public BooleanParam( final boolean enabled, final boolean forced ) {
    this.enabled = enabled;
    this.forced = forced;
  }

}
