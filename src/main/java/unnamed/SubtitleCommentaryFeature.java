/*
 * Chooses which subtitle and audio streams of a media title to play. It narrows the title's stream
 * lists through successive filters on stream type, language, language region, stream setting and
 * commentary type, and falls back to the 1-based defaultSubtitles stream when a filter leaves
 * nothing. setSubtitle, under the inherited lock, calls updateSubtitlesSelection, which calls
 * getSubtitleStreamObject; the chosen number lands in subtitleSet, the visibility lands in
 * subtitleFlagSet, and setSubtitle then hands both to GraphicsManager. Choices read and write two
 * stores: the HashMap passed in by the caller and the global state reached through AppRoot, keyed
 * by strings such as subType, SDLG, SREG and subFlag. For VAM titles, setVAMSubtitles snapshots
 * subtitle state into static fields, and vamExitPatching or resetVamOldSubs later writes it back,
 * so the snapshot is shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stream numbers here are 1-based, so every array lookup subtracts one from subtitleSet, audioSet
 * or defaultSubtitles. getPlaylist returns null in this class, so each lookup that begins with a
 * null check on the title yields its default unless a subclass overrides getPlaylist.
 */
public class SubtitleCommentaryFeature extends MediaFeature
{
    /**
     * State keys. setSubtitle removes SP_COM_RESTORE from the caller's map whenever it decides
     * subtitles should default on. setVAMSubtitles sets DISABLE_COM_BYPASS_JPN_LOGIC to YES before
     * restoring commentary in an SfMt piece.
     */
    public static final String SP_COM_RESTORE        = "COMMENTARY_RESTORE";
    public static final String DISABLE_COM_SUB_ONLY  = "DISABLE_COM_SUB_ONLY";
    public static final String DISABLE_COM_BYPASS_JPN_LOGIC = "DISABLE_COM_BYPASS_JPN_LOGIC";

    /**
     * Snapshot of the subtitle state taken by captureOldSubs. A null field means nothing was
     * captured for that key, and both restore methods skip null fields instead of writing null
     * into the state.
     */
    protected static String oldSubs = null;
    protected static String oldSCOM = null;
    /**
     * Only refreshed in the primary-menu-language, non-SfMt case, so in other cases it keeps
     * whatever an earlier capture or resetVamOldSubs left in it.
     */
    protected static boolean oldFlag = false;
    protected static String oldSubsSettings = null;
    protected static String oldSubsType = null;

    /**
     * Set from the global audio and subtitle settings at the start of setVAMSubtitles.
     * vamExitPatching reads featureCommentaryEnabled to decide whether the main feature's audio
     * language must be reapplied, then clears it.
     */
    protected boolean featureCommentaryEnabled = false;
    protected boolean featureCommentarySubtitleEnabled = false;


    public SubtitleCommentaryFeature(String id)
    {
        super(id);
    }

    public boolean isValid()
    {
        return true; 
    }
    
    protected boolean onEntry()
    {
        // Resets MenuUtility's last log time to zero each time the feature is entered, and always
        // reports a successful entry.
        MenuUtility.setLastLogTime(0L);
        return true;
    }

    /**
     * Returning null makes every title-dependent lookup that null-checks the title fall through to
     * its no-title result.
     */
    protected MediaTitle getPlaylist()
    {
        return null;
    }

    public boolean allowsStateOverride()
    {
        return isAllowingStateOverride;
    }
    
    /*
     * Sets the subtitle state for a VAM title; in the primary menu language
     * Japanese subtitles are preferred, otherwise the first subtitle stream is used.
     *
     *      subType     : SDLG or SCOM
     *      subSetting  : stream setting of the selected subtitles
     */
    protected void setVAMSubtitles(int rs)
    {     
        // Both commentary flags are read before anything below changes the audio or subtitle
        // state, so they describe the state as it was when the VAM title was reached.
        featureCommentaryEnabled          = AppRoot.getInstance().getAudioSetting().equals("ACOM");
        featureCommentarySubtitleEnabled  = ((String)AppRoot.getInstance().getState("subType")).equals("SCOM");
        
        // In an SfMt piece with commentary audio, commentary is restored before the snapshot at
        // the next step. The captured old subtitles therefore reflect the restored commentary
        // state rather than the state before it.
        if(MenuUtility.isSfMtPiece() && featureCommentaryEnabled)
        {
            AppRoot.getInstance().setState(DISABLE_COM_BYPASS_JPN_LOGIC, "YES");
            MenuUtility.restoreCommentary();
        }
        
        // The snapshot must come before any of the state writes below, or vamExitPatching would
        // restore the values this method is about to set.
        this.captureOldSubs();

        // check if there are japanese subs
        if((ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.PRIMARY_MENU_LANGUAGE) &&
                 !MenuUtility.isSfMtPiece())
        {
            boolean foundJapaneseSub = false;
            String subSetting = "NOR";
            MediaTitle title = getPlaylist();
            if(title != null)
            {
                StreamProperty[] jaoanesStream = title.getSubtitleStreams();
                if(jaoanesStream != null)
                {
                    // The first stream whose language is jpn wins, and its subtitle stream setting
                    // becomes the one written to state. The NOR default is only kept when no jpn
                    // stream exists, and in that case it is not written.
                    for(int jsindex = 0; jsindex < jaoanesStream.length; jsindex++)
                    {
                        if("jpn".equals(jaoanesStream[jsindex].language))
                        {
                            foundJapaneseSub = true;
                            subSetting = jaoanesStream[jsindex].subtitleStreamSetting;
                            break;
                        }
                    }
                }
            }
            
            if(foundJapaneseSub)
            {
                // Japanese subtitles are selected and shown. vamSubsMatchAudio is set to NO, so
                // setSubtitle's branch that switches subtitles to follow the audio language then
                // depends only on its subtitle-flag check.
                AppRoot.getInstance().setState("SDLG", "jpn");
                AppRoot.getInstance().setState("subType", "SDLG");
                AppRoot.getInstance().setState("subSetting", subSetting);
                AppRoot.getInstance().setState("subFlag", "true");
                AppRoot.getInstance().setState("vamSubsMatchAudio", "NO");
            }
            else
            {
                // Without a Japanese stream, subtitles are hidden, but the first subtitle stream
                // is still loaded with its flag off. This keeps the player's selection consistent
                // with the SDLG, subType and subSetting values written just below.
                AppRoot.getInstance().setState("subFlag", "false");
                
                StreamProperty subStreams[] = (title != null) ? title.getSubtitleStreams() : null;
                if(subStreams != null && subStreams.length > 0)
                {
                    String setting = subStreams[0].subtitleStreamSetting;
                        
                    AppRoot.getInstance().setState("subType", "SDLG");
                    AppRoot.getInstance().setState("SDLG", subStreams[0].language);
                    AppRoot.getInstance().setState("subSetting", setting);
            

                    // The player is set directly here instead of going through setSubtitle, so the
                    // keepSubsWithAudioChange guard and the default-on logic in setSubtitle do not
                    // apply.
                    subtitleSet = subStreams[0].number;
                    subtitleFlagSet = false;

                    Logger.logWithLevel("Set subtitle to: " + subtitleSet, 50);
                    GraphicsManager.getInstance().setSubtitle(subtitleSet);
                    GraphicsManager.getInstance().setSubtitleFlag(subtitleFlagSet);
                }
           }
        }
        
        else if(MenuUtility.isSfMtPiece() && !featureCommentaryEnabled && featureCommentarySubtitleEnabled)
        {
            // Reached when the Japanese branch does not apply and this is an SfMt piece where
            // commentary subtitles are on but commentary audio is off. The saved pending subtitle
            // state then replaces the commentary subtitles.
            this.disableCommentarySubtitles();
        }
        
        // On a VAM disc, any subtitle language other than eng forces subtitles visible, overriding
        // what the branches above decided. Because getCurrentSubtitleLangauge returns eng when no
        // language is stored, a missing language leaves the flag untouched.
        if(ProjectSettings.IS_VAM_DISC && !getCurrentSubtitleLangauge().equals("eng"))
        {
            AppRoot.getInstance().setState("subFlag", "true");
            GraphicsManager.getInstance().setSubtitleFlag(true);
        }

    }

    /**
     * Copies the current subtitle state into the static snapshot fields. The flag is only copied
     * under the same menu-language and SfMt condition that vamExitPatching uses to write it back,
     * so the capture and the restore stay paired.
     */
    public  void  captureOldSubs()
    {
        if((ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.PRIMARY_MENU_LANGUAGE) &&
                 !MenuUtility.isSfMtPiece())
        {
            oldFlag = ("true".equals(AppRoot.getInstance().getState("subFlag")));
        }
        oldSubs         = (String)(AppRoot.getInstance().getState("SDLG"));
        oldSubsSettings = (String)(AppRoot.getInstance().getState("subSetting"));
        oldSubsType     = (String)(AppRoot.getInstance().getState("subType"));
        oldSCOM         = (String)(AppRoot.getInstance().getState("SCOM"));
    }
    
