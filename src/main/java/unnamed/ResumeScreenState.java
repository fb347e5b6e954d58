package unnamed;

/**
 * State for the resume screen, which has no playlist.
 */
public class ResumeScreenState extends SubtitleCommentaryFeature {

    public static final String RESUME_LOADER = "RESUME_LOADER";

    /**
     * Creates a new instance for the given screen.
     * @param screenId screen that is associated with this state.
     */
    public ResumeScreenState( final String screenId ) {
        super( screenId );
        requiredTitle = 2;
    }

    @Override
    protected boolean onEntry() {
        // Resume info is loaded each time this state is entered.
        ResumeManager.loadResumeInfo();
        return false;
    }

    @Override
    protected MediaTitle getPlaylist() {
        return null;
    }

    public boolean isValid() {
        return true;
    }

}
