package unnamed;

/**
 * Event parameter without data, signalling a reset.
 */
public class ResetParam
  implements Eventful  
{

}