    // Restore the subtitle state saved in MenuUtility, replacing the commentary subtitles
    protected void disableCommentarySubtitles()
    {
        // All four pending values must be non-null; otherwise the state is left unchanged. The
        // pending playlist name serves both as the new subType value and as the state key under
        // which the pending audio name is stored as the subtitle language.
        if(MenuUtility.pendingPlaylistName != null && MenuUtility.pendingMenuName != null &&
           MenuUtility.pendingSkinName != null && MenuUtility.pendingAudioName != null)
        {
            AppRoot.getInstance().setState("subType", MenuUtility.pendingPlaylistName);
            AppRoot.getInstance().setState("subSetting", MenuUtility.pendingMenuName);
            AppRoot.getInstance().setState("subFlag", MenuUtility.pendingSkinName);
            AppRoot.getInstance().setState(MenuUtility.pendingPlaylistName, MenuUtility.pendingAudioName);
        }
    }

    /**
     * Returns a 1-based audio stream number. The candidate list is narrowed by stream type, then
     * language, then language region, then commentary type for ACOM, and finally codec, with 1
     * returned whenever a stage empties it. For example, two ADLG eng streams with regions US and
     * UK and a current region of US leave one stream after the region stage, and that stream's
     * number is returned.
     */
    protected int getAudioStreamIndex(HashMap currState)
    {
        String currStreamLanguageRegion = AppRoot.getInstance().getStreamLanguageRegion();
        String currAudioStreamType = (String) (currState.get("audioSetting"));
        String currAudioStreamLanguage = (String) (currState.get(currAudioStreamType));
        String currAudioCodecType = AppRoot.getInstance().getAudioCodecType();
        String currAudioCommentary = AppRoot.getInstance().getAudioCommentaryType();
        
        Logger.logWithLevel("currAudioStreamType: " + currAudioStreamType +
                " currAudioStreamLanguage: " + currAudioStreamLanguage + 
                " currAudioCodecType: " + currAudioCodecType +
                " currStreamLanguageRegion: " + currStreamLanguageRegion, 50);

        
        // One is the first stream, used as the default whenever no filter stage produces a unique
        // match.
        int result  = 1;
        MediaTitle mediaTitle = getPlaylist();
        if (mediaTitle != null)
        {
            // A title with a single audio stream skips all filtering and yields stream 1.
            if (mediaTitle.getAudioStreams().length > 1)
            {
                List streamTypeList = this.checkStreamType(currAudioStreamType);
                List returnedList = this.checkLanguage(currAudioStreamLanguage, streamTypeList);
               
                // if this is a descriptive track and there are no streams with correct language,
                // we will resort to the dialogue streams
                if (returnedList.size() == 0 && !persistPlayerChanges && 
                        currAudioStreamType.equals("ADES"))
                {
                    // An audio-description track with no stream in the wanted language falls back
                    // to dialogue streams, but only when player changes are not being persisted.
                    // Both lists are replaced so the single-stream test below counts ADLG streams.
                    List returnedListTemp = this.checkStreamType("ADLG"); // A different Stream type
                    if(returnedListTemp.size() > 0)
                    {
                        returnedList = this.checkLanguage(currAudioStreamLanguage, returnedListTemp);
                        streamTypeList = this.checkStreamType("ADLG");
                        Logger.logToConsole("getAudioStreamIndex(): Substituting SP_ADLG for SP_ADES");
                    }
                }
                
                // Stream count is 1 and there is a language match
                if (streamTypeList.size() == 1 && returnedList.size() > 0)
                {
                    // With exactly one stream of the requested type and a language match, that
                    // stream is returned without the region or codec stages.
                    return ((StreamProperty) streamTypeList.get(0)).number;
                }
                
                // No match for audio stream type 
                else if (streamTypeList.size() == 0)
                {
                    result = 1; /* Use default stream */
                }
                
                // No match for language
                else if(returnedList.size() == 0) 
                {
                    result = 1; /* Use default stream */
                }
                
                // Stream count > 1
                else
                {
                    // Reached when several streams share the type and at least one matches the
                    // language; the region filter runs on the language matches only.
                    returnedList = this.checkRegionLanguage(currStreamLanguageRegion, returnedList);

                    if (returnedList.size() == 1)
                    {
                        result = ((StreamProperty) returnedList.get(0)).number;
                    }
                    // No match for region
                    else if(returnedList.size() == 0) 
                    {
                        // No contest, bail
                        result = 1;
                    }
                    // If new track is commentary, then prefer the saved commentary type
                    else if("ACOM".equals(currAudioStreamType))
                    {
                        // For commentary audio, the saved commentary type narrows the region
                        // matches before the codec is consulted; zero matches give stream 1 and
                        // several matches go to checkCodec.
                        returnedList = this.checkAudioCommentaryType(currAudioCommentary, returnedList);

                        if(returnedList.size() == 1)
                        {
                            result = ((StreamProperty) returnedList.get(0)).number;
                        }
                        else if(returnedList.size() == 0) 
                        {
                            // No contest, bail
                            result = 1;
                        }
                        else
                        {
                            // Otherwise resort to codec type selection
                            result = checkCodec(currAudioCodecType, returnedList);
                        }
                    }
                    else
                    {
                        // Codec is the last resort
                        result = checkCodec(currAudioCodecType, returnedList);
                    }
                }
            }
        }
        return result;    
    }

    public void setSubtitle(HashMap currState)
    {
        // Holds the inherited lock for the whole update, so subtitleSet and subtitleFlagSet are
        // not changed by another call between being computed and being sent to GraphicsManager.
        synchronized(lock)
        {
            // When subtitles should survive an audio change, the last change was not a subtitle
            // change and subtitles are showing, nothing is touched. updateSubtitlesSelection
            // applies the same guard for callers that reach it directly.
            if("YES".equals(currState.get("keepSubsWithAudioChange")))
            {
                if(!"subtitle".equals(currState.get("lastStream")))
                {
                    if("true".equals(currState.get("subFlag")))
                    {
                        return;
                    }
                }
            }
            
            // Captured before any change so onSubtitleChanged can be told which stream was active
            // before this call.
            int previousSubs = GraphicsManager.getInstance().getSubtitle();
            
            MediaTitle title = getPlaylist();            
            
            // check current audio and if it is different from the player state
            // update the player state and the subs
            if(title != null && title.getAudioStreams() != null && title.getAudioStreams().length  > (audioSet-1))
            {
                // audioSet is a 1-based stream number, and the length check above keeps this index
                // within the audio stream array.
                String audioLanguage = title.getAudioStreams()[audioSet-1].language;
                // This branch runs only when player changes are not persisted, subtitles are off
                // or VAM subtitles may follow the audio, and the globally stored audio language
                // differs from the language of the audio stream now playing.
                if (!persistPlayerChanges && 
                        (!getSubtitleFlag(currState) || "YES".equals(AppRoot.getInstance().getState("vamSubsMatchAudio"))) &&
                        !AppRoot.getInstance().getAudioLanguage().equals(audioLanguage))
                {
                    // Now enable subs with the same language
                    StreamProperty subtitleStream = getSubtitleStreamObject(currState, AppRoot.getInstance().getAudioLanguage()) ;
                    // The matching stream must have the same type as the current subType;
                    // otherwise the default-on logic below runs instead.
                    if(subtitleStream != null && subtitleStream.streamType.equals(currState.get("subType")))
                    {
                        if(checkIfSubsMatchesAudio(subtitleStream))
                        {
                            // Only outside the primary menu language are the matching subtitles
                            // turned on and sent to the player. In the primary menu language the
                            // method still returns, leaving the current subtitles unchanged.
                            if(ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.PRIMARY_MENU_LANGUAGE)
                            {
                                updateSubtitleFlag(true);
                                subtitleSet = subtitleStream.number;

                                Logger.logWithLevel("Set subtitle to: " + subtitleSet, 50);
                                GraphicsManager.getInstance().setSubtitle(subtitleSet);
                                GraphicsManager.getInstance().setSubtitleFlag(subtitleFlagSet);                        
                            }
                            return;
                        }
                    }
                }
            }
            
            // The default-on decision runs only when neither a subtitle nor an audio selection has
            // been marked as set in the caller's map.
            if(!"YES".equals(currState.get("subsSet")) &&
               !"YES".equals(currState.get("audioSet")))
            {
                String systemLangauge = BridgeManager.getInstance().getSystemLanguage(true);
                String currAudiolanguage = AppRoot.getInstance().getAudioLanguage();
                String currAudioRegion = AppRoot.getInstance().getStreamLanguageRegion();
                String systemRegionSetting = (String)AppRoot.getInstance().getState("SREG");
                
                // forceMatchPlayerSubs set to YES bypasses both keepSubtitlesSettings tests,
                // leaving only the check that the system language matches its region setting.
                boolean forceMatchPlayerSubs = "YES".equals(
                    AppRoot.getInstance().getState("forceMatchPlayerSubs"));
                
                // Check if we need to put default subtitle flag to true
                if((keepSubtitlesSettings(currAudiolanguage) || !AppRoot.getInstance().matchesAudioLanguage(currAudiolanguage, currAudioRegion) || forceMatchPlayerSubs)
                    && ((!keepSubtitlesSettings(systemLangauge)) || forceMatchPlayerSubs ) && AppRoot.getInstance().matchesSystemLanguage(systemLangauge, systemRegionSetting))
                {    
                    // defaultingSubsOff set to YES stops subtitles being turned on, but lastStream
                    // is still marked as subtitle and the commentary-restore key is still removed.
                    if(!"YES".equals(AppRoot.getInstance().getState("defaultingSubsOff")))
                    {
                        currState.put("subFlag", "true");
                    }
                    currState.put("lastStream", "subtitle");
                    currState.remove(SP_COM_RESTORE);
                }
            }
            
            // update subtitle selection 
            if(updateSubtitlesSelection(currState) && getNumberOfSubtitles() > 0)
            {
                Logger.logWithLevel("Set subtitle to: " + subtitleSet, 50);

                // Set the subtitles with the player's current flag, then restore ours
                boolean tmp = subtitleFlagSet;
                // For the duration of the player call, subtitleFlagSet holds the player's current
                // flag; ours is put back before the flag is sent on the last line of the method.
                subtitleFlagSet = GraphicsManager.getInstance().getSubtitleFlag();
                
                GraphicsManager.getInstance().setSubtitle(subtitleSet);
                subtitleFlagSet = tmp;
                
                // Called only when a new selection was applied, with the stream number captured at
                // the start of the method.
                this.onSubtitleChanged(previousSubs);
            }
            else if(!"YES".equals(currState.get("subsSet")))
            {
                // When no selection was made and subtitles were not explicitly set, they are
                // hidden.
                subtitleFlagSet = false;
            }
            
            // Every path that reaches this line sends the flag; the early returns above leave the
            // player's flag as it was.
            GraphicsManager.getInstance().setSubtitleFlag(subtitleFlagSet);

        }
    
    }
    
