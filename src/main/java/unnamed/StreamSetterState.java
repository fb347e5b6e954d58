/*
 * Works out default audio and subtitle language, region and codec for the main feature, and writes
 * them into the stream settings map and into AppRoot. updateState starts from the player's
 * preferences or from overrides set by the caller. It then applies fallbacks and Japanese,
 * Catalan, Dutch and Chinese special cases. Next, adjustStreamSettingsBasedonActualStreams
 * replaces the guesses with the streams currently selected, and initializeForeignAudio may force
 * the feature's first audio stream. The four audio keys always receive one language, region and
 * codec, and the three subtitle keys receive one language.
 */
package unnamed;

import java.util.HashMap;

public class StreamSetterState extends SubtitleCommentaryFeature
{
  /**
   * Marker for an unset preference. It is the language string the bridge returns for the
   * constructor's code, and updateState replaces it with "eng".
   */
  private String invalidStreamValue;
  /**
   * When non-null, this replaces the player's audio preference both in updateState and in
   * initializeForeignAudio.
   */
  private String audioPsrOverride = null;
  /**
   * When non-null, this replaces both the primary and the alternate subtitle preference.
   */
  private String subtitlePsrOverride = null;

  public StreamSetterState(String statename)
  {
    super(statename);
    // Resolved once here, so later comparisons use the value from construction time.
    this.invalidStreamValue = BridgeManager.getInstance().getLanguageForCode(16777215);
  }

  public void setAudioPsrOverride(String override)
  {
    this.audioPsrOverride = override;
  }

  public void setSubtitlePsrOverride(String override)
  {
    this.subtitlePsrOverride = override;
  }

  protected MediaTitle getPlaylist()
  {
    return null;
  }

  public boolean isValid()
  {
    return true;
  }

  protected boolean onEntry()
  {
    return false;
  }

