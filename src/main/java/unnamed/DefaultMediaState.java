/*
 * A fixed-answer subclass of SubtitleCommentaryFeature: onEntry returns false, getPlaylist returns
 * null, and isValid and isStateMediaStarted both return true.
 */
package unnamed;

public class DefaultMediaState extends SubtitleCommentaryFeature
{
    public DefaultMediaState(String id)
    {
        super(id);
    }

    
    @Override
    protected boolean onEntry()
    {
        return false;
    }
    

    @Override
    protected MediaTitle getPlaylist()
    {
        return null;
    }
    
    
    @Override
    public boolean isValid()
    {
        return true;
    }
    

    @Override
    public boolean isStateMediaStarted()
    {
        return true;
    }
}