    /**
     * Writes one subtitle stream's properties into the caller's map. The same language goes under
     * SDLG, SCOM and STRI so a later lookup under any of those subtitle types finds it. A DM
     * region is replaced by the default region for the stream's language, so for a fra stream
     * tagged DM, SREG receives the default region returned for fra.
     */
    protected void persistSubtitleSettingsToStatemap(HashMap currentState, StreamProperty subtitleStreamObject)
    {
        currentState.put("SDLG", subtitleStreamObject.language);
        currentState.put("SCOM", subtitleStreamObject.language);
        currentState.put("STRI", subtitleStreamObject.language);
        
        String streamRegion = subtitleStreamObject.streamLanguageRegion;
        if(subtitleStreamObject.streamLanguageRegion.equals("DM"))
        {
            streamRegion = AppRoot.getInstance().getDefaultRegion(subtitleStreamObject.language);
        }
        currentState.put("SREG", streamRegion);

        currentState.put("subType", subtitleStreamObject.streamType);
        currentState.put("subSetting", subtitleStreamObject.subtitleStreamSetting);
        currentState.put("SCOM_TYPE",subtitleStreamObject.commentaryType);
    }
    
    /**
     * Returns false only from the keepSubsWithAudioChange guard; every other path returns true,
     * because isNewSubtitleStreamDumb is never set to anything else.
     */
    public boolean updateSubtitlesSelection(HashMap currState)
    {
        if("YES".equals(currState.get("keepSubsWithAudioChange")))
        {
            if(!"subtitle".equals(currState.get("lastStream")))
            {
                if("true".equals(currState.get("subFlag")))
                {
                    return false;
                }
            }
        }
        
        // The flag is refreshed from the map first, because the stream lookup uses subtitleFlagSet
        // as its flag for whether subtitles are being searched for.
        updateSubtitleFlag(getSubtitleFlag(currState));
        
        StreamProperty subtitleObject = getSubtitleStreamObject(currState, subtitleFlagSet);
        boolean isNewSubtitleStreamDumb = true;
        
        if (subtitleObject != null)
        {
            // Check and bail out if forced-only subtitles don't match audio
            if(!"YES".equals(currState.get("subsSet")))
            {
                // A forced-only stream that does not match the audio is rejected: subtitles go off
                // and the default stream is selected. This check is skipped when the user
                // explicitly set subtitles.
                if(subtitleObject.isForcedOnly && !this.checkIfSubsMatchesAudio(subtitleObject))
                {
                    currState.put("subFlag", "false");
                    updateSubtitleFlag(getSubtitleFlag(currState));
                    subtitleSet = defaultSubtitles;
                    return true;
                }
            }


            // Under Java precedence the condition is (text subtitles and non-commentary audio) or
            // (subtitles match the audio and the flag is off).
            if (this.persistPlayerChanges)
            {
                // If subtitle is subtitle and audio is NO commentary
                // OR If subtitle matches audio and the flag is not set
                if (("TXT".equals(subtitleObject.subtitleStreamSetting) && 
                        !currState.get("audioSetting").equals("ACOM")) ||
                			(this.checkIfSubsMatchesAudio(subtitleObject)) && !subtitleFlagSet)    
                {
                    // The stream is persisted only when its type equals the stored subType and its
                    // setting is compatible with the stored subSetting, so a lookup that fell back
                    // to another type does not overwrite the saved choice.
                    if (subtitleObject.streamType.equals(currState.get("subType")))
                    {
                        if(areStreamsCompatible(subtitleObject.subtitleStreamSetting, (String)currState.get("subSetting")))
                        {
                            persistSubtitleSettingsToStatemap(currState, subtitleObject);
                        }
                    }
                    if (!subtitleFlagSet)
                    {
                        currState.put("subFlag", "false");
                    }
                }
            }

            // The stream's number becomes the selection, and its language is recorded under its
            // own type key, for example SDLG.
            subtitleSet = subtitleObject.number;
            currState.put(subtitleObject.streamType, subtitleObject.language);

            // A stream number of -1 skips the flag adjustments below.
            if (this.subtitleSet != -1)
            {
                isNewSubtitleStreamDumb = true;
                
                String currAudioStreamLanguage = (String)(currState.get((String)currState.get("audioSetting")));
                // Visible text subtitles in the same language as the audio are hidden, unless the
                // last change was a subtitle change or resetSubsOff is YES.
                if (this.subtitleFlagSet && "TXT".equals(subtitleObject.subtitleStreamSetting) 
                        && !"subtitle".equals(currState.get("lastStream")) 
                        && subtitleObject.language.equals(currAudioStreamLanguage) && !"YES".equals(AppRoot.getInstance().getState("resetSubsOff")))
                {
                    currState.put("subFlag", "false");
                    updateSubtitleFlag(false);
                }

                // Forced-only Japanese subtitles are always shown, even if the previous step hid
                // them.
                if("jpn".equals(subtitleObject.language) && subtitleObject.isForcedOnly)
                {
                    this.subtitleFlagSet = true;
                    currState.put("subFlag", "true");
                }
                
                // For a Japanese title, the map's flag is set off when subtitles are hidden and
                // the default stream is selected.
                if("YES".equals(currState.get("japaneseTitle")))
                {
                	if(!subtitleFlagSet && (subtitleSet == defaultSubtitles))
                	{
                        currState.put("subFlag", "false");
                	}
                }
            }
        }
        else
        {
            // No stream was found, so the default stream is selected with whatever flag
            // updateSubtitleFlag set above.
            subtitleSet = defaultSubtitles;
        }
        
        return isNewSubtitleStreamDumb;
    }
    
    
    /**
     * Returns the subtitle stream to select. activateSubtitleSearch says whether subtitles are
     * wanted, and subtitleSubtitleFlagSet plus the caller's map are updated along the way. The
     * list starts as all streams of subType, then one of three branches narrows it: commentary
     * audio with subtitles off, subtitles on, or an audio-driven search for forced subtitles.
     * Region and stream-setting stages follow. Several branches return the default stream
     * directly, and null comes back when there is no title, when a dialect region filter empties
     * the list, or when no candidates remain. The lookups by subtitleSet require it to be 1 or
     * more.
     */
    public StreamProperty getSubtitleStreamObject(HashMap currentState, boolean activateSubtitleSearch)
    {
        String subType      = (String) currentState.get("subType");
        String subLanguage  = (String) currentState.get(subType);
        String audioStreamType = (String) currentState.get("audioSetting");
        String audioLanguage = (String) currentState.get(audioStreamType);
        MediaTitle title = getPlaylist();            
        
        /*
         * 1. Filter by subtitle type and language
         * 2. Filter by language region
         * 3. Filter by subtitle stream setting
         */
        if (title != null && title.getSubtitleStreams().length > 0)
        {
            // set when forced subtitles matching the audio were found
    		boolean found = false;
            // Candidate list starts with every subtitle stream whose type equals the stored
            // subType.
            List returnedList = checkSubsType(subType);

            // When dubbed or forced text subtitles do not fit the audio, the rest of this lookup
            // treats subtitles as not wanted and hides them.
            if (disableDubSubs(currentState, title, audioLanguage, subLanguage, activateSubtitleSearch))
            {
            	// dubbed subtitles not matching the audio are switched off
            	activateSubtitleSearch = false;
            	updateSubtitleFlag(false);
            }
            
            // Commentary audio with subtitles off keeps only the stored subtitle language, and
            // skips the forced-subtitle search.
            if(isCommSubsOffCase(currentState, activateSubtitleSearch))
            {
			    //check for subtitles
			    returnedList = checkSubsLanguage(subLanguage, returnedList);
            }
            //we got subtitles on
            else if (activateSubtitleSearch && (!"audio".equals(currentState.get("lastStream")) ||
            	       keepSubtitlesSettings(audioLanguage) && !"ACOM".equals(currentState.get("audioSetting")) &&
            	       (!keepSubtitlesSettings(audioLanguage) || "ACOM".equals(currentState.get("audioSetting")) ||
            	        !title.getSubtitleStreams()[subtitleSet-1].isForcedOnly)))
            {
                // Reached when subtitles are wanted and either the last change was not an audio
                // change or, after an audio change, settings are kept for that audio language on
                // non-commentary audio and the current stream is not forced-only. Only the stored
                // subtitle language is kept.
                returnedList = checkSubsLanguage(subLanguage, returnedList);
                if(returnedList.size() == 0)
                {
                    // When the stored language has no stream of this type and player changes are
                    // not persisted, the search retries among SDLG streams. The exception is when
                    // the state override is allowed with commentary subtitles on commentary audio,
                    // where subtitles are hidden instead. The retry needs subFlag_back not to be
                    // false, or the audio language to differ from the default audio language.
                    if(!persistPlayerChanges &&
                       (!"false".equals(currentState.get("subFlag_back")) || !AppRoot.getInstance().getAudioLanguage().equals(AppRoot.getInstance().getDefaultAudioLanguage())))
                    {
                        if(this.isAllowingStateOverride && "SCOM".equals(subType) && "ACOM".equals(audioStreamType))
                        {
                            this.subtitleFlagSet = false;
                        }
                        else
                        {
                            returnedList = checkSubsLanguage(subLanguage, checkSubsType("SDLG"));
                        }
                    }
                    else
                    {
                        this.subtitleFlagSet = false;
                    }
                }
            }
			else
			{
				// set when subtitles in the audio language have been selected
				boolean languageSwitched = false;

				//if somebody decided that we should turn off subtitles, we should respect that
				if("YES".equals(AppRoot.getInstance().getState("resetSubsOff")) && !activateSubtitleSearch && ("YES".equals(currentState.get("subsSet")) || "YES".equals(currentState.get("audioSet"))))
				{
					// The currently selected stream. The branch below runs only when resetSubsOff
					// is YES, subtitles are not wanted, and a subtitle or audio selection was
					// explicitly set.
					StreamProperty subtitlesProps = title.getSubtitleStreams()[subtitleSet-1];
					// When the stored subtitle language equals the audio language and the current
					// stream matches the stored type and language, the current stream is kept in
					// two cases: when no TXT or DUB subtitles exist in that language for SREG, or
					// when the current stream is text. Dual Spanish, dual French and zho audio are
					// excluded from this.
					if(subLanguage.equals(audioLanguage) &&
				       (subtitlesProps == null || subtitlesProps.streamType.equals(subType) && subtitlesProps.language.equals(subLanguage)))
					{
	 		 			if(!isDualSpaAudAndSub(audioLanguage) && !isDualFraAudAndSub(audioLanguage) && !audioLanguage.equals("zho"))
	 			       	{
	 			       		 boolean hasSubtitles = hasSubtitleStreamWithSetting("TXT", audioLanguage, (String)AppRoot.getInstance().getState("SREG"));
	 			       		 if(!hasSubtitles)
	 			       		 {
	 			       			 hasSubtitles = hasSubtitleStreamWithSetting("DUB", audioLanguage, (String)AppRoot.getInstance().getState("SREG"));
	 			       		 }
	 			       		 if(!hasSubtitles)
	 			       		 {
	 			       			 return title.getSubtitleStreams()[subtitleSet-1];
	 			       		 }
	 			       		 boolean isText = (subtitlesProps != null && !subtitlesProps.subtitleStreamSetting.equals("TXT") ? false : true);
	 			       		 if(isText)
	 			       		 {
	 			       			 return title.getSubtitleStreams()[subtitleSet-1];
	 			       		 }
	 			       	}
					}
					else
					{
						// Catalan audio with no Catalan subtitles looks for Spanish subtitles
						// instead.
						if(audioLanguage.equals("cat") && !checkIfCatalanSubsExist())
						{
							audioLanguage = "spa";
						}
						//audio or subtitles have been changed, so look for subtitles in the audio language
						returnedList = checkSubsLanguage(audioLanguage, checkSubsType("SDLG"));
					 	// No dialogue subtitles exist in the audio language, so the default
					 	// stream's language is written under SDLG, SCOM and STRI with setting NOR,
					 	// and that stream is returned.
					 	if(returnedList.size() == 0)
					 	{
					 		StreamProperty properties = title.getSubtitleStreams()[defaultSubtitles - 1];
	                        
                            // Set the subtitle language
					 		currentState.put("SDLG", properties.language);
					 	    currentState.put("SCOM", properties.language);
                            currentState.put("STRI", properties.language);                           
							currentState.put("subSetting", "NOR");

							return properties;
					 	}
					 	// A match in the audio language skips the forced-subtitle search below.
					 	languageSwitched = true;
					}
				}

				// Searches for forced subtitles in the audio language. found records a hit, so the
				// region stage later uses the stream language region instead of SREG.
				if(!languageSwitched)
				{
			    	// check for forced subtitles
			    	List forcedlist = null;
			    	// With an empty candidate list, forced SDLG subtitles in the audio language
			    	// are searched among all dialogue streams.
			    	if(returnedList.size() == 0)
			    	{
			    		forcedlist = checkForcedSubsLanguage(audioLanguage, checkSubsType("SDLG"));
			    	}
			    	else if(!"ACOM".equals(currentState.get("audioSetting")))
			    	{
			    		// While initializing, Japanese audio with a DUB subtitle stream selects
			    		// those DUB subtitles and turns subtitles on.
			    		if(isInitialize() && audioLanguage.equals("jpn") &&
			    		   hasSubtitleStreamWithSetting("DUB", audioLanguage, (String)AppRoot.getInstance().getState("SREG")))
			    		{
			    			forcedlist = checkSubsLanguage(audioLanguage, checkSubsStreamSetting("DUB", returnedList));
			    			currentState.put("subFlag", "true");
			    			this.subtitleFlagSet = true;
			    		}
			    		else
			    		{
			    			// Otherwise forced subtitles in the audio language are narrowed by the
			    			// stream language region, except for Portuguese audio with one
			    			// dialogue track and several dialogue subtitle streams, where the
			    			// region is not applied.
			    			forcedlist = checkForcedSubsLanguage(audioLanguage, returnedList);
			    			if(!isSinglePorAudAndDualSub(audioLanguage))
			    			{
			    				forcedlist = checkSubsRegionLanguage(AppRoot.getInstance().getStreamLanguageRegion(), forcedlist);
			    			}
			    		}
			    	}

			    	// Forced subtitles found: they replace the candidate list.
			    	if(forcedlist != null && forcedlist.size() != 0)
			    	{
			    		found = true;
			    		returnedList = forcedlist;
			    	}
			    	else
			    	{
			    		// With no forced subtitles, and subtitles either not wanted or the current
			    		// stream forced-only under non-commentary audio, subtitles are hidden.
			    		if(!activateSubtitleSearch || title.getSubtitleStreams()[subtitleSet-1].isForcedOnly && !"ACOM".equals(currentState.get("audioSetting")))
			    		{
			    			this.subtitleFlagSet = false;
			    			if(!"YES".equals(AppRoot.getInstance().getState("resetSubsOff")))
			    			{
			    				// Unless resetSubsOff is YES, the default stream is returned when
			    				// player changes persist, the stored setting is not TXT, or no
			    				// stream exists for the stored type, language and SREG. Otherwise
			    				// stored text subtitles exist and subtitles are turned back on.
			    				if(persistPlayerChanges || !"TXT".equals(currentState.get("subSetting")) ||
			    				   !hasSubtitleStream(subType, subLanguage, (String)(currentState.get("SREG"))))
			    				{
						    		StreamProperty properties = title.getSubtitleStreams()[defaultSubtitles - 1];

						    		// Set the subtitle language
								 	currentState.put("SDLG", properties.language);
			                        currentState.put("SCOM", properties.language);
									currentState.put("STRI", properties.language);                        
									currentState.put("subSetting", "NOR");
									return properties;
			    				}
			    				this.subtitleFlagSet = true;
			    			}
			    		}

			    		// Narrows to the stored subtitle language, with the same SDLG retry rules
			    		// as the subtitles-on branch.
			    		returnedList = checkSubsLanguage(subLanguage, returnedList);
			    		if(returnedList.size() == 0)
			    		{
			    			if(!persistPlayerChanges &&
			    			   (!"false".equals(currentState.get("subFlag_back")) || !AppRoot.getInstance().getAudioLanguage().equals(AppRoot.getInstance().getDefaultAudioLanguage())))
			    			{
			    				if(this.isAllowingStateOverride && "SCOM".equals(subType) && "ACOM".equals(audioStreamType))
			    				{
			    					this.subtitleFlagSet = false;
			    				}
			    				else
			    				{
			    					returnedList = checkSubsLanguage(subLanguage, checkSubsType("SDLG"));
			    				}
			    			}
			    			else
			    			{
			    				this.subtitleFlagSet = false;
			    			}
			    		}
			    	}
				}
            }
		    
		    // Region stage. At least one candidate remains here; an empty list skips to hiding
		    // subtitles at the end.
		    if (returnedList.size() > 0)
            {
    			// Update sub region id
    			if(audioLanguage.equals("spa") &&
                   	subLanguage.equals("spa") &&
                       (AppRoot.getInstance().getState("SREG") == null || "DM".equals(AppRoot.getInstance().getState("SREG"))) &&
                       returnedList.size() > 1)
                {
                    // Spanish audio and subtitles with no SREG or a DM SREG, and more than one
                    // candidate: player region 1 stores LS, and any other region stores CS.
                    switch(BridgeManager.getInstance().getPlayerRegion())
                    {
                        case 1:
                            AppRoot.getInstance().setState("SREG","LS");
                            break;
                               
                        default:
                            AppRoot.getInstance().setState("SREG","CS");
                            break;
                    }
                }
            	
                // Under Java precedence: either the last change was an audio change on
                // non-commentary audio where settings are not kept for that language, or subtitles
                // are off without the commentary-off case.
                if("audio".equals(currentState.get("lastStream")) &&
                   !"ACOM".equals(currentState.get("audioSetting")) &&
                   (!keepSubtitlesSettings(audioLanguage) || "ACOM".equals(currentState.get("audioSetting"))) ||
                   !activateSubtitleSearch && !isCommSubsOffCase(currentState, activateSubtitleSearch))
                {
                    String useRegion = null;
                    // SREG is used unless forced subtitles were found, the audio is dual Spanish
                    // or dual French, or the audio is zho; those use the current stream language
                    // region.
                    if(!found && !isDualSpaAudAndSub(audioLanguage) && !isDualFraAudAndSub(audioLanguage) && !audioLanguage.equals("zho"))
                    {
                        useRegion = (String)AppRoot.getInstance().getState("SREG");
                    }
                    else
                    {
                   		useRegion = AppRoot.getInstance().getStreamLanguageRegion();
                    }
                    
                    // If subtitles are turned off and the language is eng,
                    // use the eng region of the player region
                    if(!persistPlayerChanges && subLanguage.equals("eng") && "false".equals(currentState.get("subFlag"))) 
                    {
                        // With eng subtitles hidden and player changes not persisted, player
                        // region 1 uses US and any other region uses UK, stored in the map as
                        // well.
                        switch(BridgeManager.getInstance().getPlayerRegion())
                        {
                            case 1:
                                currentState.put("SREG", "US");
                                useRegion = "US";
                                break;
                            
                            default:
                                currentState.put("SREG", "UK");
                                useRegion = "UK";
                                break;
                        }
                    }
                    // An empty region match returns the first unfiltered candidate after the
                    // Spanish region adjustments; a single match is returned as is; several
                    // matches go on to the setting stage.
                    List resultList = checkSubsRegionLanguage(useRegion, returnedList);
                    
                    if (resultList.size() == 0)
                    {
                        return adjustmentsBeforeRetuningSubs(returnedList, audioLanguage);
                    }
                    if (resultList.size() == 1)
                    {
                        return (StreamProperty) resultList.get(0);
                    }
                    returnedList = resultList;
                }
                else
                {
                   	// The region last stored in the caller's map filters the candidates in this
                   	// branch.
                   	String previousRegion = (String)currentState.get("SREG");
            		if (hasMultipleDialects(subLanguage))
            		{
                		// Check and remove subtitle list not matching region
                		List resultList = checkSubsRegionLanguage(previousRegion, returnedList);
            			// For a language with several dialects, a region miss hides subtitles,
            			// selects the default stream and returns null.
            			if (resultList.size() == 0)
            			{
            				updateSubtitleFlag(false);
		                    subtitleSet = defaultSubtitles;
		                    return null;
            			}
            			if (resultList.size() == 1)
            			{
                            return (StreamProperty) resultList.get(0);
            			}
            			returnedList = resultList;
            		}
            		else if(!persistPlayerChanges && subLanguage.equals("por"))
            		{
            			//player region a vs player region b use case
            			FeatureState state = (FeatureState)AppRoot.getInstance().getFeature("MAIN_FEATURE");
            			// Portuguese subtitles on a title with both PP and BP streams: in player
            			// region A a first candidate tagged PP is rejected, and in other regions a
            			// first candidate tagged BP is rejected. In both cases subtitles are
            			// hidden and the default stream is returned.
            			if(state.hasSubtitleStreamWithRegion("por","PP") && state.hasSubtitleStreamWithRegion("por","BP"))
            			{
            				String currSubRegion = ((StreamProperty) returnedList.get(0)).streamLanguageRegion;
            				if(BridgeManager.getInstance().getPlayerRegion() == PlayerSettings.REGION_A)
            				{
            					if(currSubRegion.equals("PP"))
            					{
            						this.subtitleFlagSet = false;
            						return title.getSubtitleStreams()[defaultSubtitles-1];
            					}
            				}
            				else if(currSubRegion.equals("BP"))
            				{
            					this.subtitleFlagSet = false;
            					return title.getSubtitleStreams()[defaultSubtitles-1];
            				}
            			}
            		}
            		else
            		{
            			// Other languages are filtered by the stored region without a special
            			// case.
            			returnedList = checkSubsRegionLanguage(previousRegion, returnedList);
            		}
	                    		
            		// if there is no match
                    if (returnedList.size() == 0)
                    {
                        // A region miss in this branch hides subtitles and returns the default
                        // stream.
                        this.subtitleFlagSet = false;
                        return title.getSubtitleStreams()[defaultSubtitles-1];
                    }
               	}

                // Setting stage; the first surviving stream is returned.
                List settingList;
                if (activateSubtitleSearch)
                {
                    if (persistPlayerChanges)
                    {
                        // Persisted changes prefer the stored setting. For example, a stored SDH
                        // or TXT with no matching stream falls back to NOR, and a stored NOR falls
                        // back to TXT; any other stored setting, such as DUB, gets no fallback.
                        String subSetting = (String) currentState.get("subSetting");
                        settingList = checkSubsStreamSetting(subSetting, returnedList);
                        if (settingList.size() == 0)
                        {
                            if (!"TXT".equals(subSetting) && !"SDH".equals(subSetting))
                            {
                                if ("NOR".equals(subSetting))
                                {
                                    settingList = checkSubsStreamSetting("TXT", returnedList);
                                }
                            }
                            else
                            {
                                settingList = checkSubsStreamSetting("NOR", returnedList);
                            }
                        }
                    }
                    else
                    {
                        settingList = returnedList;
                    }
                }
                else if (isInitialize())
                {
                    // During initialization, eng subtitles take the first candidate whatever its
                    // setting; other languages prefer NOR, then SDH.
                    if ("eng".equals(subLanguage))
                    {
                        settingList = new ArrayList<>();
                        settingList.add(returnedList.get(0));
                    }
                    else
                    {
                        settingList = checkSubsStreamSetting("NOR", returnedList);
                        if (settingList.size() == 0)
                        {
                            settingList = checkSubsStreamSetting("SDH", returnedList);
                        }
                    }
                    if (settingList.size() != 0)
                    {
                        Logger.logWithLevel("Updating initialization from SPEStreamSetterState and setting subtitles to "
                                + subLanguage + "_" + ((StreamProperty) settingList.get(0)).subtitleStreamSetting, 30);
                    }
                }
                else if (isCommSubsOffCase(currentState, activateSubtitleSearch))
                {
                    settingList = returnedList;
                }
                else
                {
                    // Otherwise text subtitles are preferred, and DUB is accepted only when DUB is
                    // the stored setting.
                    settingList = checkSubsStreamSetting("TXT", returnedList);
                    if (settingList.size() == 0 && currentState.get("subSetting").equals("DUB"))
                    {
                        settingList = checkSubsStreamSetting("DUB", returnedList);
                    }
                }

                if (settingList.size() > 0)
                {
                    // prefer the saved commentary type for commentary subtitles
                    String commentaryType = (String) currentState.get("SCOM_TYPE");
                    // Commentary subtitles prefer a stream of the saved SCOM_TYPE and otherwise
                    // use the first stream matching the setting.
                    if ("SCOM".equals(subType) && commentaryType != null)
                    {
                        List commentaryList = checkSubsCommentaryType(commentaryType, settingList);
                        if (commentaryList.size() > 0)
                        {
                            return (StreamProperty) commentaryList.get(0);
                        }
                    }
                    return (StreamProperty) settingList.get(0);
                }
                // No stream matched the setting filter: subtitles are hidden and the default
                // stream is returned.
                this.subtitleFlagSet = false;
                return title.getSubtitleStreams()[defaultSubtitles-1];
            }

            // No candidate survived the branches above: subtitles are hidden, the default stream
            // is selected and null is returned.
            updateSubtitleFlag(false);
            subtitleSet = defaultSubtitles;
        }

        return null;
    }

