/*
 * Drives the per-episode submenu for the episode last chosen in the selection menu. On init it
 * resolves that episode through the static SceneSelection.deletedScenesMenuName, captures the
 * player's current play mode and builds a zero-padded track name, then hands off to
 * TieredMenuController2. playEpisode then takes one of three paths. It resets in place if the
 * episode is already playing, starts on-disc playback through PlayerControl and openSpecialTrack,
 * or records a pending playback and opens the insert-disc popup. State passes between menus
 * through SceneSelection statics and AppRoot values rather than through parameters.
 */
package unnamed;

public class EpisodeMenu10 extends TieredMenuController2 {

    protected SelectionPanel mainContainer;
    protected String episodesContainerID = "episodeContainer";
    protected WrappedControl episodeNameLabel;
    protected String episodeNameLabelID = "episodeName";

    /**
     * Catalog entry named by SceneSelection.deletedScenesMenuName, read once at init; playEpisode
     * does nothing while it is null.
     */
    protected EpisodeInfo episode;
    /**
     * Starts as the player's mode at init; playEpisode overwrites it with 2 for commentary, 3 for
     * play-all, otherwise 0.
     */
    protected byte targetPlayMode;

    /**
     * Controls and bdTrackName are filled in before super.onInit so the base init sees them.
     */
    public void episodeMenu_onInit(Object source, Object event) {
        mainContainer = (SelectionPanel) presentation
                .getControl(episodesContainerID);
        episodeNameLabel = (WrappedControl) presentation
                .getControl(episodeNameLabelID);
        episode = PlaylistCatalog.getInstance().getPlaylistByName(
                SceneSelection.deletedScenesMenuName);
        targetPlayMode = PlayerControl.getPlayMode();
        
        String altName = SceneSelection.alternateScenesName;
        
        // This flag is a static on TieredMenuController2, so clearing it here also undims buttons
        // for every later menu of that type.
        if (MenuUtility.playlistExists(PlaylistCatalog.getInstance().getPlaylistByName(
                SceneSelection.deletedScenesMenuName).getName()))
        {
            TieredMenuController2.makeButtonsDimmed = false;
        }
        
        byte episodeType = episode.getEpisodeType();
        
        // Pads single digits to two characters: episode type 7 gives "07", so bdTrackName becomes
        // "episode_select/episode_07_select"; 12 stays "12".
        String episodeNumber = episodeType < 10 ?
                new StringBuffer("0").append(String.valueOf(episodeType)).toString() :
                String.valueOf(episodeType);
        
        bdTrackName = new StringBuffer()
                .append("episode_select/episode_")
                .append(episodeNumber)
                .append("_select")
                .toString();

        super.onInit(source, event);
    }

    public void episodeMenu_onLoad(Object source, Object event) {
        super.onLoad(source, event);
    }

    public void episodeMenu_onUnload(Object source, Object event) {
        super.onUnload(source, event);
    }

    protected SelectionPanel getMainContainer() {
        return mainContainer;
    }

    public void episodeMenu_onKeyPressed(Object source, Object event) {
        onKeyPressed(source, event);
    }

    public void episodeMenu_onKeyReleased(Object source, Object event) {
        onKeyReleased(source, event);
    }

    public void episodeMenu_onFocus(Object source, Object event) {
        onFocus(source, event);
    }

    /**
     * Unfocus events carrying PresentationEvent level 4 are swallowed. That is the same level this
     * class uses when opening the insert-disc popup. Any other event, including ones that are not
     * PresentationEvent, reaches onUnfocus.
     */
    public void episodeMenu_onUnfocus(Object source, Object event) {
        if (!(event instanceof PresentationEvent)
                || ((PresentationEvent) event).level != 4) {
            onUnfocus(source, event);
        }
    }
    
    protected void openDSMenu(Object source, Object event) {
        MenuUtility.openPresentation(getMenuIDToOpen(), presentation, source, event);
    }
    
    /**
     * No zero padding here, unlike the track name: episode type 3 yields the prefix followed by
     * "3".
     */
    protected String getMenuIDToOpen() {
        int episodeIndex = getEpisodeIndex();
        return new StringBuffer()
                .append(SceneSelection.deletedScenesMenuPrefix)
                .append(episodeIndex)
                .toString();
    }
    
