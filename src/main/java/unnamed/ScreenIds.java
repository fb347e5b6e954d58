package unnamed;

/**
 * Ids that the menu screens return from getId(). A screen's id is the
 * prefix of its controller's handlers (<id>_onInit, <id>_onLoad, ...),
 * so each value is the menu id that MenuRegistry registers the screen under.
 */
public class ScreenIds {
    /**
     * A screen's handler prefix is this value, so changing the MenuRegistry constant renames the
     * handlers the screen looks for.
     */
    public static String episodeMenu1 = MenuRegistry.EPISODE_MENU_1_MENU;
    public static String episodeMenu2 = MenuRegistry.EPISODE_MENU_2_MENU;
    public static String episodeMenu3 = MenuRegistry.EPISODE_MENU_3_MENU;
    public static String episodeMenu4 = MenuRegistry.EPISODE_MENU_4_MENU;
    public static String episodeMenu5 = MenuRegistry.EPISODE_MENU_5_MENU;
    public static String episodeMenu7 = MenuRegistry.EPISODE_MENU_7_MENU;
    public static String episodeMenu8 = MenuRegistry.EPISODE_MENU_8_MENU;
    public static String episodeMenu9 = MenuRegistry.EPISODE_MENU_9_MENU;
    public static String episodeMenu10 = MenuRegistry.EPISODE_MENU_10_MENU;
    /**
     * These are aliases: EPISODE_403 equals episodeMenu3, EPISODE_404 equals episodeMenu4, and
     * SECURITY_TRAINING_VIDEOS_MENU equals madrigalSecurityTrainingVideosMenu2, so each pair names
     * one screen.
     */
    public static String EPISODE_403 = MenuRegistry.EPISODE_MENU_3_MENU;
    public static String EPISODE_404 = MenuRegistry.EPISODE_MENU_4_MENU;
    public static String EPISODES_SELECTION_ID = MenuRegistry.EPISODES_SELECTION_MENU;
    public static String deletedScenesCoushattaMenu = MenuRegistry.DELETED_SCENES_COUSHATTA_MENU;
    public static String deletedScenesQuiteARideMenu = MenuRegistry.DELETED_SCENES_QUITE_A_RIDE_MENU;
    public static String deletedScenesSomethingStupidMenu = MenuRegistry.DELETED_SCENES_SOMETHING_STUPID_MENU;
    public static String deletedScenesTalkMenu = MenuRegistry.DELETED_SCENES_TALK_MENU;
    public static String deletedScenesWiedersehenMenu = MenuRegistry.DELETED_SCENES_WIEDERSEHEN_MENU;
    public static String extrasMenu = MenuRegistry.EXTRAS_MENU;
    public static String madrigalSecurityTrainingVideosMenu2 = MenuRegistry.MADRIGAL_SECURITY_TRAINING_VIDEOS_2_MENU;
    public static String SECURITY_TRAINING_VIDEOS_MENU = MenuRegistry.MADRIGAL_SECURITY_TRAINING_VIDEOS_2_MENU;
    public static String SLIDE_NAV = MenuRegistry.SLIDESHOW_MENU;
    // the audio-list screens (controller AudioListMenu -> AudioMenu2: audioMenu_*)
    public static String audioMenu = MenuRegistry.AUDIO_MENU;
    // the subtitle-list screens (controller SubtitleListMenu -> SubtitleMenu3: subtitleMenu_*)
    public static String SUBTITLES_MENU = MenuRegistry.SUBTITLE_MENU;
    // the audio/subtitles setup screens: their controller AudioSubtitlesMenu
    // (LanguageMenuController2) handles setupMenu_*, and TopMenuScreen opens
    // them as MenuRegistry.setupMenu; so not MenuRegistry.AUDIO_MENU ("audioMenu")
    public static String AUDIO_MENU = MenuRegistry.SETUP_MENU;
}
