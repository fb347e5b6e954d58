/*
 * Picks a disclaimer playlist from the subtitle language, region and audio language, and plays it
 * once, guarded by the IS_VAM_DISCLAIMER_PLAYED flag that onEntry sets. isValid allows it for the
 * feature with audioSetting "ACOM", for GIP or VAM features, or for non-trailer, non-SfMt pieces
 * when the previous state was not the feature. getDisclaimerName works out the playlist name, and
 * getPreferredNextState chooses what plays next.
 */
package unnamed;

import java.util.HashMap;

public class DisclaimerState extends SubtitleCommentaryFeature
{
    HashMap              langStrMap;
    public DisclaimerState(String stateName) {

        super(stateName);
        buildLangStrMap();
        requiredTitle = 2;
    }

    protected MediaTitle getPlaylist() {

        String name = getDisclaimerName(LanguageCodes.toLanguageCode(getCurrentSubtitleLangauge()));
        return ControlRegistry.getInstance().findPlaylist(name);
    }

    public boolean isValid() {

        if(!ProjectSettings.IS_VAM_DISCLAIMER_PLAYED)
        {
        	// Comparing from the literal also handles a null audioSetting value.
        	if(ProjectSettings.PREVIOUS_STATE_IS_FEATURE && "ACOM".equals(AppRoot.getInstance().getStateValue("audioSetting")))
            {
              return true;
            }
        	else if(MenuUtility.isGipFeature() || MenuUtility.isVamFeature())
        	{
        		return true;
        	}
        	else if(!MenuUtility.isTrailerPiece() && !MenuUtility.isSfMtPiece())
        	{
        	    if(!ProjectSettings.IS_VAM_DISCLAIMER_PLAYED &&
        	            !ProjectSettings.PREVIOUS_STATE_IS_FEATURE )
        	    {
        	        return true;
        	    }
        	}
        }
        return false;
    }
    public boolean onEntry()
    {
        // After this flag is set, isValid returns false for the rest of the run.
        ProjectSettings.IS_VAM_DISCLAIMER_PLAYED = true;
        PlayerControl.setDisclaimerState(true);

            if(ProjectSettings.CAN_PLAY_3D)
            {
                try{
                    DisplayCapabilities.getInstance().onResume();
                } catch(Throwable err){}
            }
            return true;
    }
    public String getPreferredNextState() {
        //When coming from the feature, go to the first valid interpol or language based warning state,
        //else go back to the previous state.
        if(ProjectSettings.PREVIOUS_STATE_IS_FEATURE){
            // The first valid state in this order wins: INTERPOL, then menu-language warnings,
            // then subtitle-language warnings.
            if(AppRoot.getInstance().getFeature("INTERPOL").isValid()){
                return "INTERPOL";
            }
            else if(AppRoot.getInstance().getFeature("MENU_LANG_BASED_WARNINGS").isValid()){
                return "MENU_LANG_BASED_WARNINGS";
            }
            else if(AppRoot.getInstance().getFeature("SUBS_LANG_BASED_WARNINGS").isValid()){
                return "SUBS_LANG_BASED_WARNINGS";
            }
        }
        // Used when not coming from the feature, or when none of the three warning states is
        // valid.
        return (String)AppRoot.getInstance().getStateValue("previousState");
    }

    protected String getDisclaimerName(int subsLangCode){
        String disclaimer=null;
        int region=BridgeManager.getInstance().getRegion();
        int audioLang=LanguageCodes.toLanguageCode(getCurrentAudioLangauge());
        // Spanish and Catalan return early: region 1 gives "Spanish LAM Disclaimer", with " US"
        // added when IS_US_RELEASING_NOT_LAM is set; other regions give "Spanish CAST Disclaimer".
        if(subsLangCode == LanguageCodes.SPANISH || subsLangCode == LanguageCodes.CATALAN){
            if(region==1){
                if(ProjectSettings.IS_US_RELEASING_NOT_LAM)
                    disclaimer="Spanish LAM Disclaimer US";
                else
                    disclaimer="Spanish LAM Disclaimer";
            }
            else
            {
                disclaimer= "Spanish CAST Disclaimer";
            }
            return disclaimer;
        }
        // Indian mode, or an Indian subtitle language in region 4 with an English menu, both lead
        // to "Hindi Disclaimer".
        if(isIndianMode(region, audioLang, subsLangCode)){
            disclaimer="Hindi Disclaimer";
        }
        else if(isIndianLanguage(subsLangCode)
                && region==4
                && ProjectSettings.CURRENT_MENU_LANGUAGE==LanguageCodes.ENGLISH){
            disclaimer="Hindi Disclaimer";
        }
        else{
            // For "kor" this tries "Korean Disclaimer"; if no such playlist exists the name falls
            // back to "English Disclaimer", which is not looked up here.
            String playlistFileName=getDisclaimerBasedonSubsLangString();
            MediaTitle pl=ControlRegistry.getInstance().findPlaylist(playlistFileName);
            if(pl==null){
                disclaimer="English Disclaimer";
            }
            else
                disclaimer=pl.getName();
        }
        return disclaimer;
    }
    private String getDisclaimerBasedonSubsLangString(){
        String back=null;
        String subLang= getCurrentSubtitleLangauge();
        back=(String)langStrMap.get(subLang);
        // An unmapped subtitle code yields "English Disclaimer" directly.
        String s=(back!=null)?back+" Disclaimer":"English Disclaimer";
        return s;
    }

    private void buildLangStrMap() {
        langStrMap = new HashMap();
        langStrMap.put("ara","Arabic");
        langStrMap.put("bul","Bulgarian");
        langStrMap.put("zho","CHI MAN");
        langStrMap.put("hrv","Croatian");
        langStrMap.put("ces","Czech");
        langStrMap.put("dan","Danish");
        langStrMap.put("nld","Dutch");
        langStrMap.put("eng","English");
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
        langStrMap.put("por","Portuguese");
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
