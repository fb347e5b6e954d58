/*
 * Plays a sequence of warning titles before the feature, one title per pass through the state.
 * buildSequence fills the static playlistSequence with the names of titles found for the menu
 * language, region and language mode. getPlaylist returns the title at the static sequenceIndex,
 * and onExit advances it. isValid decides on each pass whether a title remains, and at the end
 * marks the pre-feature warning as played. Because the list and index are static, every instance
 * shares them.
 */
package unnamed;

import java.util.ArrayList;

public class WarningSequenceState extends SubtitleCommentaryFeature
{
  /**
   * -1 until the first build or MPAA reset sets it to 0.
   */
  static int sequenceIndex = -1;

  private static ArrayList playlistSequence = null;

  public static int getSequenceIndex()
  {
    return sequenceIndex;
  }

  public static void setSequenceIndex(int sequenceIndex) {
    WarningSequenceState.sequenceIndex = sequenceIndex;
  }

  public WarningSequenceState(String stateName)
  {
    super(stateName);
    this.requiredTitle = 2;
  }

  public boolean isValid() {
    int region = BridgeManager.getInstance().getRegion();
    int currentMenuAudioLang = ProjectSettings.CURRENT_MENU_LANGUAGE;

    // The code after this block runs only when all of these hold: MPAA has not played, the disc is
    // not VAM, MPAA is allowed, the pre-feature warning has already played, the menu is English or
    // the secondary US language, the region is 1, and the feature is rated or MPAA plays in
    // unrated.
    if ((ProjectSettings.MPAA_PLAYED) || 
      (ProjectSettings.IS_VAM_DISC) || 
      (!PlayerControl.isMpaaAllowed()) || 
      (!ProjectSettings.WARNING_PRE_FEAT_PLAYED) || 
      (!((currentMenuAudioLang == LanguageCodes.ENGLISH) || (currentMenuAudioLang == LanguageCodes.SECONDARY_US_LANGUAGE)))
      || 
      (region != 1) || ((!MenuUtility.isRegionRated()) && (!playMPAAInUnrated())))
    {
      if (ProjectSettings.WARNING_PRE_FEAT_PLAYED) {
        return false;
      }

      // The sequence is built lazily, on the first call of isValid or getPlaylist.
      if (playlistSequence == null)
      {
        buildSequence();
      }

      // Past the end, the warning flag is set here only for a non-Japanese menu without 3D.
      if (sequenceIndex >= playlistSequence.size()) {
        if ((ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE) && 
          (!ProjectSettings.CAN_PLAY_3D)) {
          ProjectSettings.WARNING_PRE_FEAT_PLAYED = true;
          PlayerControl.setWarningPreFeatPlayed(true);
          AppRoot.getInstance().putValue("previousState", getStateName());
        }

        return false;
      }

      if (ProjectSettings.WARNING_PRE_EPISODE_PLAYED)
      {
        PlayerControl.setWarningPreEpisodePlayed(true);
      }

      // After the check above, this reduces to whether the list is non-empty.
      boolean retValue = (playlistSequence.size() > 0) && (sequenceIndex < playlistSequence.size());

      if ((!retValue) && (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.JAPANESE) && 
        (!ProjectSettings.CAN_PLAY_3D)) {
        ProjectSettings.WARNING_PRE_FEAT_PLAYED = true;
        PlayerControl.setWarningPreFeatPlayed(true);
        AppRoot.getInstance().putValue("previousState", getStateName());
      }

      return retValue;
    }

    // Replaces any earlier sequence with MPAA alone. addMPAA sets MPAA_PLAYED, so this branch is
    // not taken again while that flag stays set. If no MPAA title exists, the list stays empty but
    // true is returned, and getPlaylist then gives null.
    playlistSequence = new ArrayList();
    sequenceIndex = 0;
    addMPAA();
    return true;
  }

  protected MediaTitle getPlaylist()
  {
    if (playlistSequence == null)
    {
      buildSequence();
    }

    if (sequenceIndex >= playlistSequence.size()) {
      return null;
    }
    String titleName = (String)playlistSequence.get(sequenceIndex);
    // Resets requiredTitle to 2 on every lookup that finds an index in range.
    this.requiredTitle = 2;
    return ControlRegistry.getInstance().findTitle(titleName);
  }

