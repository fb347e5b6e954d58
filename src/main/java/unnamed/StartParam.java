package unnamed;

/**
 * Event parameter without data, signalling a start.
 */
public class StartParam
  implements Eventful  
{

}
