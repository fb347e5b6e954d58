/*
 * Turns disc playback activity into analytics events and hands each one to VenueClient.logEvent
 * through logActivity2, but only when the online profile is active and the enabled flag is set.
 * The public report* methods read the current audio and subtitle streams and the subtitle flag
 * from the player and the disc data. The private send* methods then resolve a content tag, rebase
 * media time to the current play item, and pass the result to postEvent, which clamps the values
 * and formats them as strings. Both the enabled flag and the event counter are static, so every
 * instance shares them. initialize must run first so the client gets its context, and
 * reportStartup then seeds the counter.
 */
package unnamed;

import javax.tv.xlet.XletContext;

public class VenueClientWrapper
{
  /**
   * Set only by initialize, and only after the profile and enabled checks pass; otherwise it stays
   * null.
   */
  public XletContext xletContext = null;
  /**
   * Static, so it is shared by every instance; initialize overwrites it from the project settings
   * on each call.
   */
  private static boolean enabled = true;
  private static final String VERSION = "2.0.1 Venue";
  /**
   * Created lazily by getInstance on its first call and kept after that.
   */
  static VenueClientWrapper instance;
  /**
   * Sent as the content session id of each event. reportStartup resets it to 0 on the first start
   * and restores the stored value later, and incrementEventCounter raises it when playback starts
   * seamlessly.
   */
  private static int eventCounter = 0;
  private static final int FLAG_INDEX = 700;
  public static final long TOLERANCE_MS = 2000L;
  public static final int TIMEOUT_MS = 30000;
  
  /**
   * Returns the same object on every call after the first.
   */
  public static VenueClientWrapper getInstance()
  {
    if (instance == null) {
      instance = new VenueClientWrapper();
    }
    return instance;
  }
  
  /**
   * Reads the static counter, so every instance sees the same value.
   */
  public int getEventCounter()
  {
    return eventCounter;
  }
  
  /**
   * Changes only the value in memory; PlayerControl's stored counter is not updated here.
   */
  public void setEventCounter(int ec)
  {
    eventCounter = ec;
  }
  
