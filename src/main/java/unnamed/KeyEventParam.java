package unnamed;

import java.awt.event.KeyEvent;

/**
 * The parameter class for high level key event
 *
 */
public class KeyEventParam
  implements Eventful
{
  /** key object */
  private KeyEvent keyEvent;
  
  /**
   * Constructor for key event parameter for high level key event
   * @param event
   */
  public KeyEventParam(KeyEvent event)
  {
    // Holds the given event as is; it may be null.
    this.keyEvent = event;
  }
  
  public KeyEvent getKeyEvent()
  {
    return this.keyEvent;
  }
}
