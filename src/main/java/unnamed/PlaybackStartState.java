/*
 * Entry shows the animation presentation from time zero and returns true. This replaces the
 * parent's stream-setting entry, which returns false.
 */
package unnamed;

public class PlaybackStartState extends StreamSetterState
{
  public PlaybackStartState(String stateName)
  {
    super(stateName);
  }

  protected boolean onEntry()
  {
    MenuUtility.showPresentationWithTime(AnimationSettings.getInstance().getPresentation(), 0L);

    return true;
  }
}