    /**
     * Looks the playlist up again by name instead of using the cached episode field.
     */
    protected int getEpisodeIndex()
    {
        return PlaylistCatalog.getInstance().getPlaylistByName(
                SceneSelection.deletedScenesMenuName)
                .getEpisodeType();
    }
    
    /**
     * Both flags only pick the play mode and commentary language; source is the pressed widget and
     * is also passed on to openSpecialTrack.
     */
    protected void playEpisode(final boolean isCommentary,
            final boolean playAllFlag, final Object source, final Object event) {
        if (episode == null) {
            return;
        }
        String currentEpisodeName = (String) AppRoot.getInstance().getValue(
                EpisodeInfo.episodeNameKey);
        String commentaryLang = null;
        String subsLang = null;
        if (isCommentary) {
            // A subtitle language is only derived when a commentary language was found for the
            // widget.
            commentaryLang = MenuUtility.getCommentaryLanguageFor(source);
            if (commentaryLang != null)
                subsLang = MenuUtility.getAcomSubsLang(commentaryLang);
        }
        // are we moving to an episode we're already in?
        boolean equals = episode.getName().equals(currentEpisodeName);
        // In VAM or main state, picking the episode already playing does not restart it. It turns
        // play-all off, adjusts commentary audio, broadcasts a reset and returns; because equals
        // is true here, each !equals argument passes false.
        if (MenuUtility.isVamOrMainState()) {
            if (equals) {
                PlayerControl.setPlayAll(false);

                if (isCommentary) {
                    if (!MenuUtility.isAcomSelected(subsLang))
                        MenuUtility.setAudioLanguageFlag(episode
                                .getName(), false, commentaryLang,
                                !equals);
                } else {
                    MenuUtility.restoreCommentaryState(!equals);

                }

                ResetParam resetParam = new ResetParam();
                AnimationSettings.getInstance().broadcast(presentation,
                        resetParam);
                return;
            }
            // Remembers the outgoing episode before switching, only when leaving VAM or main
            // state.
            AppRoot.getInstance().setValue(EpisodeInfo.prevEpNameKey,
                    currentEpisodeName);
        }
        if (isCommentary) {
            targetPlayMode = 2;
        } else {
            // This AppRoot key is cleared only on the non-commentary path.
            AppRoot.getInstance().setValue("dontResetSubsOnCommChange", null);
            if (playAllFlag) {
                targetPlayMode = 3;
            } else {
                targetPlayMode = 0;
            }
        }
        // Playback is reset when play-all is on, when the player holds a different episode number,
        // or when its mode differs from the target. Only then are the new mode and play-all off
        // applied.
        if (episode.isDisc()) {
            //ensure we have the episode # for the disc we want
            //also ensure targetplaymode, if it changed.
            if (PlayerControl.isPlayAll()
                    || PlayerControl.getEpisodeNumber() != episode
                            .getEpisodeType()) {
                PlayerControl.reset();
            }
            if (PlayerControl.getPlayMode() != targetPlayMode)
                PlayerControl.reset();
            PlayerControl.setPlayMode(targetPlayMode);
            PlayerControl.setPlayAll(false);
            String stateName = AppRoot.getInstance().getCurrentState()
                    .getStateName();
            // previousState is only recorded when leaving the main feature or main menu.
            if ("MAIN_FEATURE".equals(stateName)
                    || "MAIN_MENU".equals(stateName)) {
                AppRoot.getInstance().setValue("previousState", stateName);
            }
            MenuUtility.openSpecialTrack(episode.getName(),
                    source, event, presentation, true, false);
        } else {
            // Episode is on another disc: the pending playback and scene are stored, then the
            // insert-disc popup gets the zero-based disc index as its payload.
            EpisodeUtils.setPendingPlayback(targetPlayMode, false);
            // SceneSelection.setScene receives "" rather than null when no commentary subtitle
            // language was resolved.
            String subsLangOrEmpty = subsLang != null ? subsLang : "";
            SceneSelection.setScene(episode.getName(),
                    subsLangOrEmpty, episode.getDiscIndex());
            AnimationSettings.getInstance().openPopup(InsertMenuIds.insertDiscMenu,
                    presentation, new PresentationEvent(4, "",
                            new Integer(episode.getDiscIndex())));
        }
    }
}