  /**
   * Runs the parent's update first, then overwrites the audio and subtitle entries of the map in
   * place and finally marks MAIN_FEATURE as updated. The audio and subtitle preferences must be
   * non-null, since equals is called on them.
   */
  protected void updateState(HashMap streamSettings)
  {
    super.updateState(streamSettings);

    String audioLang = null;
    String subtitleLang = null;
    String subtitleLangAlt = null;

    if (this.audioPsrOverride == null)
    {
      audioLang = BridgeManager.getInstance().getAudioLanguage(true);
    } else {
      audioLang = this.audioPsrOverride;
    }

    if (audioLang.equals(this.invalidStreamValue)) {
      audioLang = "eng";
    }
    // The alternate subtitle language is read only for the Catalan test below. With an override,
    // both take the same value.
    if (this.subtitlePsrOverride == null)
    {
      subtitleLang = BridgeManager.getInstance().getSubtitleLanguage(true);
      subtitleLangAlt = BridgeManager.getInstance().getSubtitleLanguage(false);
    }
    else
    {
      subtitleLang = this.subtitlePsrOverride;
      subtitleLangAlt = this.subtitlePsrOverride;
    }
    if (subtitleLang.equals(this.invalidStreamValue)) {
      subtitleLang = "eng";
    }
    // If the main feature lacks a DM-region audio track in the preferred language, the language of
    // its currently selected audio stream is used instead. For example, preference "fra" with no
    // fra/DM track and current stream "eng" gives "eng".
    MediaFeature mainFeature = AppRoot.getInstance().getState("MAIN_FEATURE");
    if ((mainFeature != null) && (!mainFeature.hasAudioStreamWithRegion(audioLang, "DM"))) {
      StreamProperty audioStream = mainFeature.getCurrentAudioStreamObject();
      if (audioStream != null) {
        audioLang = audioStream.language;
      }
    }

    // This keys on the alternate preference and replaces subtitleLang whatever the primary
    // preference was. It gives Catalan when a DM Catalan subtitle exists, and Spanish otherwise.
    if ("cat".equals(subtitleLangAlt)) {
      if ((mainFeature != null) && (mainFeature.hasSubtitleStreamWithRegion(subtitleLangAlt, "DM")))
        subtitleLang = "cat";
      else {
        subtitleLang = "spa";
      }
    }
    // Always false in this class. A subclass overriding the one-argument method can turn subtitles
    // on by default.
    boolean isSubtitlesOn = getDefaultSubtitleFlag(subtitleLang);

    int foreignAudioLang = 0;

    // A Japanese title (japaneseTitle is "YES") or a Japanese menu forces subtitles on. Child
    // discs get Japanese audio, Japanese subtitles and DUB mode. Other discs get English audio
    // with Japanese subtitles. Outside that case, Japanese audio alone still selects DUB mode.
    if (("YES".equals(streamSettings.get("japaneseTitle"))) || (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.JAPANESE))
    {
      if (ProjectSettings.JPN_CHILD_DISC)
      {
        audioLang = "jpn";
        subtitleLang = "jpn";
        foreignAudioLang = 1;
        isSubtitlesOn = true;
      }
      else {
        audioLang = "eng";
        subtitleLang = "jpn";
        isSubtitlesOn = true;
      }
    }
    else if (audioLang.equals("jpn")) {
      foreignAudioLang = 1;
    }

    streamSettings.put("ADLG", audioLang);
    streamSettings.put("ACOM", audioLang);
    streamSettings.put("ATRI", audioLang);
    streamSettings.put("ADES", audioLang);
    streamSettings.put("SDLG", subtitleLang);
    streamSettings.put("SCOM", subtitleLang);
    streamSettings.put("STRI", subtitleLang);

    // Starts from AppRoot's default region for the language. Dutch switches to DUM when such a
    // track exists. Chinese tries TM, SM and CAN in that order and falls back to DM.
    String audioRegion = AppRoot.getInstance().getDefaultRegion(audioLang);

    if ((audioLang.equalsIgnoreCase("nld")) && (mainFeature != null) && 
      (mainFeature.hasAudioStreamWithRegion("nld", "DUM")))
    {
      audioRegion = "DUM";
    }

    if ((audioLang.equalsIgnoreCase("zho")) && (mainFeature != null)) {
      if (mainFeature.hasAudioStreamWithRegion("zho", "TM"))
        audioRegion = "TM";
      else if (mainFeature.hasAudioStreamWithRegion("zho", "SM"))
        audioRegion = "SM";
      else if (mainFeature.hasAudioStreamWithRegion("zho", "CAN"))
        audioRegion = "CAN";
      else {
        audioRegion = "DM";
      }

    }

    AppRoot.getInstance().setStreamRegion("ADLG", audioRegion);
    AppRoot.getInstance().setStreamRegion("ACOM", audioRegion);
    AppRoot.getInstance().setStreamRegion("ATRI", audioRegion);
    AppRoot.getInstance().setStreamRegion("ADES", audioRegion);

    // Uses the same Chinese order as audio, but the result goes into the map under SREG rather
    // than into AppRoot.
    String subtitleRegion = AppRoot.getInstance().getDefaultRegion(subtitleLang);

    if ((subtitleLang.equalsIgnoreCase("zho")) && (mainFeature != null)) {
      if (mainFeature.hasSubtitleStreamWithRegion("zho", "TM"))
        subtitleRegion = "TM";
      else if (mainFeature.hasSubtitleStreamWithRegion("zho", "SM"))
        subtitleRegion = "SM";
      else if (mainFeature.hasSubtitleStreamWithRegion("zho", "CAN"))
        subtitleRegion = "CAN";
      else {
        subtitleRegion = "DM";
      }

    }

    streamSettings.put("SREG", subtitleRegion);

    // DTS is only a default. The adjustment step replaces it with the selected stream's codec when
    // a current audio stream exists.
    AppRoot.getInstance().setStreamCodec("ADLG", "DTS");
    AppRoot.getInstance().setStreamCodec("ACOM", "DTS");
    AppRoot.getInstance().setStreamCodec("ATRI", "DTS");
    AppRoot.getInstance().setStreamCodec("ADES", "DTS");

    streamSettings.put("subType", "SDLG");
    streamSettings.put("audioSetting", "ADLG");
    // subFlag is stored as the string "true" or "false". subSetting is DUB only when
    // foreignAudioLang was set above.
    streamSettings.put("subFlag", new StringBuffer().append(isSubtitlesOn).append("").toString());
    if (foreignAudioLang != 0)
      streamSettings.put("subSetting", "DUB");
    else {
      streamSettings.put("subSetting", "NOR");
    }

    streamSettings.put("lastStream", "audio");

    // This must follow the defaults above, because it overwrites them with the streams actually
    // selected.
    adjustStreamSettingsBasedonActualStreams(streamSettings);

    AppRoot.getInstance().setStateUpdated("MAIN_FEATURE", true);
    Logger.logWithLevel("SPEStreamSetterState: End of init", 50);
  }

