package unnamed;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Two copies of one part are stacked. drawnControl uses the clone and filledControl the original,
 * and the filled clip grows up from the bottom.
 */
public class ProgressBar2 extends SelectionPanel
{

  /**
   * Controls that make up this progress bar
   */
  private WrappedControl drawnControl;
  private WrappedControl filledControl;

  /**
   * Bounds of the WrappedControls
   */
  private Rectangle filledBounds;
  private Rectangle scratchBoundsA;
  private Rectangle drawnBounds;
  private Rectangle scratchBoundsB;

  /**
   * The progress value (from 0.0 - 1.0) waiting to be applied to this progress
   * bar
   */
  private float pendingProgress = 0;
  private Rectangle zeroBounds = new Rectangle();

  public ProgressBar2(String name, int width, int height, SceneNode part)
  {
    super(name, width, height);

    // The bar starts hidden.
    this.shown = false;

    try{
    // If cloning fails, neither control is created.
    SceneNode unfilledPart = (SceneNode)part.clone();

    drawnControl = new WrappedControl(name + "_drawnControl", width, height,
                                      unfilledPart);
    this.addChild(drawnControl);

    filledControl = new WrappedControl(name + "_filledControl", width, height,
                                       part);
    this.addChild(filledControl);

    scratchBoundsA = new Rectangle();
    drawnBounds = new Rectangle();
    scratchBoundsB = new Rectangle();

    // drawnControl is permanent, so we can set it in ctor
    drawnControl.setClipRegion(
      drawnBounds);

    filledBounds = new Rectangle();

    filledControl.setClipRegion(
      filledBounds);
  }
  catch (CloneNotSupportedException ex)
  {
    ex.printStackTrace();
  }
  }

  protected void updateBounds()
  {
    // All four rectangles are zeroed under the drawer lock before super.updateBounds recomputes
    // the layout.
    synchronized (drawer)
    {
      if (filledControl != null)
      {
        scratchBoundsA.setBounds(
          zeroBounds);
        drawnBounds.setBounds(zeroBounds);
        scratchBoundsB.setBounds(zeroBounds);
        filledBounds.setBounds(zeroBounds);
      }
    }

    // update bounds first
    super.updateBounds();

    // reset the current progress
    float tmp = pendingProgress;
    // Zeroed so that setProgress sees an increase and rebuilds the clip for the new bounds. A
    // pending value of 0 is simply kept.
    pendingProgress = 0;
    setProgress(tmp);
  }

  /**
   * Sets the progress of this progress bar.
   *
   * @param newValue - new progress value to display (from 0.0 - 1.0)
   */
  public void setProgress(float newValue)
  {
    synchronized (drawer)
    {

      if (newValue < 0.0f)
      {
        newValue = 0.0f;
      }

      if (newValue > 1.0f)
      {
        newValue = 1.0f;
      }

      // The clip is rebuilt only when progress grows. A smaller value is stored but the clip does
      // not shrink.
      if (newValue > pendingProgress)
      {
        Rectangle filledBounds = filledControl.getAbsoluteBounds();

        // For example, a height of 200 at 0.25 gives a filled height of 50 and dh of 150, so the
        // clip starts 150 below the top.
        int dh = filledBounds.height - (int)(filledBounds.height * newValue);
        this.filledBounds.setBounds(
          filledBounds.x,
          filledBounds.y + dh,
          filledBounds.width,
          (int)(filledBounds.height * newValue));
        filledControl.setClipRegion(this.filledBounds);

        filledControl.setNeedsRefresh(true);
        filledControl.setNeedsRedraw(true);
      }

      pendingProgress = newValue;
    }
  }

  /**
   * Returns the current progress value.
   */
  public float getProgress()
  {
    return pendingProgress;
  }

  /**
   * Returns the current filled width, or full width if not defined.
   */
  public int getFilledWidth()
  {
    if (filledControl != null)
    {
      // This is the width of the current part, not of the clip.
      return filledControl.getCurrentPart().getWidth();
    }

    return getWidth();
  }

  /**
   * Returns the current end point of the filled part
   */
  public Point getFilledEndPoint()
  {
    // The top-right corner of the filled clip, in absolute coordinates.
    return new Point(filledBounds.x + filledBounds.width,
                     filledBounds.y);
  }
}