  public void setEnabled(boolean val)
  {
    enabled = val;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
  
  /**
   * Any Throwable raised during setup is caught and logged, so a failed client init leaves the
   * application running without analytics.
   */
  public void initialize(XletContext xc)
  {
    try {
      // Overrides any setEnabled call made before initialize.
      setEnabled(ProjectSettings.ENABLE_BDTRACK);
      // Returns before the context is stored, so offline or disabled runs never initialise
      // VenueClient.
      if ((!Environment.isOnlineProfile()) || (!isEnabled())) {
        return;
      }
      if (PlayerSettings.isOnPC) {
        Logger.logMessage("VenuClientWrapper: init()");
      }
      this.xletContext = xc;
      // The client gets the context before any endpoint is set on it.
      VenueClient.getInstance().init(this.xletContext);
      if (PlayerSettings.isOnPC) {
        VenueClient.getInstance().setVenueEndpoint("https://api-test.analytics.example/bdtrack_v1");
      } else {
        VenueClient.getInstance().setVenueEndpoint("https://bd-analytics.tracking.example/a");
      }
      // the endpoint is set in projectsettings.xml (VENUE_ENDPOINT); with none set, nothing is sent
      VenueClient.getInstance().setVenueEndpoint(ProjectSettings.VENUE_ENDPOINT);
      Debug.log("Venue Client Version: " + VERSION);
    }
    catch (Throwable e)
    {
      Debug.logException(e);
    }
  }
  
  /**
   * Builds a one-level JSON object whose keys are register numbers and whose values are written
   * unquoted, straight from BridgeManager registers or from player status registers. The result is
   * valid JSON only if those values print as numbers. The last entry has no trailing comma, so the
   * object closes correctly whichever branch runs.
   */
  private String buildParameterJson()
  {
    String result = "";
    result = result + "{";
    result = result + "\"4\":" + BridgeManager.getInstance().getRegisterValue(4) + ",";
    result = result + "\"13\":" + BridgeManager.getInstance().getRegisterValue(13) + ",";
    result = result + "\"15\":" + BridgeManager.getInstance().getRegisterValue(15) + ",";
    result = result + "\"16\":" + BridgeManager.getInstance().getRegisterValue(16) + ",";
    result = result + "\"17\":" + BridgeManager.getInstance().getRegisterValue(17) + ",";
    result = result + "\"18\":" + BridgeManager.getInstance().getRegisterValue(18) + ",";
    result = result + "\"19\":" + BridgeManager.getInstance().getRegisterValue(19) + ",";
    result = result + "\"20\":" + BridgeManager.getInstance().getRegisterValue(20) + ",";
    result = result + "\"21\":" + PlayerStatusRegisters.getInstance().getPSR(21) + ",";
    result = result + "\"22\":" + PlayerStatusRegisters.getInstance().getPSR(22) + ",";
    result = result + "\"23\":" + PlayerStatusRegisters.getInstance().getPSR(23) + ",";
    result = result + "\"24\":" + PlayerStatusRegisters.getInstance().getPSR(24) + ",";
    // Template type 5 adds keys 25 to 28 between 24 and 29; other templates skip them, giving 15
    // entries instead of 19.
    if (ProjectSettings.TEMPLATE_TYPE == 5)
    {
      result = result + "\"25\":" + PlayerStatusRegisters.getInstance().getPSR(25) + ",";
      result = result + "\"26\":" + PlayerStatusRegisters.getInstance().getPSR(26) + ",";
      result = result + "\"27\":" + PlayerStatusRegisters.getInstance().getPSR(27) + ",";
      result = result + "\"28\":" + PlayerStatusRegisters.getInstance().getPSR(28) + ",";
    }
    result = result + "\"29\":" + BridgeManager.getInstance().getRegisterValue(29) + ",";
    result = result + "\"30\":" + BridgeManager.getInstance().getRegisterValue(30) + ",";
    result = result + "\"31\":" + PlayerStatusRegisters.getInstance().getPSR(31);
    result = result + "}";
    
    return result;
  }
  
  /**
   * Reports the app start once per setting of general purpose register 700, and otherwise restores
   * the session counter saved by PlayerControl.
   */
  public void reportStartup()
  {
    if ((!Environment.isOnlineProfile()) || (!isEnabled())) {
      return;
    }
    // A value of exactly 1 counts as the flag being set; any other value, including 0 on a fresh
    // register, takes the first-start path.
    boolean validFlagSet = BridgeManager.getInstance().getGPR(700) == 1L;
    if (!validFlagSet)
    {
      // Resets both the persisted counter and the in-memory counter, so the first play event after
      // startup gets session id 1.
      PlayerControl.setStoredEventCounter(0);
      setEventCounter(0);
      // Sends event type 0 with an empty content id; the register JSON goes in the final message
      // field.
      logActivity2(0, "", "", "", "", "FALSE", "", "", "FALSE", "", "FALSE", "", buildParameterJson());
      
      // The flag is written only after the start event has been passed on, so later calls take the
      // restore branch.
      BridgeManager.getInstance().setGPR(700, 1L);
    }
    else
    {
      // Carries on numbering sessions from the value PlayerControl stored.
      setEventCounter(PlayerControl.getStoredEventCounter());
    }
  }
  
  /**
   * Sends event type 1; every field is empty or FALSE except the final message field, which
   * carries msg.
   */
  public void logAppMessage(String msg)
  {
    logActivity2(1, "", "", "", "", "FALSE", "", "", "FALSE", "", "FALSE", "", msg);
  }
  
  // reports the menu path the user took, like logAppMessage
  public void setMenuPath(String menuPath)
  {
    logAppMessage(menuPath);
  }
  
  // Reports, without the request queue, the playlist whose playback goes on once the menu application ends
  public void startPlayback()
  {
    if ((!Environment.isOnlineProfile()) || (!isEnabled())) {
      return;
    }
    try {
      // The current playlist id is looked up among the playlists of the disc selected by DISC_ID.
      int plPara = GraphicsManager.getInstance().getPlaylist();
      PlayListEntry[] playlist = BinaryProjectData.objFromBin.Disc[BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID)].PlayList;
      for (int i = 0; i < playlist.length; i++) {
        // Only the first playlist with this id and a non-empty tag is reported; if there is none,
        // nothing is sent.
        if ((playlist[i].id == plPara) && (playlist[i].tag != null) && (!playlist[i].tag.equals("")))
        {
          StreamProperty audStream = getCurrentAudioStream();
          StreamProperty subsStream = getCurrentSubsStream();
          boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
          // Sends type 8, for which eventName has no case, so the console line shows an empty
          // event name. The prefix is added here rather than in postEvent. Stream numbers are
          // 1-based, so 1 is subtracted and 0 is used when a stream is missing. The counter is
          // sent as it stands, without an increment.
          logActivity2(8, "org:sony:alpha:" + playlist[i].tag, eventCounter + "",
            (audStream == null ? 0 : audStream.number - 1) + "", (audStream == null ? "" : audStream.language), "FALSE",
            (subsStream == null ? 0 : subsStream.number - 1) + "", (subsStream == null ? "" : subsStream.language),
            (subFlag ? "TRUE" : "FALSE"), toMillis(GraphicsManager.getInstance().getMediaTime()) + "", "FALSE", "0", "");
          return;
        }
      }
    }
    catch (Exception e)
    {
      Debug.logException(e);
    }
  }
  