  /**
   * Each current stream that MenuUtility reports overrides the computed values, and a null stream
   * leaves them untouched. A DM region is swapped for the language's default region. The audio
   * codec is taken from the stream.
   */
  private void adjustStreamSettingsBasedonActualStreams(HashMap streamSettings)
  {
    StreamProperty currentAudioStream = MenuUtility.getCurrentAudioStream();
    if (currentAudioStream != null) {
      String check = currentAudioStream.language;
      streamSettings.put("ADLG", check);
      streamSettings.put("ACOM", check);
      streamSettings.put("ATRI", check);
      streamSettings.put("ADES", check);

      check = currentAudioStream.streamLanguageRegion;

      if (currentAudioStream.streamLanguageRegion.equals("DM")) {
        check = AppRoot.getInstance().getDefaultRegion(currentAudioStream.language);
      }
      AppRoot.getInstance().setStreamRegion("ADLG", check);
      AppRoot.getInstance().setStreamRegion("ACOM", check);
      AppRoot.getInstance().setStreamRegion("ATRI", check);
      AppRoot.getInstance().setStreamRegion("ADES", check);

      check = currentAudioStream.audioCodecType;

      AppRoot.getInstance().setStreamCodec("ADLG", check);
      AppRoot.getInstance().setStreamCodec("ACOM", check);
      AppRoot.getInstance().setStreamCodec("ATRI", check);
      AppRoot.getInstance().setStreamCodec("ADES", check);
    }

    StreamProperty currentSubsStream = MenuUtility.getCurrentSubsStream();
    if (currentSubsStream != null) {
      String check = currentSubsStream.language;
      streamSettings.put("SDLG", check);
      streamSettings.put("SCOM", check);

      streamSettings.put("STRI", check);

      check = currentSubsStream.streamLanguageRegion;

      if (currentSubsStream.streamLanguageRegion.equals("DM")) {
        check = AppRoot.getInstance().getDefaultRegion(currentSubsStream.language);
      }
      streamSettings.put("SREG", check);
    }

    // Only play item 0, angle 0 is read, so both arrays must be non-empty. A first audio stream
    // that is not English may change the audio again.
    MediaTitle mainFeatureTitle = ControlRegistry.getInstance().findTitle(MenuUtility.getFeatureName());
    if (mainFeatureTitle != null) {
      StreamProperty[] audioStreams = mainFeatureTitle.getPlayListInfo().PlayItem[0].Angle[0].PrimaryAudioStream;
      if ((audioStreams != null) && (audioStreams.length > 0) && (!audioStreams[0].language.equals("eng")))
      {
        initializeForeignAudio(streamSettings, audioStreams, currentSubsStream);
      }
    }
  }

  /**
   * Region A always forces the feature's first audio stream. Elsewhere this happens only when the
   * audio preference is English and no English stream is ADLG while at least one English stream is
   * ADES. Example: streams [fra ADLG, eng ADES] with preference "eng" select fra.
   */
  private void initializeForeignAudio(HashMap streamSettings, StreamProperty[] audioStreams, StreamProperty currentSubsStream)
  {
    boolean setStreamToFirst = false;
    if (BridgeManager.getInstance().getRegion() != PlayerSettings.REGION_A)
    {
      String audioLang = null;
      if (this.audioPsrOverride == null)
      {
        audioLang = BridgeManager.getInstance().getAudioLanguage(true);
      } else {
        audioLang = this.audioPsrOverride;
      }
      boolean hasNONADES = false;
      boolean hasADES = false;
      if (audioLang.equals("eng"))
      {
        for (int i = 0; i < audioStreams.length; i++) {
          StreamProperty streamInfo = audioStreams[i];
          if (streamInfo.language.equals("eng"))
          {
            if (audioStreams[i].streamType.equals("ADLG"))
            {
              hasNONADES = true;
              break;
            }if (streamInfo.streamType.equals("ADES"))
            {
              hasADES = true;
            }
          }
        }
        if ((!hasNONADES) && (hasADES)) {
          setStreamToFirst = true;
        }
      }
    }
    if ((BridgeManager.getInstance().getRegion() == PlayerSettings.REGION_A) || (setStreamToFirst))
    {
      setAudioToFirstStream(streamSettings, audioStreams);

      // subFlag becomes "true" when the first audio language differs from the current subtitle
      // language, so fra audio with eng subtitles gives "true". With no current subtitle stream,
      // the earlier flag stays.
      if (currentSubsStream != null) {
        boolean setSubToDUB = false;
        if (!audioStreams[0].language.equals(currentSubsStream.language)) {
          setSubToDUB = true;
        }
        streamSettings.put("subFlag", new StringBuffer().append(setSubToDUB).append("").toString());
      }
    }
  }

  /**
   * Copies language, region and codec of stream 0 to all four audio keys. Unlike the adjustment
   * step, a DM region is kept as it is.
   */
  private void setAudioToFirstStream(HashMap streamSettings, StreamProperty[] audioStreams) {
    String language = audioStreams[0].language;
    streamSettings.put("ADLG", language);
    streamSettings.put("ACOM", language);
    streamSettings.put("ATRI", language);
    streamSettings.put("ADES", language);

    String streamLanguageRegion = audioStreams[0].streamLanguageRegion;

    AppRoot.getInstance().setStreamRegion("ADLG", streamLanguageRegion);
    AppRoot.getInstance().setStreamRegion("ACOM", streamLanguageRegion);
    AppRoot.getInstance().setStreamRegion("ATRI", streamLanguageRegion);
    AppRoot.getInstance().setStreamRegion("ADES", streamLanguageRegion);

    String codecType = audioStreams[0].audioCodecType;

    AppRoot.getInstance().setStreamCodec("ADLG", codecType);
    AppRoot.getInstance().setStreamCodec("ACOM", codecType);
    AppRoot.getInstance().setStreamCodec("ATRI", codecType);
    AppRoot.getInstance().setStreamCodec("ADES", codecType);
  }

  /**
   * Subtitles default to off for any language. Subclasses override this to change that.
   */
  protected boolean getDefaultSubtitleFlag(String subType)
  {
    return false;
  }
}
