package unnamed;

public class MenuIds {
    public static String loaderMenu = "loader";
    public static String bdliveMessagesMenu = "bdliveMessages";
    public static String setupMenu = "setupMenu";
    public static String extrasMenu = "extrasMenu";
    public static String scenesTimelineMenu = "scenesTimeline";
    public static String videoPlayerMenu = "videoPlayer";
    /**
     * Same string as videoPlayerMenu, so both names refer to one menu id.
     */
    public static String videoPlayerAltMenu = "videoPlayer";
    public static String firstTierMenu = "firstTierMenu";
    public static String timelineMenu = "timeline";
    public static String gipMenu = "gipMenu";
    public static String resumeMenu = "resumeMenu";
    public static String galleryMenu = "gallerymenu";
    public static String playbackMenu = "playbackMenu";
    public static String bookmarksMessagesMenu = "bookmarksMessagesMenu";
    public static String audioMenu = "audioMenu";
    public static String subtitleMenu = "subtitleMenu";
    public static String genericBdliveStreamMenu = "genericBDLiveMessages_Stream";
    public static String genericBdliveTmMenu = "genericBDLiveMessages_TM";
    public static String movieIqMenu = "movieiqmenu";
    public static String playExtMenu = "play_Extmenu";
    public static String footageMarkerMenu = "footageMarkerMenu";
    public static String genericEasterEggMessages = "genericEasterEggBDLiveMessages";
    public static String commSubtitlesMenu = "commSubtitlesMenu";
    /**
     * Same string as InsertMenuIds.episodesMenuAlt.
     */
    public static String episodesSelectionMenu = "episodesSelectionMenu";
    public static String threeDWarningMenu = "_3D_Warning_Menu";
    // the same ids under the names FirstTierMenu reads them by
    public static String EXTRAS_MENU = extrasMenu;
    public static String SETUP_MENU = setupMenu;
    public static String SCENES_MENU = scenesTimelineMenu;
    public static String BD_LIVE_MESSAGE = bdliveMessagesMenu;
    // FirstTierMenu4 opens this message box as genericBdliveTmMenu
    public static String BD_LIVE_MMP_MESSAGE = genericBdliveTmMenu;
    public static String EASTER_EGG_MESSAGE = genericEasterEggMessages;
    // fallback when no setupMenu is registered (this disc registers one in every language)
    public static String SETUP_MENU_ALT = audioMenu;
    // the footage marker layer, reopened after its close button (no fm_ button on this disc)
    public static String FM_CLOSE_LAYER = footageMarkerMenu;
    public static String fullscreenMenu = "fullscreenMenu";
}
