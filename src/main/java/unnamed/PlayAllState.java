/*
 * Plays a group of numbered playlists one per state entry; their names are SF_PlayAll_ followed by
 * the group ID, an index and a suffix. updatePlaylistMap fills vamPlayAllMap and leaves
 * currVAMIndex at -1. getPlaylist and onEntry then reload the index from PlayerControl. onExit
 * advances the index and stores it, and playlist_onMediaEnd flags the final piece so that isValid
 * turns false. getPreferredNextState returns null while pieces remain, and otherwise chooses from
 * project settings and the previousState value kept in AppRoot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays the SF_PlayAll_ pieces of a group one after another.
 */
public class PlayAllState extends SubtitleCommentaryFeature {
    /**
     * This is the index of the current piece in vamPlayAllMap. A value of -1 means it must be
     * reloaded from PlayerControl before use.
     */
    int currVAMIndex = 0;
    /**
     * Set when the piece at the last map index ends; it keeps isValid false until resetState
     * clears it.
     */
    boolean lastVAMPlayed=false;
    /**
     * Maps Integer index to playlist name, filled contiguously upward from whatever index is
     * current when updatePlaylistMap runs.
     */
    HashMap vamPlayAllMap = new HashMap();

    //suffix and group used to build the play-all playlist names
    private String suffix="";
    private String groupID="";

    /**
     * Read by onEntry and getPreferredNextState only when the post-feature setting is on.
     */
    private boolean playAllFromButton=false;
    /**
     * When true, onExit stores the index without advancing it, so the next entry plays the same
     * piece again.
     */
    private boolean blockExitIncrement=false;
    protected long start_time;

    /**
     * requiredTitle is 2 on no-menu discs and 1 otherwise. Player changes are not persisted, and
     * the map is built at once with the empty group ID.
     */
    public PlayAllState(String substatename) {
        super(substatename);

        if(ProjectSettings.IS_VAM_NO_MENU_DISC) {
            requiredTitle=2;
        } else {
            requiredTitle=1;
        }

        this.persistPlayerChanges=false;

        updatePlaylistMap();
    }

    /**
     * Acts only after media has started and the playlist has items. It also requires that the
     * subtitle number or flag reported by GraphicsManager differs from the stored values. It then
     * stores the new number, writes statemap entries if persisting is on, calls onSubtitleChanged
     * with the old number and notifies AnimationSettings.
     */
    public void saveCurrentSubtitlesSettings(HashMap statemap){
        if(this.stateMediaStarted ==true){
            MediaTitle pl=this.getPlaylist();
            if((pl!=null)&& (pl.getItems().length>0)) {
                int newsubtitleSet = GraphicsManager.getInstance().getSubtitle();
                int oldSubtitleSet=subtitleSet;

                if(!( (newsubtitleSet==subtitleSet) &&( subtitleFlagSet==GraphicsManager.getInstance().getSubtitleFlag())) ){

                    Logger.logWithLevel("current subtite:"+newsubtitleSet+" subtitleSet:"+subtitleSet,50);
                        subtitleSet=newsubtitleSet;

                    if(pl.getItems().length>0&& this.persistPlayerChanges ==true){
                        statemap.put("lastStream","subtitle");
                        statemap.put("subsSet","YES");
                        // Subtitle numbers are used as 1-based positions: with 3 items, subtitle 3
                        // reads items[2] and subtitle 4 is skipped.
                        if(pl.getItems().length>=subtitleSet) {
                            this.persistSubtitleSettingsToStatemap(statemap,pl.getItems()[subtitleSet-1]);
                        }
                    }
                    onSubtitleChanged(oldSubtitleSet);
                    AnimationSettings.getInstance().notify(this.stateName,"onSubtitleChange");
                }
            }
        }
    }

    /**
     * With 3 mapped pieces, index 2 is valid and index 3 is not. An index of -1 also counts as
     * valid when the map has entries.
     */
    public boolean isValid() {
        if(isStandaloneVAM()) return false;

        if(lastVAMPlayed){
            return false;
        }
        else if(vamPlayAllMap.size()>0 && currVAMIndex<vamPlayAllMap.size()) {
            return true;
        } else
            return false;
    }