  /**
   * For an English menu, region 1 gets MPAA (skipped for unrated features without the unrated
   * option, and for VAM discs) and then the FBI menu warning. Other regions in India mode get the
   * India package and, on India-only discs, one certificate. A secondary US menu in region 1
   * follows the English region-1 case. Other menus in region 1 whose subtitles are English or the
   * secondary US language get the subtitle FBI warning. Every menu then gets the age title for its
   * language mode.
   */
  protected void buildSequence()
  {
    int region = BridgeManager.getInstance().getRegion();
    int currentMenuAudioLang = ProjectSettings.CURRENT_MENU_LANGUAGE;
    int currentFeatureAudioLang = LanguageCodes.getLanguageId(getCurrentAudioLangauge());
    int currentSubtitleLang = LanguageCodes.getLanguageId(getCurrentSubtitleLangauge());
    MediaTitle playlist = null;

    playlistSequence = new ArrayList();

    if (currentMenuAudioLang == LanguageCodes.ENGLISH)
    {
      if (region == 1) {
        if (((!MenuUtility.isUnratedFeature()) || (playMPAAInUnrated())) && 
          (!ProjectSettings.IS_VAM_DISC))
        {
          addMPAA();
        }
        playlist = ControlRegistry.getInstance().findTitle("FBI_Warning MENU");
        addPLtoSequence(playlist);
      }
      else if ((isIndianMode(region, currentFeatureAudioLang, currentSubtitleLang)) && (
        (!ProjectSettings.IS_VAM_DISC)))
      {
        playlist = ControlRegistry.getInstance().findTitle("India Warning Package");
        addPLtoSequence(playlist);

        if (ProjectSettings.IS_INDIA_ONLY_DISC)
        {
          String title_Name = "India Hindi Certificate";

          MediaTitle titleHindiCert = ControlRegistry.getInstance().findTitle(title_Name);

          title_Name = "India English Certificate";

          MediaTitle titleEngCert = ControlRegistry.getInstance().findTitle(title_Name);

          title_Name = "India Tamil Certificate";

          MediaTitle titleTamilCert = ControlRegistry.getInstance().findTitle(title_Name);

          title_Name = "India Telugu Certificate";

          MediaTitle titleTeluguCert = ControlRegistry.getInstance().findTitle(title_Name);

          boolean addHindiCert = false;

          // Tamil is checked before Telugu, and Telugu before Hindi. Example: Hindi audio with
          // Tamil subtitles picks the Tamil certificate. A missing Tamil or Telugu certificate
          // falls back to Hindi.
          if ((currentFeatureAudioLang == LanguageCodes.TAMIL) || (currentSubtitleLang == LanguageCodes.TAMIL))
          {
            if (titleTamilCert != null) {
              addPLtoSequence(titleTamilCert);
            } else {
              addHindiCert = true;
            }
          } else if ((currentFeatureAudioLang == LanguageCodes.TELUGU) || (currentSubtitleLang == LanguageCodes.TELUGU))
          {
            if (titleTeluguCert != null) {
              addPLtoSequence(titleTeluguCert);
            } else {
              addHindiCert = true;
            }
          } else if ((currentFeatureAudioLang == LanguageCodes.HINDI) || (currentSubtitleLang == LanguageCodes.HINDI))
          {
            // English audio with Hindi subtitles uses the English certificate when it exists.
            if ((currentFeatureAudioLang == LanguageCodes.ENGLISH) && (titleEngCert != null)) {
              addPLtoSequence(titleEngCert);
            } else {
              addPLtoSequence(titleHindiCert);
            }

          }

          if ((addHindiCert) && (titleHindiCert != null)) {
            addPLtoSequence(titleHindiCert);
          }

        }

      }
    }
    else if ((currentMenuAudioLang == LanguageCodes.SECONDARY_US_LANGUAGE) && (region == 1))
    {
      if (((!MenuUtility.isUnratedFeature()) || (playMPAAInUnrated())) && 
        (!ProjectSettings.IS_VAM_DISC))
      {
        addMPAA();
      }
      playlist = ControlRegistry.getInstance().findTitle("FBI_Warning MENU");
      addPLtoSequence(playlist);
    }
    else if ((currentMenuAudioLang != currentSubtitleLang) && (region == 1) && (
      (currentSubtitleLang == LanguageCodes.SECONDARY_US_LANGUAGE) || (currentSubtitleLang == LanguageCodes.ENGLISH)))
    {
      playlist = ControlRegistry.getInstance().findTitle("FBI_Warning SUB");
      addPLtoSequence(playlist);
    }

    int languageMode = LanguageModes.getLanguageMode();
    String title_Name;
    // Modes 1 and 3 give the Dutch title and modes 2 and 4 the French Benelux title, both using
    // BENELUX_AGE_LEVEL. Mode 5 gives the French title using FRENCH_AGE_LEVEL. For example, level
    // 12 in mode 1 gives "Dutch AGE 12". Any other mode adds nothing.
    if ((languageMode == 1) || (languageMode == 3))
    {
      title_Name = new StringBuffer().append("Dutch AGE ").append(ProjectSettings.BENELUX_AGE_LEVEL).toString();
    
      playlist = ControlRegistry.getInstance().findTitle(title_Name);
      addPLtoSequence(playlist);
    } else if ((languageMode == 2) || (languageMode == 4))
    {
      title_Name = new StringBuffer().append("French Benelux AGE ").append(ProjectSettings.BENELUX_AGE_LEVEL).toString();
      
      playlist = ControlRegistry.getInstance().findTitle(title_Name);
      addPLtoSequence(playlist);
    } else if (languageMode == 5) {
      title_Name = new StringBuffer().append("French AGE ").append(ProjectSettings.FRENCH_AGE_LEVEL).toString();
      
      playlist = ControlRegistry.getInstance().findTitle(title_Name);
      addPLtoSequence(playlist);
    }

    // Only a negative index becomes 0. A non-negative index from earlier is kept.
    if (sequenceIndex < 0)
      sequenceIndex = 0;
  }

