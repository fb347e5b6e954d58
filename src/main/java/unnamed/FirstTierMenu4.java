/*
 * Runs the top-tier menu bar on top of FirstTierMenu. Its buttons open the episode, setup,
 * subtitle and play-all menus, either on OK or on the up key. Play-all resets the player when
 * needed and starts the first or current episode as a special track. During playback, the down key
 * closes this popup or broadcasts a reset. Load hides the background for load levels 4 and 7 and
 * marks the main container.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class FirstTierMenu4 extends FirstTierMenu {

	/**
	 * Resolved in initSelector; setSelectorVisibility ignores it while null.
	 */
	protected Widget MainMenuContainer_selector;
	
	/**
	 * The base init runs first so that presentation controls and adjacentControls are ready; the
	 * fpu button is then mapped to the tm button.
	 */
	public void firstTierMenu_onInit(final Object source, final Object event) {
		
		super.firstTierMenu_onInit(source, event);
		
		//update the focus adjacency
		Widget ttSetupButton = presentation.getControl("tm_EpisodesSelectionButton");
		Widget vpSetupButton = presentation.getControl("fpu_EpisodesSelectionButton");
		
		adjacentControls.put(vpSetupButton, ttSetupButton);
	}
	
	/**
	 * Volume goes to full and the layout is arranged with no selected item before the common
	 * onLoad path runs.
	 */
	public void firstTierMenu_onLoad(final Object source, final Object event) {
		MenuUtility.setVolume(1.0f);
		isOnLoadReceived = true;
		if (getMainContainer() instanceof ButtonList) 
    		((ButtonList)getMainContainer()).getLayout().arrange(
    				getMainContainer().getAbsoluteBounds(), null);
		
		this.onLoad(source, event);
	}
	
	/**
	 * A null event returns before the container is marked and before super.onLoad, so the base
	 * load never runs for it.
	 */
	protected void onLoad(Object source, Object event) {

		if (event == null) {
			return;
		}

		if (event instanceof PresentationEvent) {
			final PresentationEvent binfo = (PresentationEvent)event;
			
			final SceneNode menuBackground = presentation.getControl("bg");
			if (menuBackground != null) {
				// Background shows for every load level except 4 and 7.
				menuBackground.setVisible(4 != binfo.level && 
						7 != binfo.level);
			}
		}
		
		this.getMainContainer().setMarked(true);

		PlayerSettings.drawWithShadows = true;
		super.onLoad(source, event);
	}

	/**
	 * The base handler runs first. Then, only while focused and in a feature, feature-playback or
	 * VAM state, the down key closes this popup with "no".
	 */
	public void firstTierMenu_onKeyPressed(final Object source, final Object event) {
		super.firstTierMenu_onKeyPressed(source, event);
		if (!presentation.hasFocus()) 
		{
			return;
		}
		int key = ((KeyEvent)event).getKeyCode();
		MediaFeature mediaFeature = AppRoot.getInstance().getCurrentState();
		if ((mediaFeature instanceof FeatureState ||
				mediaFeature instanceof FeaturePlaybackState ||
				mediaFeature instanceof VamState) && 
				key == KeyEvent.VK_DOWN) {
			AnimationSettings.getInstance().closePopup(presentation, "no", true);
		}
	}

	/**
	 * During playback the down key broadcasts a reset before the normal navigation result is
	 * returned.
	 */
	public Widget navigateToControl(Widget control, int key) {
		if (!this.presentation.hasFocus())
		{
			return super.navigateToControl(control, key);
		}

		AppRoot.getInstance().getCurrentState();
		if (MenuUtility.isInPlayback() && key == KeyEvent.VK_DOWN)
		{
			ResetParam resetParam = new ResetParam();
			AnimationSettings.getInstance().broadcast(this.presentation, resetParam);
		}
		return super.navigateToControl(control, key);
	}

	/**
	 * Overrides the yellow key to do nothing.
	 */
	protected void handleYellowKey(Object source)
	{
	}

	protected void initSelector()
	{
		this.MainMenuContainer_selector = this.presentation.getControl("tm_targetSelector");
	}

	public void firstTierMenu_onFocus(final Object source, final Object event) 
	{
		super.firstTierMenu_onFocus(source, event);	
	}

	protected void setSelectorVisibility(boolean enabled)
	{
		if (this.MainMenuContainer_selector != null)
			this.MainMenuContainer_selector.setVisible(enabled);
	}
	
	/**
	 * Reset happens unless play-all is already on with a mode other than 3; playAllEpisode then
	 * starts non-commentary play.
	 */
	public void tm_PlayAllButton_onOK(Object source, Object event)
	{
		VenueClientWrapper inst = VenueClientWrapper.getInstance();
		String menuPath = MenuUtility.buildMenuPath("play_episode");
		inst.logAppMessage(menuPath);
		
		if ((!PlayerControl.isPlayAll()) || (PlayerControl.getPlayMode() == 3))
			PlayerControl.reset();
		playAllEpisode(false, source, event);
	}

	/**
	 * Up opens the play-all menu only when isMMPVisible() is false; other keys do nothing here.
	 */
	public void tm_PlayAllButton_onKeyPressed(Object source, Object event) 
	{
		if (!presentation.hasFocus() || event == null || !(event instanceof KeyEvent))
			return;

		KeyEvent key = (KeyEvent)event;
		int val = key.getKeyCode();

		if (val == KeyEvent.VK_UP && !isMMPVisible())
		{
			ButtonSound.play();
			MenuUtility.openPresentation(InsertMenuIds.playAllMenu, presentation, source, event);
		}
	}
	
	/**
	 * Audio state is applied and 350 ms pass before play-all and mode are set: 3 for commentary, 0
	 * otherwise. AppRoot is pointed at the first playlist. Episode number 0 plays the first
	 * playlist; any other number, say 2, plays findPlaylistByEpisode(2).
	 */
	private void playAllEpisode(boolean isCommentary, Object source, Object event){
		
		MenuUtility.applyMenuAudioState((Widget) source, source, event, false);
		
		MenuUtility.sleep(350);
		PlayerControl.setPlayAll(true);
		if(isCommentary)
			PlayerControl.setPlayMode((byte) 3);
		else
			PlayerControl.setPlayMode((byte) 0);
		String stateName = AppRoot.getInstance().getCurrentState().getStateName();
		if ("MAIN_FEATURE".equals(stateName) || "MAIN_MENU".equals(stateName)) {
			AppRoot.getInstance().setValue("previousState", stateName);
		}
		EpisodeInfo firstEpisode = PlaylistCatalog.getInstance().getCurrentFirstPlaylist();
		AppRoot.getInstance().setValue(EpisodeInfo.episodeNameKey, firstEpisode.getName());
		
		String plName = "";
		
		if (PlayerControl.getEpisodeNumber() == 0)
			plName = PlaylistCatalog.getInstance().getCurrentFirstPlaylist().getName();
		else
			plName = PlaylistCatalog.getInstance().findPlaylistByEpisode(PlayerControl.getEpisodeNumber()).getName();
		
		MenuUtility.openSpecialTrack(plName, source, event, presentation, false, false);
	}
	
	public void tm_EpisodesSelectionButton_onOK(Object source, Object event) 
	{
		MenuUtility.openPresentation(InsertMenuIds.episodesMenuAlt, presentation, source, event);
	}

	public void tm_EpisodesSelectionButton_onKeyPressed(Object source, Object event) 
	{
		if (!presentation.hasFocus() || event == null || !(event instanceof KeyEvent))
			return;

		KeyEvent key = (KeyEvent)event;
		int val = key.getKeyCode();

		if (val == KeyEvent.VK_UP && !isMMPVisible())
		{
			ButtonSound.play();
			MenuUtility.openPresentation(InsertMenuIds.episodesMenuAlt, presentation, source, event);
		}
	}
	
	public void tm_SetupButton_onOK(Object source, Object event) 
	{
		MenuUtility.openPresentation(MenuIds.setupMenu, presentation, source, event);
	}
	
	/**
	 * Focuses the current container and highlights its current child after the base opened
	 * handling.
	 */
	public void setupMenu_onOpened(Object source, Object event) 
	{
		onOpened(source, event);
		presentation.setFocusedContainer(getCurrentContainer());
		MenuUtility.highlightMenuItem(getCurrentContainer().getCurrentChild()); 
	}

	public void tm_SetupButton_onKeyPressed(Object source, Object event) 
	{
		if (!presentation.hasFocus() || event == null || !(event instanceof KeyEvent))
			return;

		KeyEvent key = (KeyEvent)event;
		int val = key.getKeyCode();

		if (val == KeyEvent.VK_UP && !isMMPVisible())
		{
			ButtonSound.play();
			MenuUtility.openPresentation(MenuIds.setupMenu, presentation, source, event);
		}
	}
	
	/**
	 * Flips button sounds and sets the skin to "default" when sounds are now on, "offSkin" when
	 * off.
	 */
	public void tm_Sound_onOK(Object source, Object event)
	{
		ButtonSound.setEnabled(!ButtonSound.isEnabled());
    	String newStateName;
    	if(ButtonSound.isEnabled())
    		newStateName = "default";
    	else
    		newStateName = "offSkin";
    	
    	MenuUtility.setButtonState((SkinnedWidget)source,newStateName);
	}
	
	public void tm_Sound_onKeyPressed(Object source, Object event) 
	{
	}
	
	public void fpu_EpisodesSelectionButton_onOK(Object source, Object event) 
	{
		MenuUtility.openPresentation(InsertMenuIds.episodesMenuAlt, presentation, source, event);
	}

	/**
	 * Unlike the tm buttons, the fpu up key does not check isMMPVisible.
	 */
	public void fpu_EpisodesSelectionButton_onKeyPressed(Object source, Object event) 
	{
		if (!presentation.hasFocus() || event == null || !(event instanceof KeyEvent))
			return;

		KeyEvent key = (KeyEvent)event;
		int val = key.getKeyCode();

		if (val == KeyEvent.VK_UP)
		{
			ButtonSound.play();
			MenuUtility.openPresentation(InsertMenuIds.episodesMenuAlt, presentation, source, event);
		}
	}
	
	/**
	 * Profile and reason are packed by joinIntPair into the payload of the BD-Live message popup.
	 */
	public void ShowBDLiveMessageMMP(int profile, int reason)
	{
		PresentationEvent bi = new PresentationEvent(MenuIds.genericBdliveTmMenu, 1, (String) null, (Object) MenuUtility.joinIntPair(profile, reason));
        AnimationSettings.getInstance().openPopup(MenuIds.genericBdliveTmMenu, presentation, bi);
	}

	/**
	 * The fpu setup button opens the subtitle menu.
	 */
	public void fpu_SetupButton_onOK(Object source, Object event) 
	{
		MenuUtility.openPresentation(MenuIds.subtitleMenu, presentation, source, event);
	}

	public void fpu_SetupButton_onKeyPressed(Object source, Object event) 
	{
		if (!presentation.hasFocus() || event == null || !(event instanceof KeyEvent))
			return;

		KeyEvent key = (KeyEvent)event;
		int val = key.getKeyCode();

		if (val == KeyEvent.VK_UP)
		{
			ButtonSound.play();
			MenuUtility.openPresentation(MenuIds.subtitleMenu, 
					presentation, source, event);
		}
	}
	
	/**
	 * Same focus-and-highlight sequence as setupMenu_onOpened.
	 */
	public void playAllMenu_onOpened(Object source, Object event) 
	{
		onOpened(source, event);
		presentation.setFocusedContainer(getCurrentContainer());
		MenuUtility.highlightMenuItem(getCurrentContainer().getCurrentChild()); 
	}	
	
	public void episodesSelectionMenu_onOpened(Object source, Object event) 
	{
		onOpened(source, event);
		presentation.setFocusedContainer(getCurrentContainer());
		MenuUtility.highlightMenuItem(getCurrentContainer().getCurrentChild());
	}	
}