    /**
     * A piece is standalone when vamPieceName names an existing playlist that does not start with
     * SF_PlayAll. Null, empty or unknown names are not standalone.
     */
    private boolean isStandaloneVAM() {
        String vamFilter=(String) AppRoot.getInstance().getValue("vamPieceName");
        if(vamFilter==null||ControlRegistry.getInstance().findPlaylist(vamFilter)==null||vamFilter.equals(""))
            // if it isnt VAM or passes invalid VAM string
            return false;

        if(vamFilter.startsWith("SF_PlayAll"))
            return false;
        else
            return true;
    }

    protected MediaTitle getPlaylist() {
        // The index is reloaded first only if it is -1, and the name stored for that index is then
        // looked up.
        setVAMIndexFromGPR(false);
        String stateplayllistname=vamPlayAllMap.get(new Integer(currVAMIndex)) + "";
        return ControlRegistry.getInstance().findPlaylist(stateplayllistname);
    }

    public MediaTitle getCurrentPlaylist() {
        return getPlaylist();
    }

    /**
     * Restores the VAM index from the GPR when it is unset or when forced.
     *
     */
    public void setVAMIndexFromGPR(boolean reset) {
        // Only -1 or a forced reset loads the stored value, so an index already set in memory is
        // kept.
        if(currVAMIndex==-1 || reset) {
            currVAMIndex=PlayerControl.loadVamIndex();
        }
    }

    public void resetVAMIndex() {
        currVAMIndex=0;
    }

