/*
 * A state with no playlist whose onEntry always returns false; its validity comes from the
 * optional wrapped feature.
 */
package unnamed;

public class ConditionalPostState extends SubtitleCommentaryFeature {

	private MediaFeature postState = null ;

	public ConditionalPostState(String name, MediaFeature theState)
	{
		super(name) ;
		postState = theState ;
	}

	public ConditionalPostState(String name)
	{
		super(name) ;
	}

	protected boolean onEntry()
	{
		return false ;
	}

	public boolean isValid()
	{
		// With no wrapped feature, the state counts as valid.
		if (postState != null)
		{
			return postState.isValid() ;
		}
		return true ;
	}

	protected MediaTitle getPlaylist()
	{
		return null ;
	}
}