  /**
   * True only for an unrated feature when MPPA_PLAYS_IN_UR is set.
   */
  private boolean playMPAAInUnrated()
  {
    if ((MenuUtility.isUnratedFeature()) && 
      (ProjectSettings.MPPA_PLAYS_IN_UR))
    {
      return true;
    }
    return false;
  }

  /**
   * MPAA is marked as played when it is queued, even if its title is not found.
   */
  private void addMPAA() {
    MediaTitle titleMPAA = ControlRegistry.getInstance().findTitle("MPAA");
    addPLtoSequence(titleMPAA);
    ProjectSettings.MPAA_PLAYED = true;
    PlayerControl.setMpaaPlayed(true);
  }

  /**
   * Stores the title's name, not the title itself. A null title adds nothing.
   */
  private boolean addPLtoSequence(MediaTitle playlist)
  {
    if (playlist != null)
    {
      playlistSequence.add(playlist.getName());
      return true;
    }
    return false;
  }

  /**
   * Advancing on exit moves the next pass to the following title.
   */
  protected void onExit()
  {
    sequenceIndex += 1;
  }

  /**
   * Restarts the shared index but keeps the built list.
   */
  public void resetState() {
    sequenceIndex = 0;
  }

  /**
   * playlistSequence must already exist, and isValid or getPlaylist builds it. 3D resume errors
   * are swallowed.
   */
  protected boolean onEntry()
  {
    if (sequenceIndex >= playlistSequence.size()) {
      return false;
    }

    if (ProjectSettings.CAN_PLAY_3D) {
      try {
        DisplayCapabilities.getInstance().onResume();
      }
      catch (Throwable e) {}
    }
    return true;
  }

  /**
   * Returns the live shared list, which is null before the first build.
   */
  public static ArrayList getPlaylistSequence()
  {
    return playlistSequence;
  }
}
