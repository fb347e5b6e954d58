/*
 * Runs the episode list menu, keeping a thumbnail control in step with the selected episode
 * button. On open it selects the current episode during feature playback, otherwise the first
 * episode of the inserted disc. openDraw restores the last focused item from
 * MenuUtility.savedMenus. OK or right key writes the chosen id plus region suffix into
 * SceneSelection.deletedScenesMenuName, along with the button's label text, for the episode
 * submenu to read. playEpisode resolves the pressed button to a catalog entry and either plays it
 * from this disc or asks for another disc.
 */
package unnamed;

public class EpisodesSelectionMenu2 extends TieredMenuController2 {
	/**
	 * Episode buttons; child index i corresponds to thumbnail index i.
	 */
	SelectionPanel mainContainer;
	String	episodesSelectionContainerID = "episodesSelectionContainer";
	
	String thumbnailControlID = "episodeThumbnail";
	/**
	 * Either a WrappedControl showing a cloned image or a SelectionPanel of thumbnails;
	 * updateThumbnail handles both.
	 */
	Widget thumbnailControl;
	
	public void episodesSelectionMenu_onInit(Object source, Object event) {
		mainContainer = (SelectionPanel) presentation.getControl(episodesSelectionContainerID);
		thumbnailControl = presentation.getControl(thumbnailControlID);
		
		// A carousel transition on the list is given the thumbnail control so it can drive it
		// while scrolling.
		if (mainContainer instanceof ButtonList) {
        	Transition transition = ((ButtonList) mainContainer).getTransition();
        	if (transition instanceof CarouselTransition2) {
        		((CarouselTransition2)transition).setThumbnailControl(thumbnailControl);
        	}
        }	
		
        bdTrackName = "episode_select";
		
        super.onInit(source, event);
	}
	/**
	 * Catalog episode numbers are 1-based and children are 0-based: a first episode number of 4
	 * selects child 3. Layout runs around the chosen child before it is selected.
	 */
	private void selectFirstEpisodeInDisc()
	{
		Widget selectedEpisodeControl;
    	int discIndex;
		
    	discIndex = BinaryProjectData.objFromBin.getDiscIndex(PlayerSettings.DISC_ID);
    	int epIdx=PlaylistCatalog.getInstance().getFirstEpisodeNumber(discIndex);
    	
		updateThumbnail(epIdx-1);
    	selectedEpisodeControl = mainContainer.getChild(epIdx-1);
    	if (mainContainer instanceof ButtonList) {
    		ItemLayout layout = ((ButtonList) mainContainer).getLayout();
    		if (layout instanceof ItemLayout2)
    			((ItemLayout2) layout).layout(mainContainer.getAbsoluteBounds(), selectedEpisodeControl);
    	}
        
        mainContainer.selectChild(selectedEpisodeControl);
	}
	/**
	 * Region suffixes are stripped from the saved id before matching. With regionSuffix "_us",
	 * suffix is "us", and "ep3_us" is cut at indexOf("us") - 1 = 3, giving "ep3". If no child id
	 * matches, the thumbnail falls back to index 0.
	 */
	protected void openDraw(Object source, Object event)
	{
		String suffix, lastFocusedElement = (String)MenuUtility.savedMenus.get(presentation.getId());
		int index = 0;
		suffix = MenuUtility.regionSuffix;
		if (MenuUtility.regionSuffix.equals("") == false) {
			suffix = MenuUtility.regionSuffix.substring(1,MenuUtility.regionSuffix.length());
		}
		
		if (lastFocusedElement != null) {
			if (MenuUtility.regionSuffix.equals("") == false && lastFocusedElement.indexOf(suffix) > -1)
				lastFocusedElement = lastFocusedElement.substring(0, lastFocusedElement.indexOf(suffix) - 1);
			
			for (int i = 0; i < mainContainer.getChildren().size(); i++)
				if (lastFocusedElement.equals(((SkinnedWidget)mainContainer.getChildren().get(i)).getId())) {
					index = i;
					break;
				}
			
			updateThumbnail(index);
			
		}
		
		ItemLayout layout = ((ButtonList) getMainContainer()).getLayout();
	    if (layout instanceof ItemLayout2)
	    	((ItemLayout2) layout).layout(getMainContainer().getAbsoluteBounds(), presentation.getControl(lastFocusedElement));
		selectControl(presentation.getControl(lastFocusedElement));
		// When a saved entry exists, the focused container is set and the unstripped saved id is
		// selected again; an id with no matching control is skipped.
		if (MenuUtility.savedMenus.containsKey(presentation.getId()) == true) {
			
			SelectionPanel container = getMainContainer();		
	        presentation.setFocusedContainer(container);		
	        Widget element = null;
	        lastFocusedElement = "";
	
			String lid = (String)MenuUtility.savedMenus.get(presentation.getId());
			//Preventing null pointer exception.
			element = presentation.getControl(lid);
			if (element != null) {
				if (container instanceof ButtonList) {
					((ButtonList) container).selectChild(element);
				} else {
					container.selectChild(element);					
				}
			}
		}
		
		ScreenTransitions.setAlpha(presentation.rootNode, true);	
	}
	/**
	 * Applies the same region-suffix stripping as openDraw to the AppRoot episode name, then syncs
	 * the thumbnail to whatever index ended up selected.
	 */
	private void selectCurrentEpisode(){
		String key = EpisodeInfo.episodeNameKey;
		AppRoot rootController = AppRoot.getInstance();
		String currentEpisodeName = (String) rootController.getValue(key);
		String suffix = MenuUtility.regionSuffix;
		if (MenuUtility.regionSuffix.equals("") == false) {
			suffix = MenuUtility.regionSuffix.substring(1, MenuUtility.regionSuffix.length());
		}
		if (MenuUtility.regionSuffix.equals("") == false && currentEpisodeName.indexOf(suffix) > -1)
			currentEpisodeName = currentEpisodeName.substring(0, currentEpisodeName.indexOf(suffix) - 1);
		selectControl(presentation.getControl(currentEpisodeName));
		updateThumbnail(mainContainer.getSelectedIndex());
	}
	/**
	 * Lays out the list around the control before selecting it, when the list uses ItemLayout2.
	 */
	private void selectControl(Widget episodeControl){
		if (mainContainer instanceof ButtonList) {
        	ItemLayout layout = ((ButtonList) mainContainer).getLayout();
        	if (layout instanceof ItemLayout2)
        		((ItemLayout2) layout).layout(mainContainer.getAbsoluteBounds(), episodeControl);
        }
        mainContainer.selectChild(episodeControl);


	}
	/**
	 * Thumbnail opacity is set to 0 before the base open runs.
	 */
	protected void openFromParent(Object source, Object event) {
		if (AppRoot.getInstance().getCurrentState() instanceof FeatureState) {
			selectCurrentEpisode();
		} else {
			selectFirstEpisodeInDisc();
		}
		if (thumbnailControl != null)
			thumbnailControl.setOpacity(0f);
		super.openFromParent(source, event);
	}
	