  /**
   * Sends a play event (type 2), not a chapter event, with play item index -1. When
   * isSeamlessStart is true, sendPlayEvent bumps the counter first; the resumed flag is always
   * FALSE.
   */
  public void reportChapterNow(MediaTitle mt, long mediaTimeInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    // Commentary is true if the menu has commentary on or the audio stream name contains _ACOM.
    boolean commentary = MenuUtility.isCommentaryOn();
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    // With -1, sendPlayEvent neither rebases the time nor falls back to a play item tag, so the
    // playlist's own tag must be non-empty.
    int playItemIndex = -1;
    sendPlayEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, toMillis(mediaTimeInNano), false, isSeamlessStart);
  }
  
  /**
   * Index 0 skips both the time lookup and the rebasing in the methods below, so the media time is
   * reported unchanged.
   */
  public void reportChapter(MediaTitle mt, long mediaTimeInNano, boolean isSeamlessStart)
  {
    reportPlayAtIndex(mt, 0, mediaTimeInNano, isSeamlessStart);
  }
  
  /**
   * Commentary here comes only from an _ACOM audio stream name; the menu setting is ignored.
   */
  public void reportPlayAtIndex(MediaTitle mt, int playItemIndex, long mediaTimeInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = false;
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long newDuration = toMillis(mediaTimeInNano);
    // -1 asks for a lookup by time; the lookup itself returns -1 when the title is not a play-all
    // piece.
    if (playItemIndex == -1) {
      playItemIndex = findPlayItemIndex(mt, newDuration);
    }
    // The caller's isSeamlessStart goes into the forced slot and the seamless slot is always true,
    // so every call bumps the event counter before posting.
    sendPlayEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, newDuration, isSeamlessStart, true);
  }
  
  /**
   * Negative indexes are ignored. The media time is read from GraphicsManager and passed on as
   * nanoseconds.
   */
  public void reportPlayAt(MediaTitle mt, int playItemIndex)
  {
    if (playItemIndex < 0) {
      return;
    }
    long mediaTime = GraphicsManager.getInstance().getMediaTime();
    reportChapterIndex(mt, mediaTime, playItemIndex, false);
  }
  
  /**
   * Sends a chapter event (type 7) carrying the 1-based ordinal of the play item, so an index of 2
   * is sent as chapter "3".
   */
  public void reportChapterIndex(MediaTitle mt, long mediaTimeInNano, int includedPlayItemIndex, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = MenuUtility.isCommentaryOn();
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long mediaTimeInMillis = toMillis(mediaTimeInNano);
    int includedPlayItemToOrdinalIndex = includedPlayItemIndex + 1;
    sendChapterEvent(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, false, includedPlayItemToOrdinalIndex, isSeamlessStart);
  }
  
  /**
   * Uses only the playlist tag, with no play item fallback, and reports the media time without
   * rebasing it.
   */
  private void sendChapterEvent(MediaTitle mt, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTimeInMillis, boolean isForced, int includedPlayItemIndex, boolean isSeamlessStart)
  {
    String alphaID = mt.getPlaylistData().tag;
    if (alphaID.equals("")) {
      return;
    }
    if (isSeamlessStart) {
      // Bumping the counter before postEvent means the event carries the new session id.
      incrementEventCounter();
    }
    postEvent(7, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isForced, includedPlayItemIndex);
  }
  
  /**
   * Builds a play event (type 2). The tag is resolved with isStart true, so an empty tag is
   * written to the log, which the other event types do not do.
   */
  private void sendPlayEvent(MediaTitle mt, int playItemIndex, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTimeInMillis, boolean isForced, boolean isSeamlessStart)
  {
    String alphaID = resolveAlphaId(mt, playItemIndex, true);
    if (alphaID.equals("")) {
      return;
    }
    // For any item after the first, the time is rebased so it counts from that item's own start.
    if (playItemIndex > 0) {
      mediaTimeInMillis = getMediaTimeFromPlayItem(mt, playItemIndex, mediaTimeInMillis);
    }
    if (isSeamlessStart) {
      incrementEventCounter();
    }
    // Applied after rebasing, so 499 ms into an item is sent as 0 while 500 ms stays 500.
    if (mediaTimeInMillis < 500L) {
      mediaTimeInMillis = 0L;
    }
    postEvent(2, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isForced, -1);
  }
  
  /**
   * Adds one to the shared counter, which postEvent reads as the session id.
   */
  private void incrementEventCounter()
  {
    if (eventCounter <= Integer.MAX_VALUE) {
      eventCounter += 1;
    }
  }
  
  /**
   * Despite its name, sends either a complete event or a stop event, never a play event. The
   * resumed flag is always FALSE, and index -1 means no play item rebasing.
   */
  public void reportPlayByTime(MediaTitle mt, long startMediaTimeInNano, long mediaTimeInNano, long mediaDurInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = MenuUtility.isCommentaryOn();
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    int playItemIndex = -1;
    // A zero start time falls back to the current time, and then to the duration. With start 0,
    // current 0 and a duration of 5 s, start becomes 5 s; isComplete then sees a diff under 6 s,
    // leaves the time at 5 s and reports complete.
    if (startMediaTimeInNano == 0L)
    {
      startMediaTimeInNano = mediaTimeInNano;
      if (startMediaTimeInNano == 0L) {
        startMediaTimeInNano = mediaDurInNano;
      }
    }
    boolean isFlagSet = false;
    if (isComplete(startMediaTimeInNano, mediaTimeInNano, mediaDurInNano)) {
      // A complete event reports the full duration as its time.
      sendCompleteEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaDurInNano, isFlagSet);
    } else {
      // A stop event reports the start time, not the current time.
      sendStopEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, startMediaTimeInNano, isFlagSet);
    }
  }
  
  /**
   * Takes the time in nanoseconds. isSeamlessStart only sets the resumed flag here; the counter is
   * never bumped.
   */
  private void sendStopEvent(MediaTitle mt, int playItemIndex, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTimeInNano, boolean isSeamlessStart)
  {
    long mediaTimeInMillis = toMillis(mediaTimeInNano);
    String alphaID = resolveAlphaId(mt, playItemIndex, false);
    if (alphaID.equals("")) {
      return;
    }
    if (playItemIndex > 0) {
      mediaTimeInMillis = getMediaTimeFromPlayItem(mt, playItemIndex, mediaTimeInMillis);
    }
    postEvent(5, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isSeamlessStart, -1);
  }
  
  /**
   * Same path as sendStopEvent, but posts event type 6.
   */
  private void sendCompleteEvent(MediaTitle mt, int playItemIndex, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTimeInNano, boolean isSeamlessStart)
  {
    long mediaTimeInMillis = toMillis(mediaTimeInNano);
    String alphaID = resolveAlphaId(mt, playItemIndex, false);
    if (alphaID.equals("")) {
      return;
    }
    if (playItemIndex > 0) {
      mediaTimeInMillis = getMediaTimeFromPlayItem(mt, playItemIndex, mediaTimeInMillis);
    }
    postEvent(6, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isSeamlessStart, -1);
  }
  
  /**
   * Like reportPlayByTime, but useCurrent picks the current time rather than the start time for a
   * stop, and allowForceComplete becomes the resumed flag. Commentary comes only from the _ACOM
   * stream name.
   */
  public void reportStopByTime(MediaTitle mt, long startMediaTimeInNano, long mediaTimeInNano, long mediaDurInNano, boolean allowForceComplete, boolean useCurrent)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = false;
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    int playItemIndex = -1;
    if (startMediaTimeInNano == 0L)
    {
      startMediaTimeInNano = mediaTimeInNano;
      if (startMediaTimeInNano == 0L) {
        startMediaTimeInNano = mediaDurInNano;
      }
    }
    if (isComplete(startMediaTimeInNano, mediaTimeInNano, mediaDurInNano)) {
      sendCompleteEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaDurInNano, allowForceComplete);
    } else if (useCurrent) {
      sendStopEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInNano, allowForceComplete);
    } else {
      sendStopEvent(mt, playItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, startMediaTimeInNano, allowForceComplete);
    }
  }
  
  /**
   * Judges completion against the end of one play item rather than the whole title.
   */
  public void reportUpdateByIndex(MediaTitle mt, int includedPlayItemIndex, long startMediaTimeInNano, long mediaTimeInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = false;
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    long lastMediaTimeInNano = startMediaTimeInNano;
    // A zero start time is replaced by the current time, so the diff check in isComplete sees 0.
    if (lastMediaTimeInNano == 0L)
    {
      lastMediaTimeInNano = mediaTimeInNano;
    }
    // The item is found from the start time, not the current time.
    if (includedPlayItemIndex == -1) {
      includedPlayItemIndex = findPlayItemIndex(mt, toMillis(lastMediaTimeInNano));
    }
    // The item's end is measured from the first item's start, in nanoseconds. For an unknown index
    // (-1) this is 0, so isComplete logs an error and returns false, and a stop event is sent.
    long mediaDurInNano = getPlayItemOutTime(mt, includedPlayItemIndex);
    if (isComplete(lastMediaTimeInNano, mediaTimeInNano, mediaDurInNano)) {
      // A complete event reports the start time, while a stop event reports the current time.
      sendCompleteEvent(mt, includedPlayItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, lastMediaTimeInNano, isSeamlessStart);
    } else {
      sendStopEvent(mt, includedPlayItemIndex, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInNano, isSeamlessStart);
    }
  }
  
  /**
   * Sends an update event (type 3) with the resumed flag FALSE. Commentary comes from the menu
   * setting or the stream name.
   */
  public void reportPlayAtTime(MediaTitle mt, long mediaTimeInNano)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = MenuUtility.isCommentaryOn();
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long newDuration = toMillis(mediaTimeInNano);
    sendUpdateEvent(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, newDuration, false);
  }
  
  /**
   * The same update event, but commentary comes only from the stream name, and isSeamlessStart
   * becomes the resumed flag.
   */
  public void reportUpdate(MediaTitle mt, long mediaTimeInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = false;
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long newDuration = toMillis(mediaTimeInNano);
    sendUpdateEvent(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, newDuration, isSeamlessStart);
  }
  
  /**
   * mediaTime is already in milliseconds here. The play item is found from it before the tag is
   * resolved, so play-all pieces can fall back to that item's tag.
   */
  private void sendUpdateEvent(MediaTitle mt, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTime, boolean isForced)
  {
    long mediaTimeInMillis = mediaTime;
    int playItemIndex = findPlayItemIndex(mt, mediaTimeInMillis);
    
    String alphaID = resolveAlphaId(mt, playItemIndex, false);
    if (alphaID.equals("")) {
      return;
    }
    if (playItemIndex > 0) {
      mediaTimeInMillis = getMediaTimeFromPlayItem(mt, playItemIndex, mediaTimeInMillis);
    }
    postEvent(3, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isForced, -1);
  }
  
  /**
   * Sends a pause event (type 4) with the resumed flag FALSE. Commentary comes from the menu or
   * the stream name.
   */
  public void reportPauseAtTime(MediaTitle mt, long mediaTimeInNano)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = MenuUtility.isCommentaryOn();
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long newDuration = toMillis(mediaTimeInNano);
    sendPauseEventFlag(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, newDuration, false);
  }
  
  /**
   * Pause variant where commentary comes only from the stream name and isSeamlessStart becomes the
   * resumed flag.
   */
  public void reportPauseAt(MediaTitle mt, long mediaTimeInNano, boolean isSeamlessStart)
  {
    StreamProperty audStream = getCurrentAudioStream();
    int audioIndex = 0;
    String audioLang = "";
    if (audStream != null)
    {
      audioIndex = audStream.number - 1;
      audioLang = audStream.language;
    }
    boolean commentary = false;
    if ((audStream != null) && (audStream.name.indexOf("_ACOM") != -1)) {
      commentary = true;
    }
    StreamProperty subsStream = getCurrentSubsStream();
    int subIndex = 0;
    String subLang = "";
    if (subsStream != null)
    {
      subIndex = subsStream.number - 1;
      subLang = subsStream.language;
    }
    boolean subFlag = GraphicsManager.getInstance().getSubtitleFlag();
    
    long newDuration = toMillis(mediaTimeInNano);
    sendPauseEventFlag(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, newDuration, isSeamlessStart);
  }
  
  /**
   * A play event with empty stream data at time 0. Because seamless is true, the counter is bumped
   * first.
   */
  public void reportPlayStart(MediaTitle mt)
  {
    boolean isSeamlessStart = true;
    sendPlayEvent(mt, -1, 0, "", false, 0, "", false, 0L, false, isSeamlessStart);
  }
  
  /**
   * Sends a stop at time 0 without stream data, then passes 1500 to VenueClient.stop through
   * waitMillis.
   */
  public void reportPlayEnd(MediaTitle mt)
  {
    boolean allowForceComplete = false;
    sendStopEvent(mt, -1, 0, "", false, 0, "", false, 0L, allowForceComplete);
    waitMillis(1500);
  }
  
  /**
   * Shares the lookup, rebasing and clamping path of sendUpdateEvent, but posts event type 4.
   */
  private void sendPauseEventFlag(MediaTitle mt, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTime, boolean isResume)
  {
    long mediaTimeInMillis = mediaTime;
    int playItemIndex = findPlayItemIndex(mt, mediaTimeInMillis);
    
    String alphaID = resolveAlphaId(mt, playItemIndex, false);
    if (alphaID.equals("")) {
      return;
    }
    if (playItemIndex > 0) {
      mediaTimeInMillis = getMediaTimeFromPlayItem(mt, playItemIndex, mediaTimeInMillis);
    }
    postEvent(4, alphaID, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isResume, -1);
  }
  
  /**
   * The playlist tag wins. Only when it is empty, and the title is a play-all piece, is the tag of
   * the play item at playItemIndex used. Each failure returns an empty string, and is logged at
   * level 100 only for start events.
   */
  private String resolveAlphaId(MediaTitle mt, int playItemIndex, boolean isStart)
  {
    String alphaID = "";
    alphaID = mt.getPlaylistData().tag;
    if (alphaID.equals(""))
    {
      if (!MenuUtility.isPlayAllPiece(mt.getName()))
      {
        if (isStart) {
          Logger.logWithLevel("alphaID is empty for playlist " + mt.getName(), 100);
        }
        return "";
      }
      if ((playItemIndex < 0) || (playItemIndex >= mt.getPlaylistData().PlayItem.length))
      {
        if (isStart) {
          Logger.logWithLevel("alphaID is empty for playlist " + mt.getName() + " and playItemIndex is out of range: " + playItemIndex, 100);
        }
        return "";
      }
      alphaID = mt.getPlaylistData().PlayItem[playItemIndex].tag;
      if (alphaID.equals(""))
      {
        if (isStart) {
          Logger.logWithLevel("alphaID is empty for playlist " + mt.getName() + " and alphaID is empty for playItemIndex: " + playItemIndex, 100);
        }
        return "";
      }
    }
    return alphaID;
  }
  
  /**
   * Returns the play item that contains the time, with times measured from the first item's IN
   * time. It returns -1 for titles that are not play-all pieces and for times outside every item.
   */
  private int findPlayItemIndex(MediaTitle mt, long mediaTimeInMillis)
  {
    if (!MenuUtility.isPlayAllPiece(mt.getName())) {
      return -1;
    }
    float startTime = mt.getPlaylistData().PlayItem[0].IN_time_seconds;
    float mediaTimeInSeconds = toSeconds(mediaTimeInMillis);
    // Scanning from the last item means a boundary time goes to the later item. With items [10,70]
    // and [70,130] seconds, a time of 60000 ms is 60 s, which matches item 1 (0 to 60... its own
    // range of 60 to 120) before item 0 is checked.
    for (int i = mt.getPlaylistData().PlayItem.length - 1; i >= 0; i--)
    {
      float playItemInTime = mt.getPlaylistData().PlayItem[i].IN_time_seconds - startTime;
      float playItemOutTime = mt.getPlaylistData().PlayItem[i].OUT_time_seconds - startTime;
      // The first item's start is pinned to 0, so rounding in the float difference cannot leave a
      // gap at the start of the title.
      if (i == 0) {
        playItemInTime = 0.0F;
      }
      if ((mediaTimeInSeconds >= playItemInTime) && (mediaTimeInSeconds <= playItemOutTime)) {
        return i;
      }
    }
    return -1;
  }
  
  /**
   * Subtracts the end of the previous item, measured from the title start. With items [10,70] and
   * [70,130] s, index 1 and 75000 ms, the previous end is 60000 ms, so 15000 is returned.
   */
  private long getMediaTimeFromPlayItem(MediaTitle mt, int playItemIndex, long mediaTimeInMillis)
  {
    if (!MenuUtility.isPlayAllPiece(mt.getName())) {
      return mediaTimeInMillis;
    }
    if (playItemIndex < 1) {
      return mediaTimeInMillis;
    }
    float firstPlayItemStartTime = mt.getPlaylistData().PlayItem[0].IN_time_seconds;
    float playItemOutTime = mt.getPlaylistData().PlayItem[(playItemIndex - 1)].OUT_time_seconds;
    long playItemAbsOutTime = secondsToMillis(playItemOutTime - firstPlayItemStartTime);
    if (mediaTimeInMillis >= playItemAbsOutTime) {
      return mediaTimeInMillis - playItemAbsOutTime;
    }
    // A time before the previous item's end cannot be rebased, so it is logged and returned
    // unchanged.
    Logger.logWithLevel("getMediaTimeFromPlayitem(): Error calculating media time for playItemIndex " + playItemIndex, 100);
    return mediaTimeInMillis;
  }
  
  /**
   * Returns the item's own length, OUT minus IN, in nanoseconds; an out-of-range index returns 0.
   */
  private long getPlayItemInTime(MediaTitle mt, int playItemIndex)
  {
    if ((playItemIndex < 0) || (playItemIndex >= mt.getPlaylistData().PlayItem.length)) {
      return 0L;
    }
    long playItemInMillis = secondsToMillis(mt.getPlaylistData().PlayItem[playItemIndex].IN_time_seconds);
    long playItemOutMillis = secondsToMillis(mt.getPlaylistData().PlayItem[playItemIndex].OUT_time_seconds);
    return millisToNanos(playItemOutMillis - playItemInMillis);
  }
  
  /**
   * Returns how far the item's IN time lies after the first item's IN time, in nanoseconds. With
   * items [10,70] and [70,130] s, index 1 gives 60 s, or 60000000000 ns. An out-of-range index
   * returns 0.
   */
  public long getPlayItemInStart(MediaTitle mt, int playItemIndex)
  {
    if ((playItemIndex < 0) || (playItemIndex >= mt.getPlaylistData().PlayItem.length)) {
      return 0L;
    }
    long firstPlayItemStartMillis = secondsToMillis(mt.getPlaylistData().PlayItem[0].IN_time_seconds);
    long playItemInMillis = secondsToMillis(mt.getPlaylistData().PlayItem[playItemIndex].IN_time_seconds);
    return millisToNanos(playItemInMillis - firstPlayItemStartMillis);
  }
  
  /**
   * Returns the item's OUT time measured from the first item's start, in nanoseconds; an
   * out-of-range index returns 0.
   */
  private long getPlayItemOutTime(MediaTitle mt, int playItemIndex)
  {
    if ((playItemIndex < 0) || (playItemIndex >= mt.getPlaylistData().PlayItem.length)) {
      return 0L;
    }
    long firstPlayItemStartMillis = secondsToMillis(mt.getPlaylistData().PlayItem[0].IN_time_seconds);
    long playItemOutMillis = secondsToMillis(mt.getPlaylistData().PlayItem[playItemIndex].OUT_time_seconds);
    return millisToNanos(playItemOutMillis - firstPlayItemStartMillis);
  }
  
  // Complete when the (clamped) media time lies within 2 seconds of the end.
  private boolean isComplete(long mediaTimeInNano, long referenceMediaTimeInNano, long mediaDurInNano)
  {
    // -1 in the second argument means there is no reference time, so the result is never complete.
    if (referenceMediaTimeInNano == -1L) {
      return false;
    }
    if (mediaDurInNano == 0L)
    {
      Logger.logWithLevel("VenueClientWrapper.isComplete(): ERROR: mediaDurInNano = 0", 100);
      return false;
    }
    long currentTime = toMillis(mediaTimeInNano);
    long referenceTime = toMillis(referenceMediaTimeInNano);
    long totalTime = toMillis(mediaDurInNano);
    // The first argument is clamped to the duration, so a time past the end counts as exactly at
    // the end.
    if (currentTime > totalTime) {
      currentTime = totalTime;
    }
    if ((totalTime <= 0L) || (currentTime < 0L) || (currentTime > totalTime)) {
      return false;
    }
    // If the first time runs more than 6 s ahead of the reference, the reference is used instead.
    // With a total of 100000 ms, a time of 99000 and a reference of 90000, the diff is 9000, the
    // time falls back to 90000, 10000 ms remain, and the result is false. With a reference of
    // 98000 the result is true.
    long diff = currentTime - referenceTime;
    if (diff > 6000L) {
      currentTime = referenceTime;
    }
    long spillTime = totalTime - currentTime;
    if (spillTime <= 2000L) {
      return true;
    }
    return false;
  }
  
  /**
   * Integer division truncates, so 1999999 ns becomes 1 ms, and negative values round toward zero.
   */
  private long toMillis(long nanoseconds)
  {
    return nanoseconds / 1000000L;
  }
  
  private long millisToNanos(long milliseconds)
  {
    return milliseconds * 1000000L;
  }
  
  private float toSeconds(long milliseconds)
  {
    return (float)milliseconds / 1000.0F;
  }
  
  private long secondsToMillis(float seconds)
  {
    // The cast truncates toward zero, and float precision limits how exactly large second values
    // convert to milliseconds.
    return (long)(seconds * 1000.0F);
  }
  
  /**
   * A chapter event with default stream fields at time 0. The index is sent as a 1-based ordinal
   * and the counter is not bumped.
   */
  public void reportPlayWithIndex(MediaTitle mt, int playItemIndex)
  {
    int audioIndex = 0;
    String audioLang = "";
    boolean commentary = false;
    int subIndex = 0;
    String subLang = "";
    boolean subFlag = false;
    
    long mediaTimeInMillis = 0L;
    boolean isForced = false;
    sendChapterEvent(mt, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isForced, playItemIndex + 1, false);
  }
  
  /**
   * Posts a play event for a content id given by the caller rather than taken from a title, bumps
   * the counter first, and then passes 1500 to VenueClient.stop.
   */
  public void reportPlayContent(String contentId)
  {
    int audioIndex = 0;
    String audioLang = "";
    boolean commentary = false;
    int subIndex = 0;
    String subLang = "";
    boolean subFlag = false;
    long mediaTimeInMillis = 0L;
    boolean isForced = false;
    
    incrementEventCounter();
    postEvent(2, contentId, audioIndex, audioLang, commentary, subIndex, subLang, subFlag, mediaTimeInMillis, isForced, -1);
    
    waitMillis(1500);
  }
  
  /**
   * The final step for every title event. It prefixes the id, reads the shared counter as the
   * session id at call time, and writes booleans as TRUE or FALSE. An empty id sends nothing.
   */
  private void postEvent(int eventType, String alphaID, int audioIndex, String audioLang, boolean commentary, int subIndex, String subLang, boolean subFlag, long mediaTimeInMillis, boolean isResumed, int includedPlayItemIndex)
  {
    if (alphaID.equals("")) {
      return;
    }
    String alphaIdPrefix = "org:sony:alpha:";
    int contentSessionId = eventCounter;
    
    boolean isCommentary = commentary;
    boolean isSubFlag = subFlag;
    
    int trackAudioIndex = audioIndex;
    String trackAudioLang = audioLang;
    int trackSubIndex = subIndex;
    String trackSubLang = subLang;
    if (trackAudioLang.equals("")) {
      trackAudioLang = "";
    }
    // When subtitles are on but their language is unknown, "eng" is reported.
    if ((trackSubLang.equals("")) && (isSubFlag)) {
      trackSubLang = "eng";
    }
    // Negative indexes, times and chapters are clamped to 0, so a chapter of -1, meaning none, is
    // sent as "0".
    if (trackAudioIndex < 0) {
      trackAudioIndex = 0;
    }
    if (trackSubIndex < 0) {
      trackSubIndex = 0;
    }
    if (mediaTimeInMillis < 0L) {
      mediaTimeInMillis = 0L;
    }
    if (includedPlayItemIndex < 0) {
      includedPlayItemIndex = 0;
    }
    String contentFlag = "FALSE";
    if (isCommentary) {
      contentFlag = "TRUE";
    }
    String subtitleFlag = "FALSE";
    if (isSubFlag) {
      subtitleFlag = "TRUE";
    }
    String resumedFlag = "FALSE";
    if (isResumed) {
      resumedFlag = "TRUE";
    }
    String sendIncludedPlayItemStr = includedPlayItemIndex+"";
    String sendMediaTimeInMillis = mediaTimeInMillis+"";
    // The fields follow the order of logActivity2's console labels: content id, session, audio
    // index, audio language, commentary, subtitle index, subtitle language, subtitle flag, time,
    // forced, chapter and an empty message.
    logActivity2(eventType, alphaIdPrefix + alphaID, contentSessionId+"", trackAudioIndex+"", trackAudioLang, contentFlag, trackSubIndex+"", 
      trackSubLang, subtitleFlag, sendMediaTimeInMillis, resumedFlag, sendIncludedPlayItemStr, "");
  }
  
  /**
   * Finds the stream whose number equals the player's audio stream number. Only the first play
   * item and first angle of the current playlist are searched. Returns null when nothing matches
   * or when any lookup throws, and callers then fall back to index 0 and an empty language.
   */
  private StreamProperty getCurrentAudioStream()
  {
    try {
      int channel = BridgeManager.getInstance().getAudioStreamNumber();
      int plPara = GraphicsManager.getInstance().getPlaylist();
      PlayListEntry[] playlist = BinaryProjectData.objFromBin.Disc[BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID)].PlayList;
      for (int i = 0; i < playlist.length; i++) {
        if (playlist[i].id == plPara)
        {
          StreamProperty[] audioStreams = playlist[i].PlayItem[0].Angle[0].PrimaryAudioStream;
          for (int j = 0; j < audioStreams.length; j++) {
            if (audioStreams[j].number == channel) {
              return audioStreams[j];
            }
          }
        }
      }
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Same search over the subtitle streams, matched against the player's subtitle stream number.
   */
  private StreamProperty getCurrentSubsStream()
  {
    try {
      int channel = BridgeManager.getInstance().getSubtitleStreamNumber();
      int plPara = GraphicsManager.getInstance().getPlaylist();
      PlayListEntry[] playlist = BinaryProjectData.objFromBin.Disc[BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID)].PlayList;
      for (int i = 0; i < playlist.length; i++) {
        if (playlist[i].id == plPara)
        {
          StreamProperty[] subsStreams = playlist[i].PlayItem[0].Angle[0].PGtextSTStream;
          for (int j = 0; j < subsStreams.length; j++) {
            if (subsStreams[j].number == channel) {
              return subsStreams[j];
            }
          }
        }
      }
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Only closes Debug; VenueClient is not shut down here. Failures are logged through Debug.log.
   */
  public void terminate()
  {
    try
    {
      if (PlayerSettings.isOnPC) {
        Logger.logMessage("VenuClientWrapper Terminate");
      }
      Debug.close();
    }
    catch (Throwable e)
    {
      Debug.log(e.getMessage());
    }
  }
  
  /**
   * Returns -1 when offline, when disabled, or when VenueClient throws, and 0 once the event has
   * been handed over. Every event is also printed to the console at level 50.
   */
  public Integer logActivity2(int eventType, String id, String sessionId, String trackNo, String lang, String locked, String ref, String subs, String switched, String time, String seamless, String duration, String extra)
  {
    if ((!Environment.isOnlineProfile()) || (!isEnabled())) {
      return new Integer(-1);
    }
    String type = eventName(eventType);
    Logger.printConsole("VenuClientWrapper: logActivity()> eventID> " + type + " contentID> " + id + 
      " contentSessionID> " + sessionId + " audio> " + trackNo + " audiLang> " + lang + 
      " isComm> " + locked + " subtitle> " + ref + " subLang> " + subs + " subFlag> " + 
      switched + " time> " + time + " forced> " + seamless + " chapter> " + duration + " msg> " + extra, 50);
    try
    {
      VenueClient.getInstance().logEvent(eventType, id, sessionId, trackNo, lang, locked, ref, subs, switched, time, seamless, duration, extra);
    }
    catch (Throwable e)
    {
      Debug.logException(e);
      return new Integer(-1);
    }
    return new Integer(0);
  }
  
  /**
   * Types outside 0 to 7, such as the 8 used by startPlayback, give an empty name.
   */
  private String eventName(int eventType)
  {
    String type = "";
    switch (eventType)
    {
    case 0: 
      type = "CM_EVENT_APP_START";
      break;
    case 1: 
      type = "CM_EVENT_APP_LOG";
      break;
    case 2: 
      type = "CM_EVENT_PROG_PLAY";
      break;
    case 3: 
      type = "CM_EVENT_PROG_UPDATE";
      break;
    case 4: 
      type = "CM_EVENT_PROG_PAUSE";
      break;
    case 5: 
      type = "CM_EVENT_PROG_STOP";
      break;
    case 6: 
      type = "CM_EVENT_PROG_COMPLETE";
      break;
    case 7: 
      type = "CM_EVENT_PROG_CHAPTER";
    }
    return type;
  }
  
  /**
   * Passes n to VenueClient.stop, with the same offline, disabled and failure rules and the same
   * return codes as logActivity2.
   */
  public Integer waitMillis(int n)
  {
    if ((!Environment.isOnlineProfile()) || (!isEnabled())) {
      return new Integer(-1);
    }
    try
    {
      VenueClient.getInstance().stop(n);
    }
    catch (Throwable e)
    {
      Debug.logException(e);
      return new Integer(-1);
    }
    return new Integer(0);
  }
}
