package unnamed;

/**
 * Stores information about a stream type
 * 
 *
 */
public class StreamTypeParam implements Eventful
{
  

  /** The streamType specified */
  protected String streamType;

  /** 
   * @param streamType specified
   * 
   */
  public StreamTypeParam(String streamType)
  {
    // Event parameter holding the stream type string as given; it may be null.
    this.streamType = streamType;
  }
  public String getStreamType(){
	  return streamType;
  }
  
}