    /**
     * True only for commentary audio with subtitles not wanted.
     */
    private boolean isCommSubsOffCase(HashMap currentState,
			boolean activateSubtitleSearch) 
    {
		if((activateSubtitleSearch == false) && 
    	   ("ACOM".equals(currentState.get("audioSetting"))))
 		{
    	   return true;
    	}
    	
    	return false;
	}

	/**
	 * True only for Portuguese with more than one dialogue subtitle stream and exactly one
	 * dialogue audio stream; for example, two SDLG por subtitles with one ADLG por track give
	 * true.
	 */
	private boolean isSinglePorAudAndDualSub(String audioLanguage) 
	{
        if(!audioLanguage.equals("por"))
        {
            return false;
        }
        else 
        {
            int subcount = getSubCountForSettingAndLang(audioLanguage, "SDLG");
            int audcount = getAudCountForSettingAndLang(audioLanguage, "ADLG");
            if(subcount > 1 && audcount == 1)
                return true;
            else 
                return false;
            
        }    
	}

	/**
	 * True only for Spanish with more than one dialogue subtitle stream and more than one dialogue
	 * audio stream; two of each give true, and one audio track gives false.
	 */
	private boolean isDualSpaAudAndSub(String audioLanguage) 
	{
        if(!audioLanguage.equals("spa"))
        {
            return false;
        }
        else 
        {
            int subcount = getSubCountForSettingAndLang(audioLanguage, "SDLG");
            int audcount = getAudCountForSettingAndLang(audioLanguage, "ADLG");
            if(subcount > 1 && audcount > 1)
                return true;
            else 
                return false;
            
        }    
	}
	