	/**
	 * Example: button id "ep2" with regionSuffix "_us" stores "ep2_us". The alternate name
	 * concatenates the text of every TextHolder child in the button's current part, in child
	 * order.
	 */
	protected void episodeOnOK(Object source, Object event)
	{
		SceneSelection.deletedScenesMenuName = ((Widget)source).getId();
		String menuName = SceneSelection.deletedScenesMenuName;
		SceneSelection.deletedScenesMenuName = new StringBuffer()
        		.append(menuName)
        		.append(MenuUtility.regionSuffix)
        		.toString();
		String altName = "";
		Group g = (Group)((Widget)source).getCurrentPart();
		java.util.List l = g.getChildren();
		for(Object o : l)
		{
			if(o instanceof TextHolder)
				altName += ((TextHolder)o).getText();
		}
		SceneSelection.alternateScenesName = altName;
	}
	/**
	 * Right key records the same selection as OK before the submenu opens.
	 */
	protected void openSubmenuFromRightKey(String menuName, Object source,
			Object event)
	{
		episodeOnOK(source,event);
		super.openSubmenuFromRightKey(menuName,source,event);
	}

	
	public void episodesSelectionMenu_onLoad(Object source, Object event) {
		super.onLoad(source, event);
	}

	public void episodesSelectionMenu_onUnload(Object source, Object event) {
		super.onUnload(source, event);
	}	
	
