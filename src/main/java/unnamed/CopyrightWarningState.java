package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class CopyrightWarningState extends SubtitleCommentaryFeature {

    /**
     * Starts at -1 and is set to 0 by buildSequence; isValid treats any index at or past the list
     * size as finished.
     */
    int                 sequenceIndex   = -1;
    ArrayList<String>   playlistSequence;
    /**
     * Maps three-letter subtitle codes to the prefix used in playlist names; "eng", "spa" and
     * "por" have no entry because buildSequence handles them apart or lets them fall back to the
     * UK English name.
     */
    HashMap             langStrMap;
    public CopyrightWarningState(String aName) {
        super(aName);
        buildLangStrMap();
        requiredTitle = 2;
    }

    public boolean isValid() {

        //check if copyright warning has been played or not
        if (!ProjectSettings.WARNING_POST_FEAT_PLAYED
                && ( ProjectSettings.PREVIOUS_STATE_IS_FEATURE || ProjectSettings.IS_VAM_NO_MENU_DISC || ProjectSettings.IS_VAM_DISC ))
        {
            // Also rebuilt when empty, so a state that found no warning looks at the current
            // languages again on the next check.
            if(playlistSequence==null || playlistSequence.size()==0)
                buildSequence();

            // An already played pre-episode warning sets the pending flag, and while a warning is
            // pending this state is invalid and leaves the played flags alone.
            if(ProjectSettings.WARNING_PRE_EPISODE_PLAYED)
                PlayerControl.setWarningPending(true);
            if(PlayerControl.isWarningPending())
                return false;

            // With one queued name, index 0 gives true; after onExit the index is 1, so the else
            // branch closes the warning.
            if( (playlistSequence.size()>0) && (sequenceIndex<playlistSequence.size()) )
                return true;
            else {
                ProjectSettings.WARNING_POST_FEAT_PLAYED = true;
                ProjectSettings.INTERPOL_PLAYED = true;
                PlayerControl.setPostFeatureDone(true);
                // Cleared so a later check starts from a fresh list.
                playlistSequence = null;
                return false;
            }
        }
        else {
            return false;
        }
    }

    protected MediaTitle getPlaylist() {
        if(playlistSequence==null) buildSequence();
        // Relies on isValid having checked that the index lies inside the list.
        String mediaName = (String)playlistSequence.get(sequenceIndex);
        requiredTitle = 2;
        return ControlRegistry.getInstance().findPlaylist(mediaName);
    }

    protected void buildSequence() {
        int region=BridgeManager.getInstance().getRegion();
        int audio_lang=LanguageCodes.toLanguageCode(getCurrentAudioLangauge());
        int subtitle_lang=LanguageCodes.toLanguageCode(getCurrentSubtitleLangauge());
        playlistSequence = new ArrayList<String>();
        // English subtitles only ever add the UK English warning, and only outside region 1 when
        // addUKEngWarn agrees.
        if(subtitle_lang==LanguageCodes.ENGLISH)  {
            if(region!=1){
                if(addUKEngWarn(region,audio_lang)){
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist("ENG UK Copyright SUB");
                    addPLtoSequence(pl);
                }
            }
        }
        else if(!isIndianMode(region, audio_lang, subtitle_lang)){
            if(subtitle_lang==LanguageCodes.FRENCH){
                if(region!=1 && (LanguageModes.getLanguageMode() !=4)){
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist(getCopyrightBasedOnSubsLangString());
                    addPLtoSequence(pl);
                }
            }
            else if(subtitle_lang==LanguageCodes.SPANISH || subtitle_lang==LanguageCodes.CATALAN){
                // Spanish and Catalan share one pair of playlists: region 1 takes LAM, any other
                // region CAST.
                if(region==1){
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist("Spanish LAM Copyright SUB");
                    addPLtoSequence(pl);
                }
                else
                {
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist("Spanish CAST Copyright SUB");
                    addPLtoSequence(pl);
                }
            }

            else if(subtitle_lang==LanguageCodes.PORTUGUESE){
                if(region==1){
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist("POR BRZ Copyright SUB");
                    addPLtoSequence(pl);
                }
                else{
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist("POR Classic Copyright SUB");
                    addPLtoSequence(pl);
                }
            }
            else if(subtitle_lang==LanguageCodes.DUTCH){
                // Dutch is skipped in language modes 1 and 3.
                int languageMode=LanguageModes.getLanguageMode();
                if(languageMode!=1
                        && languageMode!=3){
                    MediaTitle pl=ControlRegistry.getInstance().findPlaylist(getCopyrightBasedOnSubsLangString());
                    addPLtoSequence(pl);
                }
            }
            else
            {
                String lang_sub=getCopyrightBasedOnSubsLangString();

                // The subtitle based UK English warning is skipped when the menu language is English in region 1.
                if(lang_sub.equals("ENG UK Copyright SUB"))
                {
                    if(ProjectSettings.CURRENT_MENU_LANGUAGE!=LanguageCodes.ENGLISH || region !=1)
                    {
                        MediaTitle pl_sub=ControlRegistry.getInstance().findPlaylist(lang_sub);
                        addPLtoSequence(pl_sub);
                    }

                }
                else
                {
                        MediaTitle pl_sub=ControlRegistry.getInstance().findPlaylist(lang_sub);
                        addPLtoSequence(pl_sub);
                }

            }
        }
        // Reset even when nothing was added; an empty list then sends isValid into its finished
        // branch.
        sequenceIndex=0;
    }

    /**
     * True in Indian mode (tested with subtitle code -1); otherwise false only in language mode 3.
     */
    private boolean addUKEngWarn(int region, int audLang){
        if(isIndianMode(region, audLang, -1))
            return true;
        else{
            if(LanguageModes.getLanguageMode()==3)
                return false;
            else
                return true;
        }
    }
    private String getCopyrightBasedOnSubsLangString(){
        String back=null;
        String subLang= getCurrentSubtitleLangauge();
        back=(String)langStrMap.get(subLang);
        String s=(back!=null)?back+" Copyright":"ENG UK Copyright";
        return s+ " SUB";
    }

    //returns true if pl was added to sequence
    private boolean addPLtoSequence(MediaTitle pl){

        // A null playlist means the lookup found nothing, and nothing is added.
        if(pl!=null){
            String name=pl.getName();
            //if the copyright warning is in SUB mode, check for menu copyright warning as well
            if(name.endsWith(" SUB")){
                int suffixLen=name.length()- " SUB".length();
                name= name.substring(0,suffixLen)+ " MENU";
            }
            if((CopyrightState.getPlaylistSequence()!=null && CopyrightState.getPlaylistSequence().contains(name))
                    ||(playlistSequence!=null && playlistSequence.contains(pl.getName())))
            {
                return false;
            }
            else{

                // playlistSequence is never null here because buildSequence creates it before any
                // add.
                playlistSequence.add(pl.getName());
                return true;
            }
        }
        else
            return false;
    }

    protected void onExit() {
        // Moves to the next queued name; isValid stops once this reaches the list size.
        sequenceIndex++;
    }
    //reset the Idx so the sequence is again played.
    public void resetState() {
        sequenceIndex=0;

    }

    protected boolean onEntry() {
        // The played flags are set before the index check, so entering marks the post-feature
        // warning done even when nothing is left to play.
        ProjectSettings.WARNING_POST_FEAT_PLAYED = true;
        ProjectSettings.INTERPOL_PLAYED=true;
        PlayerControl.setPostFeatureDone(true);
        if((playlistSequence!=null) && (sequenceIndex<playlistSequence.size()))
        {
            if(ProjectSettings.CAN_PLAY_3D )
            {
                // Any Throwable from onResume is swallowed so entry still goes on.
                try{
                    DisplayCapabilities.getInstance().onResume();
                } catch(Throwable err){}
            }

            return true;
        }
        else
            return false;
    }

    private void buildLangStrMap() {
        langStrMap = new HashMap<String, String>();
        langStrMap.put("ara","Arabic");
        langStrMap.put("bul","Bulgarian");
        langStrMap.put("zho","CHI MAN");
        langStrMap.put("hrv","Croatian");
        langStrMap.put("ces","Czech");
        langStrMap.put("dan","Danish");
        langStrMap.put("nld","Dutch");
        langStrMap.put("fin","Finnish");
        langStrMap.put("fra","French");
        langStrMap.put("deu","German");
        langStrMap.put("ell","Greek");
        langStrMap.put("heb","Hebrew");
        langStrMap.put("hin","Hindi");
        langStrMap.put("hun","Hungarian");
        langStrMap.put("isl","Icelandic");
        langStrMap.put("ita","Italian");
        langStrMap.put("jpn","Japanese");
        langStrMap.put("kor","Korean");
        langStrMap.put("nor","Norwegian");
        langStrMap.put("pol","Polish");
        langStrMap.put("ron","Romanian");
        langStrMap.put("rus","Russian");
        langStrMap.put("srp","Serbian");
        langStrMap.put("slk","Slovak");
        langStrMap.put("slv","Slovenian");
        langStrMap.put("swe","Swedish");
        langStrMap.put("tha","Thai");
        langStrMap.put("tur","Turkish");
    }
}
