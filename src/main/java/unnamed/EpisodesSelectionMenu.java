/*
 * Drives the episode selection screen on top of EpisodesSelectionMenu2. Key presses are dropped
 * until the presentation is ready, and unfocus events whose level is 4 never reach the inherited
 * onUnfocus. Each EPL_01 to EPL_10 entry runs episodeOnOK and then loads its episode submenu from
 * MenuRegistry through MenuUtility.checkPlaylistAndLoad. GenerateControlsInfo links every entry to
 * an episode_Menu_N name in OPEN_MENU_GROUP. The play-all path mutes menu audio, puts the player
 * into main-feature mode, records the origin state and episode name in AppRoot, and then may open
 * an episode track.
 */
package unnamed;

    public class EpisodesSelectionMenu extends EpisodesSelectionMenu2 {



        public void episodesSelectionMenu_onLoad(Object eSource, Object eData) {
            // Calls the inherited onLoad, not a superclass method of this same name.
            onLoad(eSource, eData);
        }

        public void episodesSelectionMenu_onInit(Object eSource, Object eData) {
            // Overrides the superclass handler of the same name and only delegates to it, leaving
            // initialisation unchanged.
            super.episodesSelectionMenu_onInit(eSource, eData);
        }

        public void playAllEpisode_onOK(Object eSource, Object eData) {
            // Always passes false, so this path sets play mode 0 rather than 3.
            playAllEpisode(false, eSource, eData);
        }

        /**
         * Runs in this order: menu audio off, a 350 ms pause, player modes set, AppRoot attributes
         * written, then a track opened when the resume check passes.
         */
        private void playAllEpisode(boolean startMenu, Object eSource, Object eData) {
            // Mute the audio
            MenuUtility.applyMenuAudioState((Widget) eSource, eSource, eData, false);

            // Short pause before continuing
            MenuUtility.sleep(350L);

            // Set main feature mode
            PlayerControl.setMainFeatureMode(true);

            // startMenu picks between play modes 3 and 0, which go to PlayerControl as bytes.
            if (startMenu) {
                PlayerControl.setPlayMode((byte) 3);
            } else {
                PlayerControl.setPlayMode((byte) 0);
            }

            // Get the current state
            String originState = AppRoot.getInstance().getCurrentState().getStateName();

            // Set the previous state in state manager
            if ("MAIN_FEATURE".equals(originState) ||
                    "MAIN_MENU".equals(originState)) {
                // previousState is written only when leaving MAIN_FEATURE or MAIN_MENU; from any
                // other state the attribute keeps whatever value it already held.
                AppRoot.getInstance().setAttribute("previousState", originState);
            }

            // Get current episode and add it to state manager
            EpisodeInfo episodeinfo = PlaylistCatalog.getInstance().getCurrentEpisode();
            // getCurrentEpisode must return an episode here, because its name is read without a
            // null check.
            AppRoot.getInstance().setAttribute(EpisodeInfo.episodeNameKey, episodeinfo.getName());

            // Opens a track when a resume position is set or no PRE_FEATURE_WARNINGS state exists.
            // With resume position 0 and that state present, nothing is opened here; with a resume
            // position of 1200, a track is opened whatever the states are.
            if (PlayerControl.getResumePosition() != 0L || !AppRoot.getInstance().hasState("PRE_FEATURE_WARNINGS")) {
                String pieceToLoad = "";

                // Index 0 means the current episode; any other index selects that entry, so index
                // 3 loads the name of getEpisode(3).
                if (PlayerControl.getEpisodeIndex() == 0) {
                    pieceToLoad = PlaylistCatalog.getInstance().getCurrentEpisode().getName();
                } else {
                    pieceToLoad = PlaylistCatalog.getInstance().getEpisode(PlayerControl.getEpisodeIndex()).getName();
                }

                // Open the first clip
                MenuUtility.openSpecialTrack(pieceToLoad, eSource, eData, presentation, false, false);
            }
        }

        public void episodesSelectionMenu_onUnfocus(Object eSource, Object eData) {
            // A null eData fails instanceof and so goes to super.onUnfocus, like any event whose
            // level is not 4.
            if (eData instanceof PresentationEvent && (((PresentationEvent) eData).level
                    == 4)) {
                // Level 4 events are ignored here
            } else {
                super.onUnfocus(eSource, eData);
            }
        }

        public void episodesSelectionMenu_onKeyPressed(Object eSource, Object eData) {
            // Key presses that arrive before the presentation is ready are discarded, not queued.
            if (!presentation.isReady()) {
                return;
            }

            onKeyPressed(eSource, eData);
        }


        /**
         * Method to get the main container.
         *
         * @return main container
         */
        protected SelectionPanel getMainContainer() {
            /* Return main container */
            return (SelectionPanel) presentation.findWidget("episodesSelectionContainer");
        }

        /**
         * There are two families of onOpened handlers, episodeMenu_N for 1 to 8 and episode_Menu_N
         * for 1 to 10, and every one of them calls onOpened.
         */
        public void episodeMenu_1_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_01_onOK(Object esource, Object edata){
            // Every EPL onOK calls episodeOnOK before loading, and the handlers differ only in the
            // MenuRegistry field they pass.
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu1,presentation,esource,edata);
        }

        public void episodeMenu_2_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_02_onKeyPressed(Object esource, Object edata){
            // EPL_02 to EPL_08 route key presses through OpenMenuOnUpKey; this class gives EPL_01
            // no key handler, and EPL_09 and EPL_10 get empty ones.
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_02_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu2,presentation,esource,edata);
        }

        public void episodeMenu_3_onOpened(Object esource, Object edata) {
            onOpened(esource,edata);
        }

        public void EPL_03_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_03_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu3,presentation,esource,edata);
        }

        public void episodeMenu_4_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_04_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_04_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu4,presentation,esource,edata);
        }

        public void episodeMenu_5_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_05_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_05_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu5,presentation,esource,edata);
        }

        public void episodeMenu_6_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_06_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_06_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu6,presentation,esource,edata);
        }

        public void episodeMenu_7_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_07_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_07_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu7,presentation,esource,edata);
        }

        public void episodeMenu_8_onOpened(Object esource, Object edata){
            onOpened(esource,edata);
        }

        public void EPL_08_onKeyPressed(Object esource, Object edata){
            OpenMenuOnUpKey(esource,edata);
        }

        public void EPL_08_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu8,presentation,esource,edata);
        }

        public void EPL_09_onKeyPressed(Object esource, Object edata){
        }

        public void EPL_09_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu9,presentation,esource,edata);
        }

        public void EPL_10_onKeyPressed(Object esource, Object edata){
        }

        public void EPL_10_onOK(Object esource, Object edata){
            episodeOnOK(esource,edata);
            MenuUtility.checkPlaylistAndLoad(MenuRegistry.episodeMenu10,presentation,esource,edata);
        }

        /**
         * These names match the values GenerateControlsInfo stores for EPL_01 to EPL_10.
         */
        public void episode_Menu_1_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_2_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_3_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_4_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_5_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_6_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_7_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_8_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_9_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        public void episode_Menu_10_onOpened(Object esource, Object edata){
            onOpened(esource, edata);
        }

        /**
         * Adding an episode entry takes two puts here plus its onOK and episode_Menu_N onOpened
         * handlers above, all using the same strings.
         */
        protected void GenerateControlsInfo() {
            mControlInfoMap.put("EPL_01", "episode_Menu_1");
            mControlGroupsMap.put("EPL_01", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_02", "episode_Menu_2");
            mControlGroupsMap.put("EPL_02", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_03", "episode_Menu_3");
            mControlGroupsMap.put("EPL_03", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_04", "episode_Menu_4");
            mControlGroupsMap.put("EPL_04", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_05", "episode_Menu_5");
            mControlGroupsMap.put("EPL_05", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_06", "episode_Menu_6");
            mControlGroupsMap.put("EPL_06", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_07", "episode_Menu_7");
            mControlGroupsMap.put("EPL_07", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_08", "episode_Menu_8");
            mControlGroupsMap.put("EPL_08", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_09", "episode_Menu_9");
            mControlGroupsMap.put("EPL_09", "OPEN_MENU_GROUP");
            mControlInfoMap.put("EPL_10", "episode_Menu_10");
            mControlGroupsMap.put("EPL_10", "OPEN_MENU_GROUP");
        }

}
