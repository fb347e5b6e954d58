package unnamed;

/**
 * Event parameter without data, signalling a clear.
 */
public class ClearParam
  implements Eventful  
{

}
