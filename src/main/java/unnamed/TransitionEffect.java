package unnamed;

import java.awt.Rectangle;

/**
 * Base class of GUI transition effects. A GUI transition is an
 * effect applied to all widgets when the focused Widget changes
 */
public class TransitionEffect implements Transition
{

  /**
   * Represents the speed with which transitions will occur
   */
  float flipSpeed;
  private AnimationGroup transaction;

  /**
   * Does nothing here; transition types override it.
   */
  public void applyTransition(Rectangle bounds, Widget original,
    Widget current, ItemLayout layout)
  {
  }

  public void endTransition()
  {
    // Does nothing while transaction is null.
    if (transaction != null)
    {
      transaction.stop();
    }
  }

  /**
   * Set the defined speed of transitions. How a transition uses this value
   * depends on the type of transition
   */
  public void setTransitionSpeed(float nSpeed)
  {
    // Stored unchecked; each transition type decides what the value means.
    flipSpeed = nSpeed;
  }

  /**
   * Get the defined speed of transitions.
   */
  public float getTransitionSpeed()
  {
    return flipSpeed;
  }
}
