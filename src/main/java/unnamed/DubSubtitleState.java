/*
 * On entry the current subtitle values in the state map are saved and replaced by the first
 * subtitle stream of the dub playlist; on exit the saved values are written back. isValid looks up
 * the dub playlist and caches it in the playlist field, which getPlaylist and onEntry then read.
 */
package unnamed;

/**
 * Plays the dub playlist of the current VAM piece in the language of the
 * current feature's audio stream, with the playlist's first subtitle stream
 * switched on while it plays.
 */
public class DubSubtitleState extends SubtitleCommentaryFeature
{
    MediaTitle playlist;
    /**
     * Static, so the saved values are shared by every instance; onExit clears oldSubs and
     * oldSubsSettings but not oldFlag.
     */
    public static String oldSubs=null;
    public static boolean oldFlag=false;
    public static String oldSubsSettings=null;

    public DubSubtitleState(String stateName) {
        super(stateName);
        requiredTitle = 1;
    }

    protected boolean onEntry()
    {
        if(ProjectSettings.CAN_PLAY_3D)
        {
            try{
                DisplayCapabilities.getInstance().onResume();
            } catch(Throwable err){}
        }
        // Saved before the writes below, because those writes replace the same keys.
        oldSubs    = (String)AppRoot.getInstance().getStateValue("SDLG");
        oldFlag    ="true".equals(AppRoot.getInstance().getStateValue("subFlag"));
        oldSubsSettings = (String)AppRoot.getInstance().getStateValue("subSetting");
        // Returns the playlist cached by the last isValid call, or null if none was found.
        MediaTitle mediaTitle = getPlaylist();
        String subSetting=null;
        String lang=null;
        if(mediaTitle!=null)
        {
            StreamProperty[] streams = mediaTitle.getSubtitleStreams();
            if(streams!=null && streams.length>0){
                subSetting= streams[0].subtitleStreamSetting;
                lang= streams[0].language;
            }
        }
        // The state map changes only when the first stream has both a setting and a language.
        if(subSetting!=null && lang!=null){
            AppRoot.getInstance().setStateValue("SDLG", lang);
            AppRoot.getInstance().setStateValue("subSetting", subSetting);
            AppRoot.getInstance().setStateValue("subFlag","true");
        }
        return true;
    }
    protected void onExit()
    {
    	// A null saved value leaves the current value in place; subFlag is always rewritten.
    	if(oldSubs!=null)
    		AppRoot.getInstance().setStateValue("SDLG", oldSubs);
        AppRoot.getInstance().setStateValue("subFlag",oldFlag?"true":"false");
        if(oldSubsSettings!=null)
            AppRoot.getInstance().setStateValue("subSetting", oldSubsSettings);
        oldSubs=null;
        oldSubsSettings=null;
    }

    protected MediaTitle getValidPlaylist() {

        // Reset first so a failed lookup does not leave the previous dub playlist cached.
        playlist=null;
        MediaFeature feature = AppRoot.getInstance().getCurrentFeature();
        MediaTitle base = ControlRegistry.getInstance().findPlaylist((String)AppRoot.getInstance().getStateValue("vamPieceName"));
        if(feature!=null && base!=null && feature.getCurrentAudioStreamObject()!=null){
            String lang=getAudLang(base, feature.getCurrentAudioStreamObject().number);
            String baseName = base.getName();
            // With language "fra" from getAudLang and base "Piece1", the name is "fra Dub Piece1".
            String name = lang+" Dub "+baseName;
            playlist=ControlRegistry.getInstance().findPlaylist(name);
        }
        return playlist;
    }
    protected MediaTitle getPlaylist() {
        return playlist;
    }

    public boolean isValid(){

        if (getValidPlaylist()==null)
        {
            return false;
        }
        return true;

    }
}