	public void episodesSelectionMenu_onFocus(Object source, Object event) {
		updateThumbnail(mainContainer.getSelectedIndex());
		super.onFocus(source, event);
	}

	public void episodesSelectionMenu_onUnfocus(Object source, Object event) {
		super.onUnfocus(source, event);
	}

	
	
	/**
	 * Out-of-range indexes are not checked. A failed clone leaves image null, so nothing is
	 * wrapped and the previous thumbnail stays.
	 */
	private void updateThumbnail(int elementIndex) {
		if (thumbnailControl instanceof WrappedControl) {
			ImageSprite[] images = AssetLoader.getImages("episodesSelectionThumbnails");
			if (images != null) {
				ImageSprite image = null;		    			
				try {
					image = (ImageSprite) images[elementIndex].clone();
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				if (image != null)
					((WrappedControl)thumbnailControl).wrap(image);			
			}
		}
		else if (thumbnailControl instanceof SelectionPanel) {
			((SelectionPanel)thumbnailControl).getCurrentChild().setSelected(false);
			((SelectionPanel)thumbnailControl).selectChild(((SelectionPanel)thumbnailControl).getChild(elementIndex));
			((SelectionPanel)thumbnailControl).getChild(elementIndex).setSelected(true);
		}
	}
	
	protected SelectionPanel getMainContainer() {
		return mainContainer;
	}
	
	public void episodeMenu_onOpened(Object source, Object event) {
	}
	
	public void episodesSelectionMenu_onKeyPressed(Object source, Object event) {
		onKeyPressed(source, event);		
	}

	public void episodesSelectionMenu_onKeyReleased(Object source, Object event) {
		onKeyReleased(source, event);	
	}
	
	/**
	 * Play mode is fixed at 0 here. Unlike EpisodeMenu10, the episode name key is written to
	 * AppRoot before the track opens.
	 */
	protected void playEpisode(final boolean isCommentary, final boolean playAllFlag,
			final Object source, final Object event){
		String suffix = MenuUtility.regionSuffix;
		// Button id plus region suffix forms the catalog key, matching the names episodeOnOK
		// stores.
		String episodeKey = new StringBuffer().append(
				((Widget) source).getId()).append(suffix).toString();
		EpisodeInfo episode = PlaylistCatalog.getInstance().getPlaylistByName(episodeKey);
		if (episode == null) {
			return;
		}

		int targetPlayMode = 0;

		if (episode.isDisc()) {

			//ensure we have the episode # for the disc we want
			//also ensure targetplaymode, if it changed.
			if (PlayerControl.isPlayAll()
					|| PlayerControl.getEpisodeNumber() != episode
							.getEpisodeType()) {
				PlayerControl.reset();
			}
			// Any current mode other than 0 triggers a reset before mode 0 is applied.
			if (PlayerControl.getPlayMode() != targetPlayMode)
				PlayerControl.reset();
			PlayerControl.setPlayMode((byte) targetPlayMode);
			PlayerControl.setPlayAll(false);

			String stateName = AppRoot.getInstance().getCurrentState()
					.getStateName();
			if ("MAIN_FEATURE".equals(stateName)
					|| "MAIN_MENU".equals(stateName)) {
				AppRoot.getInstance().setValue("previousState", stateName);
			}

			AppRoot.getInstance().setValue(
					EpisodeInfo.episodeNameKey,
					episode.getName());
			MenuUtility.openSpecialTrack(episode.getName(), source,
					event, presentation, true, false);

		} else
		{
			// Off-disc episodes use selectScene with no subtitle language, then the insert-disc
			// popup gets the zero-based disc index.
			EpisodeUtils.setPendingPlayback((byte) targetPlayMode, false);
			SceneSelection.selectScene(episode.getName(), episode
					.getDiscIndex());
			AnimationSettings.getInstance().openPopup(InsertMenuIds.insertDiscMenu,
					presentation,
					new PresentationEvent(4, "", new Integer(episode.getDiscIndex())));
		}
	
	}

}