    /**
     * Same test as for Spanish, applied to French.
     */
    private boolean isDualFraAudAndSub(String audioLanguage) 
    {
        if(!audioLanguage.equals("fra"))
        {
            return false;
        }
        else 
        {
            int subcount = getSubCountForSettingAndLang(audioLanguage, "SDLG");
            int audcount = getAudCountForSettingAndLang(audioLanguage, "ADLG");
            if(subcount > 1 && audcount > 1)
                return true;
            else 
                return false;
            
        }    
	}
    
	/**
	 * Counts subtitle streams of the first play item's first angle whose language and stream type
	 * both match; the setting argument is compared against the stream type.
	 */
	protected int getSubCountForSettingAndLang(String language, String setting) 
	{
		int result = 0;
		
		StreamProperty[] subList = getPlaylist().getPlayList().PlayItem[0].Angle[0].PGtextSTStream;
		
		for (int i=0; i<subList.length; i++) 
		{
			if((subList[i].language.equals(language))  &&
		       (subList[i].streamType.equals(setting)) 
		       )
			{
				result++;
			}
		}
		
		return result;
	}
	
	/**
	 * Counts primary audio streams of the first play item's first angle with the given language
	 * and stream type.
	 */
	protected int getAudCountForSettingAndLang(String language, String setting) 
	{
		int result = 0;
		
		StreamProperty[] audList = getPlaylist().getPlayList().PlayItem[0].Angle[0].PrimaryAudioStream;
		for (int i=0; i<audList.length; i++) 
		{
			if((audList[i].language.equals(language))  &&
			   (audList[i].streamType.equals(setting)) 
		       )
			{
				result++;
			}
		}
		
		return result;
	}

