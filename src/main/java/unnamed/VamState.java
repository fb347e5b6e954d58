/*
 * Plays the VAM piece named by "vamPieceName" in the state map. Entry resets playback time and the
 * completion flag in PlayerControl and applies VAM subtitles and commentary overrides; exit stores
 * either zero with completion or the current media time. Subtitle and audio change hooks push
 * values into PlayerControl, and for pieces listed in VamsWithComm the audio hook records in
 * DELETED_SCENES_COMMENTARY whether an ACOM stream is chosen, which setVAMCommentary reads on the
 * next entry. exitingVAM, set only at media end, steers getPreferredNextState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VamState extends SubtitleCommentaryFeature
{
    protected long start_time;
    private boolean exitingVAM;
    public VamState(String stateName) {
        super(stateName);

        // With this false, saveCurrentSubtitlesSettings never writes subtitle keys into the state
        // map.
        persistPlayerChanges=false;

        if(ProjectSettings.IS_VAM_NO_MENU_DISC)
            requiredTitle=2;
        else
            requiredTitle=1;

    }
    public void saveCurrentSubtitlesSettings(HashMap statemap)
    {
        // Nothing is compared before the media has started.
        if(!stateMediaStarted) return;
        MediaTitle mtitle=getPlaylist();
        if(mtitle==null || mtitle.getSubtitleStreams().length==0)
            return;

        int currentSubtitle=GraphicsManager.getInstance().getSubtitle(); // get the new subtitle
        // Keeps the old set number for onSubtitleChanged, since subtitleSet is overwritten below.
        int sosubtitle=subtitleSet;

        if(currentSubtitle!=subtitleSet || subtitleFlagSet!=GraphicsManager.getInstance().getSubtitleFlag())
        {
            Logger.logWithLevel("current subtite:"+currentSubtitle+" subtitleSet:"+subtitleSet, 50);

            subtitleSet=currentSubtitle;
            if(mtitle.getSubtitleStreams().length>0 && persistPlayerChanges)
            {
                statemap.put("lastStream","subtitle");
                statemap.put("subsSet","YES");
                // subtitleSet counts from 1, so set 2 maps to array index 1; the length check
                // keeps the upper bound in range.
                if(mtitle.getSubtitleStreams().length>=subtitleSet)
                    persistSubtitleSettingsToStatemap(statemap, mtitle.getSubtitleStreams()[subtitleSet-1]);
            }
            onSubtitleChanged(sosubtitle);
            AnimationSettings.getInstance().notifyChange(stateName,"onSubtitleChange");
        }
    }


    protected boolean onEntry()
    {
        if(ProjectSettings.CAN_PLAY_3D)
        {
            try{
                DisplayCapabilities.getInstance().onResume();
            } catch(Throwable err){}
        }

        setVAMSubtitles(0);
        setVAMCommentary();
        // When the disc is not marked ready, mediaTime is reset to 0; when it is, the ready mark
        // is used up and mediaTime is kept.
        if(MenuUtility.isDiscReady()==false)
        {
            AppRoot.getInstance().setStateValue("mediaTime",new Long(0));
        }
        else{
            MenuUtility.markDiscReady(false);
        }
        PlayerControl.setPlaybackTime(0);
        PlayerControl.setCompleted(false);
        // The parent's entry runs after the resets above.
        return super.onEntry();
    }

    public boolean isValid() {
        return true;
    }

    protected MediaTitle getPlaylist() {
        return ControlRegistry.getInstance().findPlaylist((String)AppRoot.getInstance().getStateValue("vamPieceName"));
    }

    protected void onPresented() {
        // Assumes the named playlist exists; its id is narrowed to short.
        PlayerControl.setPieceId((short)getPlaylist().getId());
        MenuUtility.restoreAudioSubsState();
    }

    public void playlist_onMediaStart(Object sender, Object event)
    {
        start_time = System.currentTimeMillis();
        super.playlist_onMediaStart(sender, event);
    }

    protected void onExit() {
        vamExitPatching();
        if(getPlaylist() != null)
        {
           // For a zero-length playlist, a pending video scaler reset is finished here.
           if(  getPlaylist().getLength() == 0)
           {
               if(VideoScaler.getInstance().isPending())
               {
                   VideoScaler.getInstance().finishReset();
                   VideoScaler.getInstance().setPending(false);
               }
           }
        }
        // A finished piece resumes from zero next time; an interrupted one stores the time it
        // reached.
        if(isCompleted)
        {
        	PlayerControl.setPlaybackTime(0);
        	PlayerControl.setCompleted(true);
        }
        else
        	PlayerControl.setPlaybackTime(mediaTime);
    }

    protected void onSubtitleChanged(int previousSubtitleSet)
    {
        PlayerControl.setSubtitleSet(this.subtitleSet);
    }
    protected void onSubtitleFlagChanged(boolean previousSubtitleFlagSet)
    {
        PlayerControl.setSubtitleFlagState(AppRoot.getInstance().getSubtitleFlag());
    }
    protected void onPrimaryAudioChanged(int previousAudioSet)
    {

    	PlayerControl.setAudioSet((byte)this.audioSet);
        String vamTitle = (String) AppRoot.getInstance().getStateValue("vamPieceName");
        if (vamTitle != null)
    	{
        	if(ProjectSettings.VamsWithComm != null)
        	{
        		if(ProjectSettings.VamsWithComm.contains(vamTitle))
        		{
    		// The commentary flag is set only for pieces in VamsWithComm: "YES" when the current
    		// audio stream type is "ACOM", otherwise "NO".
    		if(getCurrentAudioStreamObject()!=null) {
            if (getCurrentAudioStreamObject().streamType.equals("ACOM"))
            {
            	AppRoot.getInstance().setStateValue("DELETED_SCENES_COMMENTARY", "YES");

            }
            else
            	AppRoot.getInstance().setStateValue("DELETED_SCENES_COMMENTARY", "NO");
            }
    }
    }
    }
    }

    public void playlist_onMediaEnd(Object sender, Object e)
    {
		// Marks a natural end; getPreferredNextState reads and then clears this flag.
		exitingVAM=true;
		super.playlist_onMediaEnd(sender, e);
    }

    //for now we only do this when a VAM piece was played and reason for exit was
    // the natural media end (not user abort)
    public String getPreferredNextState()
    {
        if(!ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM)
        {
            return (String)AppRoot.getInstance().getStateValue("previousState");
        }
        else if(exitingVAM)
        {
             exitingVAM=false;
             // Returns null when a dub card is valid, or when the disclaimer has not played and
             // the piece is neither a trailer nor an SfMt piece; otherwise it goes back to
             // previousState.
             if(hasValidVAMDubCard()==false && (ProjectSettings.IS_VAM_DISCLAIMER_PLAYED || MenuUtility.isTrailerPiece() || MenuUtility.isSfMtPiece()) )
                return (String)AppRoot.getInstance().getStateValue("previousState");
             else
                 return null;
        }
        else
            return (String)AppRoot.getInstance().getStateValue("previousState");

    }


    //takes a language code and list of subtitles and returns a list of
    //subtitles that match the language code.
    protected List checkSubsLanguage(String language, List subsStream) {
        List list = new ArrayList();
        for (int i = 0; i < subsStream.size(); i++) {
            StreamProperty obj1 = (StreamProperty)subsStream.get(i);
            // A Catalan request also accepts Spanish streams.
            if (obj1.language.equals(language) || (obj1.language.equals("spa") && language.equals("cat")))
            {
                list.add((StreamProperty)subsStream.get(i));
            }

        }
        return list;
    }
    protected List checkLanguage(String languageCode, List audioStream) {
        List list = new ArrayList();
        for (int i = 0; i < audioStream.size(); i++) {
            StreamProperty obj1 = (StreamProperty)audioStream.get(i);
            if (obj1.language.equals(languageCode) || (obj1.language.equals("spa") && languageCode.equals("cat") ))
             {
                list.add((StreamProperty)audioStream.get(i));
            }

        }
        return list;
    }
    //determines if the subtitle language matches the audio language; Spanish subtitles
    //match Catalan audio when no Catalan subtitles exist.
    protected boolean checkIfSubsMatchesAudio(StreamProperty subsLang) {
        // Spanish subtitles count as matching Catalan audio only when the disc has no Catalan
        // subtitles.
        if(subsLang.language.equals("spa") && AppRoot.getInstance().getAudioLanguage().equals("cat")){
            if(!checkIfCatalanSubsExist())
                return true;
        }
        return (subsLang.language.equals(AppRoot.getInstance().getAudioLanguage()));
    }
    public MediaTitle getCurrentPlaylist()
    {
    	return getPlaylist(); 
    }
    
    protected void setVAMCommentary(){
    	String title = (String) AppRoot.getInstance().getStateValue("vamPieceName");
        if (title != null)
    	{
        	if(ProjectSettings.VamsWithComm != null)
        	{
        		if(ProjectSettings.VamsWithComm.contains(title))
        		{
        			// Overrides are allowed only for titles in VamsWithComm; "YES" applies the
        			// commentary overrides, anything else the dub overrides, and the state is then
        			// flushed.
        			isAllowingStateOverride=true;
        			if("YES".equals(AppRoot.getInstance().getStateValue("DELETED_SCENES_COMMENTARY")))
                	{
                		MenuUtility.enableCommentaryOverrides(this);
                	}
                	else
                	{
                		MenuUtility.restoreDubOverrides(this);
                	}
        			AppRoot.getInstance().flush();
        		}
        		else
        			isAllowingStateOverride=false;
        	}
        	else
        		isAllowingStateOverride=false;
    	}
        else
    		isAllowingStateOverride=false;
    }
}