    /**
     * Fixes one suffix by probing the piece at the current index. It then walks upward, mapping
     * each consecutive index whose playlist exists with that suffix, and stops at the first gap.
     * With pieces 0, 1 and 2 present and 3 missing, keys 0 to 2 are mapped and the index reaches 3
     * before being set to -1.
     */
    public void updatePlaylistMap() {

        MediaTitle ml=null;
        vamPlayAllMap.clear();

        // try the 3D, plain and 2D suffixes in turn
        if(ProjectSettings.CAN_PLAY_3D){
            suffix="_3D";
            ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+currVAMIndex+suffix);
        }
        if(ml==null) {
            suffix="";
            ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+currVAMIndex+suffix);
            if(ml==null) {
                suffix="_2D";
                ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+currVAMIndex+suffix);
            }
        }

        //for non-localized
        if(ml==null) {
            ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+currVAMIndex);
        }
        //for localized
        if(ml==null) {
            suffix=MenuUtility.getLanguageSuffix();
            ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+currVAMIndex+suffix);
        }

        while(ml!=null) {
            vamPlayAllMap.put(new Integer(currVAMIndex) , "SF_PlayAll_"+groupID+currVAMIndex+suffix);
            Logger.logWithLevel("playlist---------"+vamPlayAllMap.get(new Integer(currVAMIndex)),50);
            ml=ControlRegistry.getInstance().findPlaylist("SF_PlayAll_"+groupID+(++currVAMIndex)+suffix);
        }

        // -1 makes the index be restored from the GPR on next use
        currVAMIndex=-1;
    }

    public void playlist_onMediaStart(java.lang.Object sender, java.lang.Object data) {

        // Records the start time and publishes the current playlist name as vamPieceName before
        // the base class handles the start.
        start_time = System.currentTimeMillis();
        AppRoot.getInstance().setValue("vamPieceName", getPlaylist().getName());
        super.playlist_onMediaStart(sender, data);
    }


    public void playlist_onMediaEnd(java.lang.Object sender, java.lang.Object data) {

        // With 3 pieces, ending index 2 marks the last piece as played.
        if(currVAMIndex==vamPlayAllMap.size()-1) {
            lastVAMPlayed=true;
        }

            vamExitPatching();
            super.playlist_onMediaEnd(sender, data);
    }



    /**
     * Null is returned in three cases: while pieces remain, when the post-feature setting is on
     * and the run did not start from the button, and when a dubcard or an unplayed disclaimer
     * comes next. In every other case the stored previousState is returned.
     */
    public String getPreferredNextState() {
        String nxtstate;

        if(this.isValid()) {    //more play-all pieces remain
            return null;
        }

        if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE && !playAllFromButton)
            return null;

        if(ProjectSettings.PLAY_VAM_DISCLAIMER_AFTER_VAM==true) {
            if(hasValidVAMDubCard() ||
                ProjectSettings.IS_VAM_DISCLAIMER_PLAYED == false) {
                return null; // the disclaimer or dubcard plays next
            }
            else{   //disclaimer already played, return to the previous state
                return (String)AppRoot.getInstance().getValue("previousState");
            }
        }
        else{
            nxtstate=(String)AppRoot.getInstance().getValue("previousState");
            return nxtstate;
        }
    }


    /**
     * Saves the media time when playback did not complete, then advances the index unless that is
     * blocked. It stores the index through PlayerControl so the next entry starts at the following
     * piece.
     */
    protected void onExit() {

        if(!this.isCompleted) PlayerControl.savePlaybackTime(mediaTime);

        if(!blockExitIncrement)
            currVAMIndex++;

        PlayerControl.storeVamIndex(currVAMIndex);
    }

    /**
     * Resets to index 0 and clears the group and the button flag. A valid vamPieceName is copied
     * to vamPieceName_back before vamPieceName is blanked, and index 0 is stored.
     */
    public void resetState() {
        currVAMIndex=0;
        lastVAMPlayed=false;
        groupID="";
        playAllFromButton=false;

        //keep the last valid piece name before it is cleared
        String vamFilter=(String)AppRoot.getInstance().getValue("vamPieceName");
        if(vamFilter != null && ControlRegistry.getInstance().findPlaylist(vamFilter) != null && !vamFilter.equals(""))
            AppRoot.getInstance().setValue("vamPieceName_back", vamFilter);

        AppRoot.getInstance().setValue("vamPieceName","");
        PlayerControl.storeVamIndex(currVAMIndex);
    }

    /**
     * The map is not rebuilt here; updatePlaylistMap reads groupID only when it runs.
     */
    public void setPlayAllGroup(String group) {
        groupID=group;
    }

    public String getPlayAllGroup() {
        return groupID;
    }

    public void setPlayAllFromButton(boolean playAllFromVAMButton) {
        playAllFromButton=playAllFromVAMButton;
    }

    public boolean getPlayAllFromButton() {
        return playAllFromButton;
    }

    public void setBlockExitIncrement(boolean block){
        blockExitIncrement=block;
    }

    /**
     * Returns false without entering when the index equals the map size, meaning every piece has
     * played. Otherwise it resumes the 3D display when allowed, ignoring any error, sets subtitles
     * for the piece and defers to the base class.
     */
    protected boolean onEntry() {
        setVAMIndexFromGPR(false);

        if(ProjectSettings.VAM_PLAY_ALL_POST_FEATURE && !playAllFromButton)
            ProjectSettings.PREVIOUS_STATE_IS_FEATURE=false;

        if (currVAMIndex==vamPlayAllMap.size()){
            return false;
        }else{
            if(ProjectSettings.CAN_PLAY_3D)
                try {
                    DisplayCapabilities.getInstance().onResume();
                } catch(Throwable t){}

            setVAMSubtitles(currVAMIndex);
            return(super.onEntry());
        }
    }

    protected void onPresented() {
        // Audio and subtitle state is restored once the screen is presented.
        MenuUtility.restoreAudioSubsState();
    }

    //VAM checking language
    protected List checkSubsLanguage(String lang, List streams){

        // Keeps streams whose language equals lang, and spa streams also match lang cat. For cat
        // and streams [spa, eng, cat], the result is [spa, cat] in stream order.
        List subs = new ArrayList();

        for (int i = 0; i < streams.size(); i++) {
            StreamProperty audio = (StreamProperty) streams.get(i);
            if (audio.language.equals(lang) || (audio.language.equals("spa") && lang.equals("cat"))) {
                subs.add((StreamProperty) streams.get(i));
            }
        }
        return subs;
    }

    //VAM checking language
    protected List checkLanguage(String lang, List streams){

        // Applies the same filter as checkSubsLanguage and returns the matching streams in order.
        List audio = new ArrayList();

        for (int i = 0; i < streams.size(); i++) {
            StreamProperty subs = (StreamProperty) streams.get(i);
            if (subs.language.equals(lang) || (subs.language.equals("spa") && lang.equals("cat"))) {
                audio.add((StreamProperty) streams.get(i));
            }
        }
        return audio;
    }

    //VAM check matching languages
    protected boolean checkIfSubsMatchesAudio(StreamProperty subs){
      //catalan check
        if (subs.language.equals("spa") && AppRoot.getInstance().getLanguage().equals("cat") && !checkIfCatalanSubsExist()) {
              // A spa subtitle matches a cat app language only when checkIfCatalanSubsExist
              // returns false.
              return true;
            }
          //normal language check
        else if (subs.language.equals(AppRoot.getInstance().getLanguage()) ){
            // Otherwise the subtitle language must equal the app language exactly.
            return true;
        }
        else {
            return false;
        }
    }

}