	/**
	 * Decides whether the stored subtitles should be switched off for this lookup. Commentary
	 * subtitles and, in the primary menu language, Japanese DUB subtitles are never switched off.
	 * DUB subtitles whose language differs from the audio always are. Otherwise true only when
	 * subtitles are wanted, the current stream is forced-only in the stored language, the setting
	 * is TXT, and the audio is in another language.
	 */
	private boolean disableDubSubs(HashMap currentState, MediaTitle title,
			String audioLanguage, String subLanguage, boolean activateSubs) 
	{
		boolean result = false;
		String subType = (String) currentState.get("subType");
		
		if (("SCOM").equals(subType))
		{
			return result;
		}
		
		String subSetting = (String)currentState.get("subSetting"); 
		
		if(ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.PRIMARY_MENU_LANGUAGE)
		{
			if(subLanguage.equals("jpn") && subSetting.equals("DUB"))
			{
				return false;
			}
		}
		
		if(("DUB").equals (subSetting) && 
	       !audioLanguage.equals(subLanguage))
		{
		    return true;
		}
		
		boolean subFlag = title.getSubtitleStreams()[subtitleSet-1].isForcedOnly;
		String subLang = title.getSubtitleStreams()[subtitleSet-1].language;
		if(activateSubs && subLang.equals(subLanguage) && 
	       subFlag && 
	       "TXT".equals(subSetting) &&
	       !audioLanguage.equals(subLanguage))
		{
			result = true;
		}
		
		return result;
	}
	
	protected boolean isIndianMode(int index, int audioIndex, int subIndex)
	{
        // True only when the India release flag is set, index is 4, the menu language is the
        // Indian one, and either the audio or the subtitle index is one of the three Indian
        // language codes.
        if(ProjectSettings.IS_INDIA_RELEASING && (index == 4) &&
                (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.INDIAN_MENU_LANGUAGE) && (isIndianLanguage(audioIndex) || isIndianLanguage(subIndex)))
        {
        	return true;
        }
        
        return false;
	}
	
	protected boolean isIndianLanguage(int languageIndex)
	{
		// Compares against the three Indian language codes only.
		if((languageIndex == LanguageCodes.INDIAN_LANGUAGE_1) || (languageIndex == LanguageCodes.INDIAN_LANGUAGE_2) || (languageIndex == LanguageCodes.INDIAN_LANGUAGE_3))
		{
			return true;
		}
		
		return false;
	}
	
	protected String getCurrentSubtitleLangauge()
	{
        // Two-step lookup: subType names the state key that holds the subtitle language. A missing
        // value yields eng.
        String subType = (String) AppRoot.getInstance().getState("subType");
        String subtitleLanguage = (String) AppRoot.getInstance().getState(subType);

        if(subtitleLanguage == null)
        {
            subtitleLanguage = "eng";
        }
        
        return subtitleLanguage;
	}
	
	protected String getCurrentAudioLangauge()
	{
        // Same two-step lookup for the audio language through audioSetting, also defaulting to
        // eng.
        String audioType = (String) AppRoot.getInstance().getState("audioSetting");
        String audioLang = (String) AppRoot.getInstance().getState(audioType);

        if(audioLang == null)
        {
            audioLang = "eng";
        }
        
        return audioLang;
	}

	public boolean hasSubtitleStreamBasic(String lang, String type)
	{
		// A null setting makes the three-argument form accept any subtitle stream setting.
		return hasSubtitleStreamBasic(lang, type, null);
	}
	
