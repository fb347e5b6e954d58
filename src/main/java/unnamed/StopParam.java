package unnamed;

/**
 * Event parameter without data, signalling a stop.
 */
public class StopParam
  implements Eventful  
{

}
