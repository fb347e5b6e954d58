package unnamed;

/**
 * Event parameter without data, signalling a pause.
 */
public class PauseParam
  implements Eventful  
{

}