	/**
	 * Checks only the first play item's first angle, and returns false when there is no title. The
	 * first stream whose language, type and, when given, setting all match ends the scan.
	 */
	public  boolean  hasSubtitleStreamBasic(String lang, String type, String setting)
	{
		boolean result = false;
		MediaTitle title = getPlaylist();
		
		if(title != null)
		{
			StreamProperty[] streamArray = title.getPlayList().PlayItem[0].Angle[0].PGtextSTStream;
			for (int i = 0; i<streamArray.length; i++)
			{
	            StreamProperty subtitlesStreamProperty = streamArray[i];
	            String subtitleLanguage = subtitlesStreamProperty.language; 
	            String subtitleStreamType = subtitlesStreamProperty.streamType;
	            if(subtitleLanguage.equals(lang) && subtitleStreamType.equals(type))
	            {
	            	if(setting == null || subtitlesStreamProperty.subtitleStreamSetting.equals(setting))
	            	{
	            		result = true;
		            	break;
	            	}
	            }
	        }
		}
		
		return  result;
	}

	
   public String getSubtitleTypeFromStreamNum(int subtitle)
   {
	    
	   // Resolves against the current title from getPlaylist.
	   return getSubtitleTypeFromStreamNum(getPlaylist(), subtitle);
   }
   
   /**
    * Returns the language of the first SCOM subtitle stream, or null when there is no title or no
    * SCOM stream.
    */
   public String getFirstCommentarySubtitleStreamLanguage()
   {
	   String language = null;
	   MediaTitle title = getPlaylist();
	   if(title == null) return language;
	   
	   StreamProperty[] subtitleStreamProperties = title.getSubtitleStreams();
   	   
   	   if(subtitleStreamProperties != null && subtitleStreamProperties.length > 0)
   	   {
   		   for (int i = 0; i<subtitleStreamProperties.length; i++)
   		   {
   			   StreamProperty audioStreamSettings = subtitleStreamProperties[i];

   			  if(audioStreamSettings.streamType.equals("SCOM"))
   			  {
   				   return audioStreamSettings.language;
   			  }
   		   }
   		   
   	   }
	   return language;
   }
   
   /**
    * Converts a 1-based stream number to an array index. A number of 0 or less is not decremented,
    * so 0 reads index 0. For example, 3 reads index 2, and a number beyond the stream count
    * returns null.
    */
   public String getSubtitleTypeFromStreamNum(MediaTitle title, int subtitle)
   {
	   String result = null;
	    
	   if (subtitle > 0)
	   {
	       subtitle--;
	   }
	   
	   StreamProperty[] subtitleStreamProperties = title.getSubtitleStreams();
   	   
   	   if(subtitleStreamProperties != null && subtitleStreamProperties.length > 0 && subtitle < subtitleStreamProperties.length)
   	   {
   		   result = subtitleStreamProperties[subtitle].streamType;
   	   }
   	   
   	   return result;
   }
     
   
   /**
    * Returns the first candidate, recording its language under the current subType key. For
    * Spanish audio and subtitles with several candidates, the player region picks LS for region 1
    * or CS otherwise. The loops do not break, so the last candidate with that region wins, and
    * SREG is set to that region even when no candidate has it.
    */
   private StreamProperty adjustmentsBeforeRetuningSubs(List returnedList, String audioLanguage) 
   {	
	   StreamProperty result = null;
	   
	   StreamProperty subObj = (StreamProperty)returnedList.get(0);
	   result = subObj;
	   Object subType = AppRoot.getInstance().getState("subType");
	   if(subType != null)
	   {
		   AppRoot.getInstance().setState((String)subType, subObj.language);
	   }
	   
       if(audioLanguage.equals("spa") &&
       	  subObj.language.equals("spa"))
       {
    	   if(returnedList.size() > 1)
    	   {
	           switch(BridgeManager.getInstance().getPlayerRegion())
	           {
	               case 1:
	            	   for (int i=0; i<returnedList.size(); i++) 
	   				{
	   					StreamProperty inStream = (StreamProperty)returnedList.get(i);
	   					if("LS".equals(inStream.streamLanguageRegion))
	   					{
	   						result = (StreamProperty)returnedList.get(i);
	   					}
	   				}
	                   AppRoot.getInstance().setState("SREG","LS");
	               break;
	                   
	               default:
	            	   for (int i=0; i<returnedList.size(); i++) 
	   				{
	   					StreamProperty inStream = (StreamProperty)returnedList.get(i);
	   					if("CS".equals(inStream.streamLanguageRegion))
	   					{
	   						result = (StreamProperty)returnedList.get(i);
	   					}
	   				}
	                   AppRoot.getInstance().setState("SREG","CS");
	           }
    	   }
       }
       return result;
	}
   
   /**
    * Finds subtitles of the stored type in the given language. SCOM falls back to SDLG when no
    * SCOM stream exists, then the candidates are filtered by the stream language region. No
    * language or region match returns the default stream, and one region match is returned.
    * Several region matches are narrowed by the stored subSetting, taking the first match, or the
    * first region match if none match. Null is returned only when there is no title or no subtitle
    * streams.
    */
   public  StreamProperty  getSubtitleStreamObject(HashMap currentState, String selectedLanguage)
   {
	    StreamProperty result = null;
	    String subType = (String) currentState.get("subType");
	    String subtitleLanguage = selectedLanguage;
	  
	    MediaTitle title = getPlaylist();            
	    if (title != null && title.getSubtitleStreams().length > 0)
	    {
	    	List returnedList = null;

	    	returnedList = checkSubsType(subType);
	    	if(returnedList.size() == 0 && "SCOM".equals(subType))
	    	{	    		
		    	returnedList = checkSubsType("SDLG");
	    	}
	    	returnedList = checkSubsLanguage(subtitleLanguage, returnedList);
	    	
	    	if(returnedList.size() > 0)
	        {
	             // region stuff
	    		 returnedList = checkSubsRegionLanguage(AppRoot.getInstance().getStreamLanguageRegion(), returnedList);
	    		
	    		 if(returnedList.size() == 0)
	    		 {
	    			 result = title.getSubtitleStreams()[defaultSubtitles - 1];
	    		 }
	    		 else if(returnedList.size() <= 1)
	    		 {
	    			 // Size zero is handled above, so exactly one stream remains here.
	    			 StreamProperty[] list = new StreamProperty[returnedList.size()];
	                 returnedList.toArray(list);
	                 result = list[0];
	    		 }
	    		 else
	    		 {
	    			 StreamProperty[] list = new StreamProperty[returnedList.size()];
	 	             returnedList.toArray(list);
	 	     		
	                  // Sub type
	                  returnedList = checkSubsStreamSetting((String) currentState.get("subSetting"), returnedList);
	                     
	                  // Lets just use the first matching entry on the list
	                 if(returnedList.size() > 0)
	                 {
	                     StreamProperty[] list1 = new StreamProperty[returnedList.size()];

	                     returnedList.toArray(list1); 
	                     result = list1[0];
	                 }
	                 else
	                 {
	    			     result = list[0];
	                 }
	    		 }
	       }//if subtitle language matches 
	       else
	       {
	    	   result = title.getSubtitleStreams()[defaultSubtitles - 1];
	       }
	    }
       return result;
   }
   
   /**
    * With checkSimilarLanguage true, a failed Catalan lookup is retried with Spanish; other
    * languages are not retried.
    */
   public boolean hasSubtitleStream(String type, String language, String languageRegion, boolean  checkSimilarLanguage)
   {
	    boolean found = hasSubtitleStreamPrivate(type, language, languageRegion);
	    
	    if(found == false && checkSimilarLanguage == true)
	    {
	    	boolean check = false;

	    	 // Fall back to spanish subs when catalan is selected
	    	 if(language.equals("cat"))
	    	 {
	    		 language = "spa";
	    		 check = true; 
	    	 }

	    	 if(check)
	    	 {	
	    		 found = hasSubtitleStreamPrivate(type, language, languageRegion);
	    	 }
	    }
	    
	    return found;
   }
   
   /**
    * Scans subtitle streams from last to first. A DM region on either the stream or the request
    * matches any region; for example, a request for fra with region DM matches a fra stream tagged
    * CA.
    */
   private boolean hasSubtitleStreamPrivate(String type, String language, String languageRegion)
   {
		boolean result = false;
		MediaTitle title = getPlaylist();

		if(title != null)
		{
			StreamProperty subtitleSet[] = title.getSubtitleStreams();
			int size  = subtitleSet.length;
			for (int i=size-1; i >=0; i--)
			{
				StreamProperty outStream = subtitleSet[i];
				String subtitleLanguage = outStream.language;  
				String subtitleStreamType = outStream.streamType;
				if(subtitleLanguage.equals(language) && subtitleStreamType.equals(type))
				{
					String region = outStream.streamLanguageRegion;
					if(region.equals("DM") || "DM".equals(languageRegion) || region.equals(languageRegion))
					{
		                result = true;
		                break;
					}
				}
			}
		}
		
           
       return  result;
   }
   
