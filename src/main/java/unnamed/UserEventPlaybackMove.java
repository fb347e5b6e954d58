package unnamed;

/**
 * Event parameter without data, signalling that playback resumed or moved to a new
 * position (the timeline is shown when a menu is loaded with it).
 */
public class UserEventPlaybackMove
  implements Eventful
{

}