   /**
    * Undoes the VAM subtitle overrides on exit. Subtitles are allowed to follow the audio again,
    * the snapshot is written back and cleared, and commentary audio in an SfMt piece resets the
    * main feature's audio language. The commentary flag is cleared before the saved subtitle flag
    * is restored, and oldFlag itself is left as it is.
    */
   public void vamExitPatching()
   {
	   AppRoot.getInstance().setState("vamSubsMatchAudio", "YES");
	   this.restoreAndResetVamOldSubs();
	   if(MenuUtility.isSfMtPiece() && featureCommentaryEnabled)
	   {
		   MenuUtility.setAudioLanguage(LogoTitles.mainFeatureName, false);
	   }
	   featureCommentaryEnabled = false;
	   
	   if((ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.PRIMARY_MENU_LANGUAGE) &&
       !MenuUtility.isSfMtPiece())
	   {
		   AppRoot.getInstance().setState("subFlag", oldFlag ? "true" : "false");
	   }
   }
   
   /**
    * Writes back each non-null snapshot value, then clears all four, so a second call without a
    * new capture changes nothing.
    */
   protected void restoreAndResetVamOldSubs()
   {
       if(oldSubs != null)
       {
    	   AppRoot.getInstance().setState("SDLG",oldSubs);
       }
       if(oldSubsSettings != null)
       {
    	   AppRoot.getInstance().setState("subSetting",oldSubsSettings);
       }
       if(oldSubsType != null)
       {
    	   AppRoot.getInstance().setState("subType",oldSubsType);
       }
       if(oldSCOM != null)
       {
    	   AppRoot.getInstance().setState("SCOM",oldSCOM);
       }
       oldSubs = null;
       oldSubsSettings = null;
       oldSubsType = null;
       oldSCOM = null;
   }
   
   /**
    * Always writes subFlag, using false when no flag was captured, and clears oldFlag. Only SDLG
    * and subSetting are restored and cleared; the saved subType and SCOM are kept.
    */
   public void resetVamOldSubs()
   {
 	   AppRoot.getInstance().setState("subFlag", oldFlag ? "true" : "false");
 	   oldFlag = false;
	   if(oldSubs != null)
	   {
   	       AppRoot.getInstance().setState("SDLG",oldSubs);
	   }
       if(oldSubsSettings != null)
       {
    	   AppRoot.getInstance().setState("subSetting",oldSubsSettings);
       }
       oldSubs = null;
       oldSubsSettings = null;
   }
   
   /**
    * Searches the first play item's first angle for any subtitle stream in cat; the first hit ends
    * the scan.
    */
   protected boolean checkIfCatalanSubsExist()
   {
	   boolean result = false;
	   MediaTitle title = getPlaylist();
	   
		StreamProperty[] streamArray = title.getPlayList().PlayItem[0].Angle[0].PGtextSTStream;
		for (int i = 0; i<streamArray.length; i++)
		{
			String streamLanguage = streamArray[i].language;
			
			if("cat".equals(streamLanguage))
			{
				result = true;
				break;
			}
		}

	   
	   return result;
   }
   
   /**
    * Reads from the main feature title looked up in ControlRegistry rather than from getPlaylist.
    * A stream number of 0 or less is treated as 1.
    */
   protected String getAudLangFromFeature(int audioStream)
   {
	   MediaTitle movieTitle = ControlRegistry.getInstance().getTitle(LogoTitles.mainFeatureName);
		StreamProperty[] audioStreams = movieTitle.getPlayList().PlayItem[0].Angle[0].PrimaryAudioStream;
		
		if (audioStream <= 0)
		{
			audioStream = 1;
		}
		
		return audioStreams[audioStream-1].language;		   
   }
   
   /**
    * The upper bound is checked before clamping. For three streams, 0 gives stream 1's language, 3
    * gives stream 3's, and 4 gives null.
    */
   public String getAudLang(MediaTitle title, int audioStream)
   {
		StreamProperty[] audioStreams = title.getPlayList().PlayItem[0].Angle[0].PrimaryAudioStream;
		if(audioStreams != null && audioStreams.length > 0 && audioStream <= audioStreams.length)
		{
			if (audioStream <= 0)
			{
				audioStream = 1;
			}
			
			return audioStreams[audioStream-1].language;		   
		}
		return null;
   }
   public String getAudLang(int audioStream)
   {		
	   // Resolves against the current title from getPlaylist.
	   return getAudLang(getPlaylist(), audioStream);
   }
   
   /**
    * Checks the first play item's first angle for a primary audio stream with both the language
    * and the type, and returns false when there is no title.
    */
   public boolean hasAudioStream(String language, String streamType)
   {
		boolean result = false;
		MediaTitle title = getPlaylist();
		if(title != null)
		{
			StreamProperty[] streamArray = title.getPlayList().PlayItem[0].Angle[0].PrimaryAudioStream;
	
	
			for (int i = 0; i<streamArray.length; i++)
	        {
				StreamProperty out = streamArray[i];
	            String audioStreamLanguage = out.language; 
	            String audioStreamType = out.streamType;
	            if(audioStreamLanguage.equals(language) && audioStreamType.equals(streamType))
	            {
	                result = true;
	                break;
	            }
	        }
		}
		
           
       return  result;
   }

   /**
    * With checkSimilarityCode true, a failed Catalan lookup is retried with Spanish; other
    * languages are not retried.
    */
   public boolean hasAudioStream(String streamType, String language, String streamRegion, boolean checkSimilarityCode, String commentaryType)
   {
	    boolean found = hasAudioStreamPrivate(streamType, language, streamRegion, commentaryType);
	    
	    if(found == false && checkSimilarityCode == true)
	    {	// fall back to spanish when catalan is requested
	    	boolean check = false;
	    	if(language.equals("cat"))
	    	{
	    		check = true;
	    		language = "spa";
	    	}
	    	
	    	if(check)
	    	{
				found = hasAudioStreamPrivate(streamType, language, streamRegion, commentaryType);
	    	}
	    }
	    
	    return found;
   }
   
   /**
    * Scans audio streams from last to first. A DM region on either side matches any region, and a
    * null commentary type on either the request or the stream matches any commentary type.
    */
   private boolean hasAudioStreamPrivate(String streamType, String language, String streamRegion, String commentaryType)
   {
		boolean result = false;
		MediaTitle title = getPlaylist();
		if(title != null)
		{
			StreamProperty[] streamArray = title.getAudioStreams();
	
	
			for (int i = streamArray.length-1; i >=0; i--)
	        {
				StreamProperty out = streamArray[i];
	            String audioStreamLanguage = out.language; 
	            String audioStreamType = out.streamType;
	            if(audioStreamLanguage.equals(language) && audioStreamType.equals(streamType))
	            {
	            	String region = out.streamLanguageRegion;
	                if((region.equals("DM") ||
	                   "DM".equals(streamRegion) ||
	                   region.equals(streamRegion)) &&
	                   (commentaryType == null || out.commentaryType == null || commentaryType.equals(out.commentaryType)))
	                {
	                    result = true;
	                    break;
	                }
	            }
	        }
		}
		           
       return  result;
   }
   
   /**
    * A subtitle number of 0 or less reads stream 1, and a number above the stream count returns
    * null.
    */
   public String getSubsLang(MediaTitle title, int subsNumber)
   {
	   StreamProperty[] subtitleStreamsInfo = title.getPlayList().PlayItem[0].Angle[0].PGtextSTStream;
	   if(subtitleStreamsInfo != null && subtitleStreamsInfo.length > 0 && subsNumber <= subtitleStreamsInfo.length)
	   {
		   if(subsNumber <= 0)
		   {
			   subsNumber = 1;
		   }
		   return subtitleStreamsInfo[subsNumber -1].language;
	   }
	   
	   return null;
   }
   
   public String getSubsLang(int subsNumber)
   {
	   // Resolves against the current title from getPlaylist.
	   return getSubsLang(getPlaylist(), subsNumber);
   }
   
   /**
    * False when no VAM_DUB_CARD feature is registered; otherwise that feature's own validity.
    */
   protected  boolean  hasValidVAMDubCard()
   {
	   boolean result = false;
	   MediaFeature subCard = AppRoot.getInstance().getFeature("VAM_DUB_CARD");
	   if(subCard != null)
	   {
		   result = subCard.isValid();
	   }
	   
	   return result; 
   }
}
