package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.LinkedList;
import java.util.List;

/**
 * Controller for the top menu and its popups. It picks one of several containers as current,
 * drives the selector, the mmp card lists and the hidden key sequences. Handlers are named after
 * widget ids plus the event.
 */
public class FirstTierMenu extends SelectorMenuBase implements MenuEventHandler {

	//keep track of whether menu on load event was received
	protected boolean isOnLoadReceived;

	/**
	 * Position captured in initMenuParameters. Every animate-out or close path puts the container
	 * back here, before and after the animation, so it reopens in place.
	 */
	private int originalX;
	private int originalY;

	protected SelectionPanel mainMenuContainer;
	protected SelectionPanel featurePUContainer;
	protected SelectionPanel vamPUContainer;
	protected SelectionPanel sdContainer;
	protected SelectionPanel fmContainer;
	protected SelectionPanel pipContainer;
	protected SelectionPanel menu_sound;
	/**
	 * The container that getCurrentContainer and getMainContainer return. It is chosen in
	 * initCurrentContainer according to the feature state.
	 */
	protected SelectionPanel currentContainer;
	protected ButtonList mmpMinimizedList;
	protected ButtonList mmpMaximizedList;
	protected SelectionPanel mmpContainer;
	protected SkinnedWidget mmpCloseBtn;
	
	/**
	 * The only selector toggled by setSelectorVisibility. It is separate from the selector field
	 * that updateSelector reassigns per container. Calls are skipped while it is null.
	 */
	protected Widget MainMenuContainer_selector;

	public static final int TITLE_NUM_MAIN = 0;
	public static final int TITLE_NUM_BRIDGE = 10;
	public static final int TITLE_NUM_PORTAL = 401;
	public static final int TITLE_NUM_BROWSER = 402;

	public static final int CONNECTION_ERROR = 1;
	public static final int NO_FREE_SPACE_ERROR = 2;


	protected int lastSelectedMMP = -1;

	protected MarkTimer timer;


	protected String MainMenuContainerID = "MainMenuContainer";
	protected String PopupContainerID = "PopupContainer";
	protected String AddedValueContainerID = "AddedValueContainer";
	protected String SDContainerID = "SDContainer";
	protected String AddedValueFromFeatureContainerID = "AddedValueFromFeatureContainer";
	protected String FootageMContainerID = "FootageMContainer";
	protected String menuAudioID = "menu_Audio";
	protected String minimizedMmpListID = "minimizedmmplist";
	protected String maximizedMmpListID = "maximizedmmplist";
	protected String getConnectedMaxID = "getConnectedMax";
	protected String connectionErrorMaxID = "connectionErrorMax";
	protected String getConnectedRestoredID = "getConnectedRestored";
	protected String connectionErrorRestoredID = "connectionErrorRestored";
	protected String mmpContainerID = "mmpcontainer";
	protected String mmpCloseID = "mmpclose";
	protected String soundButtonID = "soundButton";
	protected String vpu_ExtrasButtonID = "vpu_ExtrasButton";
	protected String puav_ExtrasButtonID = "puav_ExtrasButton";
	protected String fpu_ExtrasButtonID = "fpu_ExtrasButton";
	// mmp close button skins
	protected String mmpCloseExpandSkin = "expandskin";
	protected String mmpCloseDefaultSkin = "default";

	protected String tm_PlayButtonID = "tm_PlayButton";
	protected String tm_scenesID = "tm_scenes";
	protected String fpu_ScenesID = "fpu_Scenes";
	
	protected String BD_LIVE_PU_BUTTON_ID = "pu_live";	
	protected String BD_LIVE_BUTTON_ID = "tm_live";

	/**
	 * Count of leading entries in the maximized mmp list that are subtracted before a card index
	 * is handed to handleMMPCardPressed.
	 */
	private int numberOfDisconnectMsgs = 2;
	private String minimizedThumbnail = "minimizedthumbnail";
	private String maximizedThumbnailID = "maximizedthumbnail";

	protected String pipContainerID = "pipContainer";

	/**
	 * Dispatches on PresentationEvent.level. Null data and data of any other type are ignored.
	 * Levels 3 and 6 behave the same, and levels 4 and 7 open without drawing, with 7 also hiding
	 * the presentation. Levels 3, 5 and 6 need currentContainer to be set already.
	 */
	protected void onLoad(Object source, Object data) {
		if (data == null) {
			return;
		}
		if (data instanceof PresentationEvent) {
			PresentationEvent info = (PresentationEvent) data;
			if (1 == info.level) {
				openFromParent(source, data);
			} else if (2 == info.level) {
				openFromChild(source, data);
			} else if (3 == info.level) {
				currentContainer.setVisible(true);
				openDraw(source, data, currentContainer);
			} else if (6 == info.level) {
				currentContainer.setVisible(true);
				openDraw(source, data, currentContainer);
			} else if (4 == info.level) {
				openWithoutDraw(source, data);
			} else if (5 == info.level) {
				currentContainer.setVisible(true);
				// Level 5 only shows the container again and restores the selected child to full
				// opacity, without animating.
				currentContainer.getChild(currentContainer.getSelectedIndex()).setOpacity(1.0f);
			} else if (7 == info.level) {
				openWithoutDraw(source, data);
				presentation.setVisible(false);
			}
		}
	}

	protected void openFromParent(Object source, Object data) {
		AnimationFactory.animateIn(getCurrentContainer().getChildren(), true, selector, MenuUtility.getFadeLevel());
	}

	protected void initMenuParameters(boolean show) {
		SelectionPanel container = getCurrentContainer();
		// Recorded before any animation can move the container, so later restores return to the
		// laid-out position.
		originalX = container.getX();
		originalY = container.getY();
		// Popup states turn off auto show and announce the popup. Visibility then follows show,
		// which is false for a level 4 open. In other states the container is always shown.
		if (MenuUtility.isVamOrMainState()) {
			presentation.setAutoShow(false);
			AnimationSettings.getInstance().broadcastEvent(null, "onPopUpOpening");
			container.setVisible(show);
		} else {
			container.setVisible(true);
		}
		presentation.setFocus(container);
	}

	protected void initControls() {
		mainMenuContainer = (SelectionPanel) presentation.getSceneNode(MainMenuContainerID);
		featurePUContainer = (SelectionPanel) presentation.getSceneNode(PopupContainerID);
		vamPUContainer = (SelectionPanel) presentation.getSceneNode(AddedValueContainerID);
		sdContainer = (SelectionPanel) presentation.getSceneNode(SDContainerID);
		menu_sound = (SelectionPanel) presentation.getSceneNode(menuAudioID);
		fmContainer = (SelectionPanel) presentation.getSceneNode(FootageMContainerID);
		pipContainer = (SelectionPanel) presentation.getSceneNode(pipContainerID);
		if (menu_sound != null) {
			menu_sound.setVisible(false);
		}
		// Must follow the container lookups above, since it reads all of those fields.
		initCurrentContainer();
		mmpMinimizedList = (ButtonList) presentation.getSceneNode(minimizedMmpListID);
		if (mmpMinimizedList != null) {
			mmpMinimizedList.setHighlightEnabled(false);
		}
		mmpMaximizedList = (ButtonList) presentation.getSceneNode(maximizedMmpListID);
		mmpContainer = (SelectionPanel) presentation.getSceneNode(mmpContainerID);
		mmpCloseBtn = (SkinnedWidget) presentation.getSceneNode(mmpCloseID);
		// Runs last so that overrides see the chosen current container.
		initSelector();
	}

	protected void initSelector() {
	}

	// choose the container to show for the current feature state
	protected void initCurrentContainer() {
		if (AppRoot.getInstance().getCurrentFeature() == null) {
			featurePUContainer.setVisible(false);
			vamPUContainer.setVisible(false);
			sdContainer.setVisible(false);
			if (fmContainer != null) {
				fmContainer.setVisible(false);
			}
			currentContainer = mainMenuContainer;
			updateSelector();
			return;
		}
		String stateName = AppRoot.getInstance().getCurrentFeature().getStateName();
		if ("MAIN_FEATURE".equals(stateName)) {
			if (mainMenuContainer != null) {
				mainMenuContainer.setVisible(false);
			}
			if (vamPUContainer != null) {
				vamPUContainer.setVisible(false);
			}
			if (sdContainer != null) {
				sdContainer.setVisible(false);
			}
			if (pipContainer != null) {
				pipContainer.setVisible(false);
			}
			// The feature popup is shown first and then hidden again if footage mode takes over,
			// so exactly one of the two stays visible.
			featurePUContainer.setVisible(true);
			if (MenuUtility.isFootageModeOn() && fmContainer != null) {
				currentContainer = fmContainer;
				featurePUContainer.setVisible(false);
			} else {
				currentContainer = featurePUContainer;
				if (fmContainer != null) {
					fmContainer.setVisible(false);
				}
			}
		} else if (!"VAM".equals(stateName) && !"MENU_TRAILER".equals(stateName) && !"VAM_PLAY_ALL".equals(stateName)) {
			if ("PIP".equals(stateName)) {
				mainMenuContainer.setVisible(false);
				featurePUContainer.setVisible(false);
				vamPUContainer.setVisible(false);
				sdContainer.setVisible(false);
				if (fmContainer != null) {
					fmContainer.setVisible(false);
				}
				sdContainer.setVisible(false);
				if (pipContainer != null) {
					pipContainer.setVisible(true);
				}
				currentContainer = pipContainer;
			} else {
				featurePUContainer.setVisible(false);
				vamPUContainer.setVisible(false);
				sdContainer.setVisible(false);
				if (pipContainer != null) {
					pipContainer.setVisible(false);
				}
				if (fmContainer != null) {
					fmContainer.setVisible(false);
				}
				currentContainer = mainMenuContainer;
			}
		} else {
			// The piece named by the "vamPieceName" variable decides between the SD container and
			// the VAM popup in both VAM branches.
			MediaTitle vamPiece = ControlRegistry.getInstance().getEntry((String) AppRoot.getInstance().getVariable("vamPieceName"));
			if (AppRoot.getInstance().getCurrentFeature().getPreferredNextState() != null
					&& AppRoot.getInstance().getCurrentFeature().getPreferredNextState().equals("MAIN_FEATURE")) {
				mainMenuContainer.setVisible(false);
				featurePUContainer.setVisible(false);
				vamPUContainer.setVisible(false);
				sdContainer.setVisible(false);
				if (pipContainer != null) {
					pipContainer.setVisible(false);
				}
				if (fmContainer != null) {
					fmContainer.setVisible(false);
				}
				if (MenuUtility.isSdPiece(vamPiece) && !MenuUtility.isSdSuppressed()) {
					sdContainer.setVisible(true);
					currentContainer = sdContainer;
				} else {
					// The VAM popup is made visible only when the feature's preferred next state
					// is MAIN_FEATURE. In the branch below, it becomes current but stays hidden.
					vamPUContainer.setVisible(true);
					currentContainer = vamPUContainer;
				}
			} else {
				if (fmContainer != null) {
					fmContainer.setVisible(false);
				}
				mainMenuContainer.setVisible(false);
				featurePUContainer.setVisible(false);
				vamPUContainer.setVisible(false);
				sdContainer.setVisible(false);
				if (pipContainer != null) {
					pipContainer.setVisible(false);
				}
				if (MenuUtility.isSdPiece(vamPiece) && !MenuUtility.isSdSuppressed()) {
					sdContainer.setVisible(true);
					currentContainer = sdContainer;
				} else {
					vamPUContainer.setVisible(false);
					currentContainer = vamPUContainer;
				}
			}
		}
		// Must run after currentContainer is chosen, because the selector is looked up by the
		// container id.
		updateSelector();
	}

	/**
	 * Data equal to "no" skips the close animation. The position is still reset in popup states.
	 */
	protected void onUnload(Object source, Object data) {
		if (MenuUtility.isPopupState()) {
			if (!"no".equals(data)) {
				SelectionPanel container = getCurrentContainer();
				container.setPosition(originalX, originalY);
				if (!"no".equals(data)) {
					AnimationFactory.animateClose(container);
					container.setPosition(originalX, originalY);
				}
			}
			currentContainer.setVisible(false);
			hideSelector();
			// Pairs with the "onPopUpOpening" broadcast sent from initMenuParameters.
			AnimationSettings.getInstance().broadcastEvent(null, "onPopUpClosed");
		} else {
			currentContainer.setVisible(false);
		}
	}

	/**
	 * Order matters: the base init runs first, unwanted scenes buttons are removed before the
	 * controls and the current container are resolved, and the container and selector are hidden
	 * at the end until onLoad shows them.
	 */
	public void firstTierMenu_onInit(Object source, Object data) {

		isOnLoadReceived = false;

		// initialize the super class
		onInit(source, data);

		// The scenes buttons are removed from their panels when no scene-selection menu exists.
		// The feature popup's button is also removed for a VAM feature.
		int tm_ScenesWidgetFlag = (ProjectSettings.SS_MENU_EXIST) ? 0 : 1;
		int fpu_ScenesWidgetFlag = (ProjectSettings.SS_MENU_EXIST) ? 0 : 1;

		if (MenuUtility.isVamFeature()) {
			fpu_ScenesWidgetFlag = 1;
		}
		if (tm_ScenesWidgetFlag != 0) {
			Widget tm_scenes = presentation.getSceneNode(tm_scenesID);
			if (tm_scenes != null) {
				SelectionPanel panel = (SelectionPanel) tm_scenes.getParent();
				if (panel != null) {					
					panel.removeChild(tm_scenes);
				}
			}
		}
		if (fpu_ScenesWidgetFlag != 0) {
			Widget fpu_scenes = presentation.getSceneNode(fpu_ScenesID);
			if (fpu_scenes != null) {
				SelectionPanel panel = (SelectionPanel) fpu_scenes.getParent();
				if (panel != null) {					
					panel.removeChild(fpu_scenes);
				}
			}
		}

		Widget tm_ExtrasButton = presentation.getSceneNode(ProjectSettings.tm_ExtrasButtonID);
		Widget fpu_ExtrasButton = presentation.getSceneNode(fpu_ExtrasButtonID);
		Widget puav_ExtrasButton = presentation.getSceneNode(puav_ExtrasButtonID);
		Widget vpu_ExtrasButton = presentation.getSceneNode(vpu_ExtrasButtonID);

		//init adjacent controls
		adjacentControls.put(fpu_ExtrasButton, tm_ExtrasButton);
		adjacentControls.put(puav_ExtrasButton, tm_ExtrasButton);
		adjacentControls.put(vpu_ExtrasButton, tm_ExtrasButton);

		// check whether it is allowed to use VAM menu.
		if (ProjectSettings.IS_MOD_DISC){
			// Only a mod disc changes VAM_POP_MENU_EXISTS. Otherwise the setting keeps its
			// existing value.
			if (tm_ExtrasButton != null && fpu_ExtrasButton != null){
				//will display VAM buttons
				ProjectSettings.VAM_POP_MENU_EXISTS = true;
			}else{
				//will not display VAM buttons
				ProjectSettings.VAM_POP_MENU_EXISTS = false;
			}
		}

		initControls();

		boolean show = true;
		// A level 4 event initializes the menu without showing its container.
		if ( ((data instanceof PresentationEvent)) && ((PresentationEvent)data).level == 4 ) 
		{
			show = false;
		}
		initMenuParameters (show);

		// if the current contianer is valid ...
		if ((getCurrentContainer() != null) && 
			(!getCurrentContainer().equals(sdContainer)) &&
			((pipContainer == null) || (!getCurrentContainer().equals(pipContainer)))
			) {

			// The selector is placed only for containers that use it: not the SD, PiP or
			// footage-mode container.
			if ((fmContainer == null) || (!getCurrentContainer().equals(fmContainer))) {
				// move selector to the selected button
				updateSelectorLocation(currentContainer.getSelected());
			}
		}
		// Created once and reused by later inits. The "flippingTimer" name routes its ticks to
		// flippingTimer_onTimerTick every 5000 ms.
		if(timer == null) {
			timer = new MarkTimer("flippingTimer", 5000L, -1, false);
			timer.start(presentation);
		}

		if (ProjectSettings.HAS_MMP && BdLiveWrapper.getInstance().isMmpEnabled()) {
			//restore visibility of mmp container and close button
			if (mmpContainer != null) {
				mmpContainer.setOpacity(1.0f);
				mmpContainer.setVisible(true);
			}
			if (mmpCloseBtn != null) {
				mmpCloseBtn.setOpacity(1.0f);
				mmpCloseBtn.setVisible(true);
			}
			//populate mmp with messages
			if (mmpContainer != null && mmpCloseBtn != null) {
				// Messages are sized first, then both lists are built, and then the state hook
				// runs on the finished lists.
				initializeMMPMessages();
				constructMinimizedMMPList();
				constructMaximizedMMPList();
				initializeMMPState();
			}
		}

		//hide the mmp for this menu language
		if (ProjectSettings.CURRENT_MENU_LANGUAGE == LanguageCodes.MMP_HIDDEN_LANGUAGE) {
			// The hidden language overrides the visibility restored just above.
			if (mmpContainer != null) {
				mmpContainer.setVisible(false);
			}
			if (mmpCloseBtn != null){
				mmpCloseBtn.setVisible(false);
			}
		}

		hideSelector();
		currentContainer.setVisible(false);

	}

	public void firstTierMenu_onLoad(Object source, Object data) {

		// Set first, so that selector moves from now on are animated instead of jumping.
		isOnLoadReceived = true;

		// Only a ButtonList has an item layout. The layout is rerun so that the new x offset takes
		// effect before drawing.
		if (currentContainer instanceof ButtonList){
			offsetPopupButtonsXPos();
			((ButtonList)currentContainer).getItemLayout().doLayout(currentContainer.getAbsoluteBounds(), null);
		}

		offsetPopupCloseButtonXPos();		

		onLoad(source, data);

		// State 1 is the state the mmp handlers treat as open mmp, where the menu selector stays
		// hidden.
		if (PlayerState.getInstance().getCurrentState() == 1){
			setSelectorVisibility(false);
		}

	}

	private void offsetPopupButtonsXPos(){
		// The current feature is dereferenced without a check, so this must only run while a
		// feature is set.
		String featureState = AppRoot.getInstance().getCurrentFeature().getStateName();
		ItemLayout itemLayout = ((ButtonList)currentContainer).getItemLayout();
		if (itemLayout != null && itemLayout instanceof FirstTierHorizontalLayout){
			FirstTierHorizontalLayout horizontalLayout = (FirstTierHorizontalLayout)itemLayout;
			int defaultXOffset = horizontalLayout.getXOffset();

			//offset buttons in the pop up if specified
			if ("MAIN_FEATURE".equals(featureState)){
				if ( MenuUtility.isVamFeature() ){
					// A VAM feature uses its own fixed offset, and zero leaves the layout offset
					// as it is.
					if (ProjectSettings.FEATURE_VAM_POPUP_BTN_X_OFFSET == 0){
						return;
					}
					//if it's a VAM feature, use VAM x offset
					horizontalLayout.setXOffset(defaultXOffset + ProjectSettings.FEATURE_VAM_POPUP_BTN_X_OFFSET);
				} else {
					// A zero close position means the close button keeps its scene position, so
					// the buttons keep their default offset as well.
					if (ProjectSettings.FEATURE_POPUP_CLOSE_BTN_X_POS == 0){
						return;
					}
					// calculate FPU X Position and set the layout X Offset

					// get width of fpu close button
					SceneNode fpuCloseButton = presentation.getSceneNode("fpu_Close");
					if (fpuCloseButton != null){
						int fpuButtonWidth = fpuCloseButton.getWidth();
						// Shifts the buttons by half of the spacing plus the close button width.
						// For example, spacing 20 and width 60 give (20+60)/2 = 40. Integer
						// division drops a half, so (21+60)/2 = 40.
						int xOffset = (horizontalLayout.getSpacing() + fpuButtonWidth) / 2;
						horizontalLayout.setXOffset(defaultXOffset + xOffset);
					}
				}
			} else if ("VAM".equals(featureState) ||
					"MENU_TRAILER".equals(featureState) ||
					"VAM_PLAY_ALL".equals(featureState)){
				if (ProjectSettings.VAM_POPUP_CLOSE_BTN_X_POS == 0){
					return;
				}
				// calculate VPU X Position and set the layout X Offset
				SceneNode vamCloseButton = presentation.getSceneNode("vpu_Close");
				if (vamCloseButton != null){
					int vamButtonWidth = vamCloseButton.getWidth();
					int xOffset = (horizontalLayout.getSpacing() + vamButtonWidth) / 2;
					horizontalLayout.setXOffset(defaultXOffset + xOffset);
				}
			}			
		} 
	}

	/**
	 * offset close button
	 */
	private void offsetPopupCloseButtonXPos() {
		// Zero keeps the close button where the scene placed it. A non-zero value is an absolute
		// x, not an offset.
		String featureState = AppRoot.getInstance().getCurrentFeature().getStateName();
		//if position specified, update close button x position
		if ("MAIN_FEATURE".equals(featureState)){
			if (ProjectSettings.FEATURE_POPUP_CLOSE_BTN_X_POS == 0){
				return;
			}
			// set close button X position
			SceneNode fpuCloseButton = presentation.getSceneNode("fpu_Close");
			if (fpuCloseButton != null){
				fpuCloseButton.setX(ProjectSettings.FEATURE_POPUP_CLOSE_BTN_X_POS);
			}
		} else if ("VAM".equals(featureState) ||
				"MENU_TRAILER".equals(featureState) ||
				"VAM_PLAY_ALL".equals(featureState)){
			if (ProjectSettings.VAM_POPUP_CLOSE_BTN_X_POS == 0){
				return;
			}			
			SceneNode vpuCloseButton = presentation.getSceneNode("vpu_Close");
			if (vpuCloseButton != null){
				vpuCloseButton.setX(ProjectSettings.VAM_POPUP_CLOSE_BTN_X_POS);
			}
		}
	}


	public void firstTierMenu_onActivate(Object source, Object data) {

		onActivate(source, data);

	}


	public void firstTierMenu_onDeactivate(Object source, Object data) {

		onDeactivate(source, data);
	}


	public void firstTierMenu_onUserEvent(Object source, Object data) {

		// Stream type "subtitle" always resets the current layer, while "audio" resets it unless
		// the controller is an EpisodeMenu10.
		if(data instanceof ClearParam)
		{
			// Clear event - close all presentations 
			AnimationSettings.getInstance().closeLayer(AnimationSettings.getInstance().getCurrentLayer(), "no", true);
		}
		else if(data instanceof StreamTypeParam) {
			String streamType = ((StreamTypeParam)data).getStreamType();
			if(streamType.equals("subtitle") || (streamType.equals("audio") && !(((MenuPresentation)source).getController() instanceof EpisodeMenu10))) {				
	   
				AnimationSettings.getInstance().resetLayer(AnimationSettings.getInstance().getCurrentLayer(), null, null, false);
			}
			else if("commentary_extras_on".equals(streamType)) {
				SelectionPanel mainContainer = getMainContainer();
				// Selects the first registered control of the current container.
				mainContainer.selectChild((Widget)getMainContainerControls().get(0));
			}
		}
	}


	public void firstTierMenu_onUnload(Object source, Object data) {

		onUnload(source, data);

	}


	public void firstTierMenu_onKeyPressed(Object source, Object data) {

		// Left and right are dropped while the mmp or its close button has focus, but the 7669
		// tracker still sees every key.
		int keyCode = ((KeyEvent)data).getKeyCode();

		// if mmp gets left or right key, ignore those keys
		if(
				((presentation.getFocusedControl() == mmpContainer) || (presentation.getFocusedControl() == mmpCloseBtn)) && 
				((keyCode == KeyEvent.VK_LEFT) || (keyCode == KeyEvent.VK_RIGHT))){

			// mmp has focus - ignore the keys
		}
		else
		{
			super.onKeyPressed(source, data);
		}

		String key = AppRoot.getInstance().getCurrentFeature().getStateName();

		// Down outside the mmp closes a popup at once, without the dim and delay used by the close
		// buttons.
		if (presentation.isActive() && (presentation.getFocusedControl() != mmpContainer) &&
				(presentation.getFocusedControl() != mmpCloseBtn) &&
				keyCode == KeyEvent.VK_DOWN) {
			if ("MAIN_FEATURE".equals(key) ||
					"MENU_TRAILER".equals(key) ||
					"VAM_PLAY_ALL".equals(key) ||
					"VAM".equals(key)) {
				closePopup(false);
			}
		}

		// check the hidden key sequence
		handle7669Case(keyCode);

	}

	/**
	 * Hides and paints before opening, so the popup disappears before the scene menu draws.
	 */
	protected void handleYellowKey(Object source) {
		// Only take action if SS Menu is configured
		if (!ProjectSettings.SS_MENU_EXIST) {
			return;
		}

		SelectionPanel popupContainer = getCurrentContainer();
		popupContainer.setVisible(false);
		hideSelector();
		// Paint all changes
		SpriteRenderer.getInstance().paintDirtyRegions();

		openSSMenu(source);
	}


	public void firstTierMenu_onFocus(Object source, Object data) {

		SelectionPanel mainContainer = getMainContainer();
		// In state 1 focus returns to the maximized mmp list with the selector hidden. Otherwise
		// the selected child of the current container is reactivated.
		if(PlayerState.getInstance().getCurrentState() == 1) {
			// set focus on mmp	
			presentation.setFocus(mmpContainer);
			mmpContainer.selectChild(mmpMaximizedList);			
			setSelectorVisibility(false);

		} else {

			SkinnedWidget currentChild  = ((SkinnedWidget)mainContainer.getChild(mainContainer.getSelectedIndex()));

			// set focus on menu container selected element
			presentation.setFocus((SelectionPanel)currentContainer);

			MenuUtility.activateButtonAndRefresh(currentChild, source, data, presentation);

		}


		// report the menu path
		if (data == null || !data.equals("no")) { 
			VenueClientWrapper.getInstance().setMenuPath(MenuUtility.buildMenuPath(bdTrackName));
		}
	}

	public void firstTierMenu_onKeyReleased(Object source, Object data) {

		super.onKeyReleased(source, data);
	}

	protected SelectionPanel getCurrentContainer() {

		return currentContainer;
	}

	public void MainMenuContainer_onFocus(Object source, Object data) {
		// do nothing
	}

	public void MainMenuContainer_onUnFocus(Object source, Object data) {
		// do nothing
	}

	public void MainMenuContainer_onKeyPressed(Object source, Object data) {
		if( presentation.isActive()) {

			int keyCode = ((KeyEvent) data).getKeyCode();

			switch (keyCode) {
			case KeyEvent.VK_UP:
				// navigate to the mmp when it is shown
				if( (BridgeManager.getInstance().isAvailable()) &&
						(isMMPVisible()) ) {
					navigateToMMP();
				} 
				else if (ProjectSettings.TEMPLATE_TYPE != 1) {
					Widget tempWidget = getMainContainer().getChild(getMainContainer().getSelectedIndex());
					String tempID = (String) mControlGroupsMap.get(tempWidget.getId());
					if (tempID != null && tempID.equals("OPEN_MENU_GROUP")) {
						MenuUtility.openPresentation((String) mControlInfoMap.get(tempWidget.getId()), presentation, tempWidget, data);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * This is the current container, which is not always mainMenuContainer.
	 */
	public SelectionPanel getMainContainer() {

		return getCurrentContainer();
	}

	// Setup Menu Button event
	public void tm_SetupButton_onOK(Object source, Object data) {
		openSetupMenu(source, data);

	}   

	public void fpu_SetupButton_onOK(Object source, Object data) {

		openSetupMenu(source, data);
	}

	// Extra Button event
	public void tm_ExtrasButton_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
	}

	public void fpu_ExtrasButton_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);

	}

	public void vpu_ExtrasButton_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
	}

	public void puav_ExtrasButton_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);

	}

	// Menu_Trailer Button event
	public void tm_Previews_onOK(Object source, Object data) {

		MenuUtility.playMenuTrailerFlagged(source, data, presentation);

	}

	public void fpu_Previews_onOK(Object source, Object data) {

		MenuUtility.playMenuTrailerFlagged(source, data, presentation);

	}

	//Scenes button event
	public void tm_scenes_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.SCENES_MENU, presentation, source, data);
	}

	public void fpu_Scenes_onOK(Object source, Object data) {

		MenuUtility.openPresentation(MenuIds.SCENES_MENU, presentation, source, data);
	}

	// Back to Top Menu Button event
	public void fpu_TopMenuButton_onOK(Object source, Object data) {				

		MenuUtility.activateMenuItemDefault((Widget)source, data);

		MenuUtility.sleep(350);

		moveToNextStateAction("MAIN_MENU", true);
	}

	public void vpu_TopMenuButton_onOK(Object source, Object data) {				

		MenuUtility.activateMenuItemDefault((Widget)source, data);

		MenuUtility.sleep(350);

		MenuUtility.topMenuRequested = true; 
		// Back to Top Menu will stop Play All
		PlayerControl.setPlayAll(false);

		moveToNextStateAction("MAIN_MENU", true);
	}

	public void sd_HomeButton_onOK(Object source, Object data) {

		//Activate
		MenuUtility.activateMenuItemDefault((Widget)source, data);

		MenuUtility.sleep(350);

		// Template type 7 goes to trivia instead of the top menu and leaves Play All untouched.
		if (ProjectSettings.TEMPLATE_TYPE == 7) {

			onTriviaExit();

		} else {

			MenuUtility.topMenuRequested = true; 
			// Back to Top Menu will stop Play All 
			PlayerControl.setPlayAll(false);

			moveToNextStateAction("MAIN_MENU", true);
		} 
	}

	/**
	 * Sets trivia open state time which may already be playing
	 */
	protected void onTriviaExit() {
		// Time stays 0 unless the underlying feature is the main feature, in which case trivia
		// opens at the playlist position.
		long time = 0;

		MediaFeature currentFeature = AppRoot.getInstance().getCurrentFeature();
		//Check to see if the underlying feature is the movie
		if(currentFeature.getStateName().equals("MAIN_FEATURE")) { 
			time = currentFeature.getPlaylistMediaTime();
		}

		//Open trivia presentation at time passed in 
		MenuUtility.showPresentationWithTime(presentation, time);
	}


	public void puav_MainMenu_onOK(Object source, Object data) {

		MenuUtility.activateMenuItemDefault((Widget)source, data);

		MenuUtility.sleep(350);

		// Going back to Main Menu from Features will stop Play All
		PlayerControl.setPlayAll ( false );

		moveToNextStateAction("MAIN_MENU", true);

	}

	// Need to regain the location of the popup menu when return to film
	public void puav_returnToFilm_onOK(Object source, Object data) {

		MenuUtility.activateMenuItemDefault((Widget)source, data);

		MenuUtility.sleep(350);


		// reset the saved menus to default
		MenuUtility.resetSavedMenusDefault();

		// Play All goes through moveToNextStateAction, which also exits VAM Play All patching. The
		// plain path changes state directly.
		if (PlayerControl.isPlayAllActive()) {
			// Came from VAM Play All
			moveToNextStateAction("MAIN_FEATURE", true);
		} else {
			SceneNode centerContainer = getCurrentContainer();

			LinkedList list = new LinkedList();
			list.add(centerContainer);

			centerContainer.setPosition(originalX, originalY);
			AnimationFactory.animateOut(list);

			AppRoot.getInstance().changeState("MAIN_FEATURE");

			centerContainer.setPosition(originalX, originalY);
		}
	}  

	// Play from Beginning event
	public void tm_PlayButton_onOK(Object source, Object data) {

		MenuUtility.activateMenuItemDefault((Widget)source, data);

		// wait for menu activation animation to finish
		MenuUtility.sleep(350);

		// report the user action
		VenueClientWrapper.getInstance().setMenuPath(MenuUtility.buildMenuPath(
				"play_feature"));

		// Go to the main feature state		            
		MenuUtility.showMainFeatureOrWarnings();
	}

	// Go to Main Feature event
	public void fpu_Close_onOK(Object source, Object data) {

		//Show button being pressed
		closePopup(true);
	}


	// Go to Main Feature event
	public void vpu_Close_onOK(Object source, Object data) {

		//Show button being pressed
		closePopup(true);
	}

	// Go to Main Feature event
	public void puav_Close_onOK(Object source, Object data) {		

		//Show button being pressed
		closePopup(true);
	}

	// Going back form SD menu Back to Main Movie
	public void sd_CloseButton_onOK(Object source, Object data) {		

		//Show button being pressed
		closePopup(true);
	}

	// shared popup close logic
	private void closePopup(boolean animate) {
		//If popup should be animated then show user action before proceeding action 
		if( animate ) {
			// Dim menus
			Widget currentMenu = getCurrentContainer().getChild(getCurrentContainer().getSelectedIndex());
			// The selected child must be a SkinnedWidget for the dim to work.
			MenuUtility.dimMenuItem((SkinnedWidget)currentMenu);

			// Paint all changes
			SpriteRenderer.getInstance().paintDirtyRegions();

			// Delay for 350 milliseconds for menu animation
			MenuUtility.sleep(350);
		}

		// reset the popup state
		ResetParam reset = new ResetParam();
		// Sent on both the animated and the immediate close path.
		AnimationSettings.getInstance().sendParam(presentation, reset);
	}

	//    Go to Setup Menu event
	private void openSetupMenu(Object source, Object data) {

		//check which setup menu we show
		String setupMenuID = MenuIds.SETUP_MENU;
		// Falls back to the alternate setup menu when the main one has no registered layer.
		if (AnimationSettings.getInstance().getLayer(setupMenuID) == null) {
			//get setup menu if main null
			setupMenuID = MenuIds.SETUP_MENU_ALT;
		}
		MenuUtility.openPresentation(setupMenuID, presentation, source, data); 
	}

	// Go to Setup Menu event 
	public void tm_SetupButton_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;
				// Up opens setup only while the mmp is hidden. With the mmp shown, up belongs to
				// the mmp. The popup variant below has no mmp check.
				if (keyEvent.getKeyCode() == KeyEvent.VK_UP
						&& !isMMPVisible()) {

					if (ProjectSettings.TEMPLATE_TYPE != 1) {

						ButtonSound.playOpenSound();

						openSetupMenu(source, data);
					}
				}
			}
		}

	}

	// Go to Setup Menu event 
	public void fpu_SetupButton_onKeyPressed(Object source, Object data) {

		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;
				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {

					if (ProjectSettings.TEMPLATE_TYPE != 1) {

						//Play sound
						ButtonSound.playOpenSound();

						openSetupMenu(source, data);
					}
				}
			}
		}
	}

	// Play over button on key pressed event
	public void tm_PlayButton_onKeyPressed(Object source, Object data) {

		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;
				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
				}
			}
		}

	}

	// Go to SS Menu event 
	public void tm_scenes_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if (!isMMPVisible()) {
						if(ProjectSettings.TEMPLATE_TYPE != 1) {

							//Play sound
							ButtonSound.playOpenSound();

							MenuUtility.openPresentation(MenuIds.SCENES_MENU, presentation, source, data);
						}
					}
				}
			}
		}

	}

	// Go to SS Menu event 
	public void fpu_Scenes_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if(ProjectSettings.TEMPLATE_TYPE != 1) {

						//Play sound
						ButtonSound.playOpenSound();
						MenuUtility.openPresentation(MenuIds.SCENES_MENU, presentation, source, data);
					}
				}
			}
		}

	}

	// Go to Extras Menu event 
	public void tm_ExtrasButton_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if (!isMMPVisible()) {
						if(ProjectSettings.TEMPLATE_TYPE != 1) {

							//Play sound
							ButtonSound.playOpenSound();

							MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
						}
					}
				}
			}
		}

	}

	// Go to Extras Menu event 
	public void fpu_ExtrasButton_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if(ProjectSettings.TEMPLATE_TYPE != 1) {

						//Play sound
						ButtonSound.playOpenSound();

						MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
					}
				}
			}
		}

	}

	// Go to Extras Menu event 
	public void vpu_ExtrasButton_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if(ProjectSettings.TEMPLATE_TYPE != 1) {

						//Play sound
						ButtonSound.playOpenSound();

						MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
					}
				}
			}
		}

	}

	// Go to Extras Menu event 
	public void puav_ExtrasButton_onKeyPressed(Object source, Object data) {
		if (presentation.isActive()) {
			if (data != null && data instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) data;

				if (keyEvent.getKeyCode() == KeyEvent.VK_UP) {
					if(ProjectSettings.TEMPLATE_TYPE != 1) {

						//Play sound
						ButtonSound.playOpenSound();

						MenuUtility.openPresentation(MenuIds.EXTRAS_MENU, presentation, source, data);
					}
				}

			}
		}

	}


	/*****************************************************************************************************/
	//PiP Key pressed/ OK event


	//MMP event
	public void mmpcontainer_onKeyPressed(Object source, Object data)
	{
		if( !presentation.isActive()) {
			return;
		}

		int keyCode = ((KeyEvent) data).getKeyCode();

		switch (keyCode) {
		// Up leaves the maximized list for the close button.
		case KeyEvent.VK_UP:

			//Play sound
			ButtonSound.playMoveSound();

			//Return focus to close button
			presentation.setFocus(mmpCloseBtn);
			break;
		case KeyEvent.VK_DOWN:

			//Play sound
			ButtonSound.playMoveSound();

			//Return controller to main menu container
			presentation.setFocus(mainMenuContainer);
			// Down minimizes: focus goes back to the main menu, the lists swap, flipping restarts
			// and the close button hides.
			setSelectorVisibility(true);

			//Reset opacity
			getMainContainer().getCurrentChild().setOpacity(1f);

			//Show minimized MMP, hide the max
			mmpMaximizedList.setVisible(false);
			// The selection index is copied across, so both lists must hold their cards in the
			// same order and number.
			mmpMinimizedList.setVisible(true);

			//select the same message that was selected in maximized list
			mmpMinimizedList.selectChild(mmpMinimizedList.getChild(mmpMaximizedList.getSelectedIndex()));

			// minimize the mmp state
			PlayerState.getInstance().minimizeMmp();

			//return flipping timer
			timer.start(presentation);

			mmpCloseBtn.setVisible(false);

			break;

		default:
			break;
		}

	}

	/**
	 * States 0, 2 and 4 maximize the mmp and stop flipping so the card can be read. State 5 only
	 * moves focus to the close button. Any other state does nothing.
	 */
	protected void navigateToMMP() {

		int state = PlayerState.getInstance().getCurrentState();

		// mmp minimized - maximize it and move focus to it
		if(
				(state == 2) ||
				(state == 0) ||
				(state == 4)){

			//Play sound
			ButtonSound.playMoveSound();

			//Show the MMP close btn
			mmpCloseBtn.setVisible(true);
			mmpCloseBtn.setActive(false);
			setSelectorVisibility(false);
			//Make sure current button is dimmed
			getCurrentContainer().getCurrentChild().setOpacity(MenuUtility.getFadeLevel());
			mmpMinimizedList.setVisible(false);
			mmpMaximizedList.setVisible(true);
			mmpContainer.selectFirstVisible();
			//select the same message that was selected in minimized list
			mmpMaximizedList.selectChild(mmpMaximizedList.getChild(mmpMinimizedList.getSelectedIndex()));
			//return controller to mmp
			presentation.setFocus(mmpContainer);
			mmpContainer.selectChild(mmpMaximizedList);

			//Remove the flipping to give opportunity to read
			timer.stop();
			PlayerState.getInstance().maximizeMmp();

		}

		// mmp closed - move focus to the close button
		else if(state == 5){

			//Play sound
			ButtonSound.playMoveSound();			

			setSelectorVisibility(false);
			getCurrentContainer().getCurrentChild().setOpacity(MenuUtility.getFadeLevel());
			// Return controller to MMP close
			presentation.setFocus(mmpCloseBtn);
			mmpCloseBtn.setActive(false);

		}
	}

	//MMP close button event
	public void mmpclose_onOK(Object source, Object data){

		// State 1 closes the mmp and shows the expand skin. State 5 reopens it maximized with the
		// default skin. Other states are ignored.
		int state = PlayerState.getInstance().getCurrentState();

		// mmp open - close it
		if(state == 1) {
			PlayerState.getInstance().closeMmp();
			mmpContainer.setVisible(false);
			mmpCloseBtn.setSkin(mmpCloseExpandSkin);
			SpriteRenderer.getInstance().paintDirtyRegions();
			setSelectorVisibility(true);
			//Reset opacity
			getMainContainer().getCurrentChild().setOpacity(1f);
			// Return controller to main menu
			presentation.setFocus(mainMenuContainer);

		}
		// mmp closed - open it
		else if(state == 5){

			PlayerState.getInstance().maximizeMmp();
			//revert collapsed button to default state
			mmpCloseBtn.setSkin(mmpCloseDefaultSkin);
			// MMP container turns visible and minimized MMP hidden
			mmpContainer.setVisible(true);
			mmpMaximizedList.setVisible(true);
			mmpMinimizedList.setVisible(false);
			// return controller to mmp
			presentation.setFocus(mmpContainer);
			mmpContainer.selectChild(mmpMaximizedList);

		}
	}

	//MMP close button event
	public void mmpclose_onKeyPressed(Object source, Object data)
	{
		// Down returns to the maximized list in state 1 and to the main menu in state 5. Other
		// keys and states do nothing.
		int state = PlayerState.getInstance().getCurrentState();
		int keyCode = ((KeyEvent) data).getKeyCode();

		switch (keyCode) {
		case KeyEvent.VK_DOWN:

			//Play sound
			ButtonSound.playMoveSound();

			// mmp open
			if(state == 1) {

				// Return controller to maximized MMP
				presentation.setFocus(mmpContainer);
				mmpContainer.selectChild(mmpMaximizedList);

			}
			// mmp closed
			else if(state == 5){

				//Show main menu and reset opacity
				setSelectorVisibility(true);
				getMainContainer().getCurrentChild().setOpacity(1f);
				// Return controller to main menu
				presentation.setFocus(mainMenuContainer);

			}
			break;

		default:
			break;
		}

	}

	/*****************************************************************************************************/
	//PiP minimized | maximized MMP methods

	private void constructMinimizedMMPList() {

		int BdLiveConnectionStatus = BdLiveWrapper.getInstance().getStatus();

		// Status 2 loads cards and hides both message controls. Status 0 shows "get connected".
		// Status 4 shows the connection error by passing it first. Other statuses leave the
		// controls as they are.
		if (BdLiveConnectionStatus == 2) {

			// currently just load the minimized MMP
			if (PlayerSettings.isOnPC) {
				loadMinimizedMMPCardsOnPC();
			} else {
				loadMinimizedMMPCards();
			}

			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(getConnectedRestoredID)),
					((WrappedControl)presentation.getSceneNode(connectionErrorRestoredID)), true);

		} 
		else if (BdLiveConnectionStatus == 0) {
			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(getConnectedRestoredID)),
					((WrappedControl)presentation.getSceneNode(connectionErrorRestoredID)), false);

		} 
		else if (BdLiveConnectionStatus == 4) {
			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(connectionErrorRestoredID)),
					((WrappedControl)presentation.getSceneNode(getConnectedRestoredID)), false);

		} 

	}

	private void loadMinimizedMMPCardsOnPC() {
		// Needs at least three images under "scenes", since indices 0 to 2 are read.
		ImageSprite images[] = AssetLoader.loadImages("scenes");
		SimpleTextBlock header1 = new SimpleTextBlock("Ay 7aga","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body1 = new SimpleTextBlock("Ay 7aga","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SimpleTextBlock header2 = new SimpleTextBlock("Ay 7aga1","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body2 = new SimpleTextBlock("Ay 7aga1","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SimpleTextBlock header3 = new SimpleTextBlock("Ay 7aga2","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body3 = new SimpleTextBlock("Ay 7aga2","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SelectionPanel container0 =(SelectionPanel) createMinimizedMMPContainer("mmpminimizedcontainer0", minimizedThumbnail+"0", images[0], header1, body1, 0);
		mmpMinimizedList.addChild(container0);
		//make the first card be the selected index
		mmpMinimizedList.selectChild(container0);
		SelectionPanel container1 =(SelectionPanel) createMinimizedMMPContainer("mmpminimizedcontainer1", minimizedThumbnail+"1", images[1], header2, body2, 1);
		mmpMinimizedList.addChild(container1);
		SelectionPanel container2 =(SelectionPanel) createMinimizedMMPContainer("mmpminimizedcontainer2", minimizedThumbnail+"2", images[2], header3, body3, 2);
		mmpMinimizedList.addChild(container2);

		
	}

	private void loadMaximizedMMPCardsOnPC() {
		ImageSprite images[] = AssetLoader.loadImages("scenes");
		SimpleTextBlock header1 = new SimpleTextBlock("Ay 7aga","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body1 = new SimpleTextBlock("Ay 7aga","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SimpleTextBlock header2 = new SimpleTextBlock("Ay 7aga1","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body2 = new SimpleTextBlock("Ay 7aga1","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SimpleTextBlock header3 = new SimpleTextBlock("Ay 7aga2","HeiseiS0213", Color.white, 35, 0,440, 92  );
		SimpleTextBlock body3 = new SimpleTextBlock("Ay 7aga2","HeiseiS0213", Color.white, 28, 0, 537, 92  );
		SelectionPanel container0 =(SelectionPanel) createMaximizedMMPContainer("mmpmaximizedcontainer0", maximizedThumbnailID+"0", images[0], header1, body1, body1, 0);
		mmpMaximizedList.addChild(container0);
		//make the first card be the selected index
		mmpMaximizedList.selectChild(container0);
		SelectionPanel container1 = (SelectionPanel) createMaximizedMMPContainer("mmpmaximizedcontainer1", maximizedThumbnailID+"1", images[1], header2, body2, body1,1);
		mmpMaximizedList.addChild(container1);
		SelectionPanel container2 = (SelectionPanel) createMaximizedMMPContainer("mmpmaximizedcontainer2", maximizedThumbnailID+"2", images[2], header3, body3, body1,2);
		mmpMaximizedList.addChild(container2);
	}

	private void loadMinimizedMMPCards() {
	}

	private void constructMaximizedMMPList() {

		int BdLiveConnectionStatus = BdLiveWrapper.getInstance().getStatus();

		if (BdLiveConnectionStatus == 2) {

			// currently just load the maximized MMP
			if (PlayerSettings.isOnPC) {
				loadMaximizedMMPCardsOnPC();
			} else {
				loadMaximizedMMPCards();
			}

			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(getConnectedMaxID)),
					((WrappedControl)presentation.getSceneNode(connectionErrorMaxID)), true);

		} 
		else if (BdLiveConnectionStatus == 0) {
			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(getConnectedMaxID)),
					((WrappedControl)presentation.getSceneNode(connectionErrorMaxID)), false);

		} 
		else if (BdLiveConnectionStatus == 4) {
			//Connection Error occurred
			adjustMMPListControlsOpacity(((WrappedControl)presentation.getSceneNode(connectionErrorMaxID)),
					((WrappedControl)presentation.getSceneNode(getConnectedMaxID)), false);

		} 


		// by default the maximized MMP will not be visible

		mmpMaximizedList.setVisible(false);
	}

	private void loadMaximizedMMPCards() {
	}

	/**
	 * The flag true hides both controls. False shows the first argument and hides the second,
	 * which is how status 4 shows the error instead of "get connected".
	 */
	private void adjustMMPListControlsOpacity(WrappedControl connected, WrappedControl conectionError,
			boolean displayGetConnected) {
		if (displayGetConnected) {
			connected.setOpacity(0f);
			connected.setShown(false);
			conectionError.setOpacity(0f);
			conectionError.setShown(false);
		}
		else {
			connected.setOpacity(1f);
			connected.setShown(true);
			conectionError.setOpacity(0f);
			conectionError.setShown(false);

		}
	}

    /**
     * initialize messages property of messages scene, with the appropriate messages for scene
     */
	private void initializeMMPMessages() {
		// Each of the four message ids must resolve to a WrappedControl whose current part is a
		// RichTextBlock.
		addMaxGetConnectedMessage();
		addRestoredGetConnectedMessage();
		addRestoredConnectionErrorMessage();
		addMaximizedConnectionErrorMessage();

	}

	protected SelectionPanel createMinimizedMMPContainer(String containerID, String fatherId, ImageSprite image, SimpleTextBlock header, SimpleTextBlock body, int index) {

		// Fixed 684x222 card: thumbnail at (20,17) with size 101x150, header 399x92 at (180,13),
		// body 537x92 at (132,107).
		SelectionPanel minimizedContainer = new SelectionPanel(containerID, 684, 222);

		// add thumb image
		// WrappedControl ( String id, int width, int height, Object part )
		WrappedControl bdThumbnail = new WrappedControl(fatherId, image.getWidth(), image.getHeight(), image);
		bdThumbnail.setSizeLinked (true);

		bdThumbnail.setSize(101, 150);
		bdThumbnail.setPosition(20, 17);

		WrappedControl bdText1 = new WrappedControl("headerText" + index, 399, 92, header);
		bdText1.setPosition(180,13);
		WrappedControl bdText2 = new WrappedControl("bodyText" + index, 537, 92, body);
		bdText2.setPosition(132, 107);

		body.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		header.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);

		minimizedContainer.addChild(bdThumbnail);
		minimizedContainer.addChild(bdText1);
		minimizedContainer.addChild(bdText2);

		minimizedContainer.setLayer(10000);
		minimizedContainer.setOrientation(0);

		bdText1.setLayer(10000);

		return minimizedContainer;
	}

	private SelectionPanel createMaximizedMMPContainer(String containerID, String fatherId, ImageSprite image, SimpleTextBlock header, SimpleTextBlock body, SimpleTextBlock button, int
			index) {

		// Fixed 684x342 card: thumbnail at (55,54) with size 168x250, header at (225,43), body at
		// (225,137), button text at (241,281).
		SelectionPanel maximizedContainer = new SelectionPanel(containerID, 684, 342);

		// add thumb image
		// WrappedControl ( String id, int width, int height, Object part )
		WrappedControl bdThumbnail = new WrappedControl(fatherId, image.getWidth(), image.getHeight(), image);
		bdThumbnail.setSizeLinked (true);

		bdThumbnail.setSize(168, 250);
		bdThumbnail.setPosition(55, 54);

		WrappedControl bdText1 = new WrappedControl("headerTextmax" + index, 399, 92, header);
		bdText1.setPosition(225,43);
		WrappedControl bdText2 = new WrappedControl("bodyTextmax" + index, 399, 130, body);
		bdText2.setPosition(225, 137);

		body.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		header.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);


		//set button text
		WrappedControl buttonText = new WrappedControl ("buttonTextmax" + index, 399, 130, button);
		buttonText.setPosition(241,281);
		button.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);

		maximizedContainer.addChild(bdThumbnail);
		maximizedContainer.addChild(bdText1);
		maximizedContainer.addChild(bdText2);
		maximizedContainer.addChild(buttonText);

		maximizedContainer.setLayer(10000);
		maximizedContainer.setOrientation(0);
		bdThumbnail.setLayer(10000);

		return maximizedContainer;
	}

	/**
	 * Displays "get connected" string for the maximized mmp
	 */
	private void addMaxGetConnectedMessage() {

		int msgWidth = 604;
		int msgHeight = 342;
		WrappedControl msgContainer = (WrappedControl)presentation.getSceneNode(getConnectedMaxID);
		RichTextBlock rtb = (RichTextBlock) msgContainer.getCurrentPart();

		// Two passes: the first block is laid out within the 604x342 bounds only to measure its
		// content. The second block is then sized to exactly that content so the control can be
		// centered.
		SimpleTextBlock test1 = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, msgWidth, msgHeight );
		SimpleTextBlock tb = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, test1.getContentWidth(), test1.getContentHeight()  );

		//center msg container in mmpList
		msgContainer.setWidth(tb.getContentWidth());
		msgContainer.setHeight(tb.getContentHeight());
		// Centers inside the maximized list. For example, a list width of 684 and a content width
		// of 400 give x = (684-400)/2 = 142. Content wider than the list gives a negative offset.
		msgContainer.setX((mmpMaximizedList.getWidth()-msgContainer.getWidth())/2);
		msgContainer.setY((mmpMaximizedList.getHeight()-msgContainer.getHeight())/2);
		msgContainer.wrap(tb);

		// Center and align to middle of text box
		tb.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tb.setVerticalAlignment(RichTextBlock.ALIGN_CENTER);
	}

	/**
	 * Displays "get connected" string for the restored mmp
	 */
	private void addRestoredGetConnectedMessage() {

		int msgWidth = 664;
		int msgHeight = 180;
		WrappedControl msgContainer = (WrappedControl)presentation.getSceneNode(getConnectedRestoredID);
		RichTextBlock rtb = (RichTextBlock) msgContainer.getCurrentPart();

		// Same measure-then-size pattern as the maximized message, bounded by 664x180 and centered
		// in the minimized list instead.
		SimpleTextBlock test1 = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, msgWidth, msgHeight  );
		SimpleTextBlock tb = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, test1.getContentWidth(), test1.getContentHeight()  );

		//center msg container in mmpList
		msgContainer.setWidth(tb.getContentWidth());
		msgContainer.setHeight(tb.getContentHeight());
		msgContainer.setX((mmpMinimizedList.getWidth()-msgContainer.getWidth())/2);
		msgContainer.setY((mmpMinimizedList.getHeight()-msgContainer.getHeight())/2);
		msgContainer.wrap(tb);

		// Center and align to middle of text box
		tb.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tb.setVerticalAlignment(RichTextBlock.ALIGN_CENTER);

	}

	/**
	 * Displays "connection error" string for the restored mmp
	 */
	private void addRestoredConnectionErrorMessage() {

		int msgWidth = 664;
		int msgHeight = 180;
		WrappedControl msgContainer = (WrappedControl)presentation.getSceneNode(connectionErrorRestoredID);
		RichTextBlock rtb = (RichTextBlock) msgContainer.getCurrentPart();

		SimpleTextBlock test1 = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, msgWidth, msgHeight );
		SimpleTextBlock tb = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, test1.getContentWidth(), test1.getContentHeight()  );

		//center msg container in mmpList
		msgContainer.setWidth(tb.getContentWidth());
		msgContainer.setHeight(tb.getContentHeight());
		msgContainer.setX((mmpMinimizedList.getWidth()-msgContainer.getWidth())/2);
		msgContainer.setY((mmpMinimizedList.getHeight()-msgContainer.getHeight())/2);
		msgContainer.wrap(tb);

		// Center and align to middle of text box
		tb.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tb.setVerticalAlignment(RichTextBlock.ALIGN_CENTER);

	}

	/**
	 * Displays "connection error" string for the maximized mmp
	 */
	private void addMaximizedConnectionErrorMessage() {

		int msgWidth = 604;
		int msgHeight = 342;
		WrappedControl msgContainer = (WrappedControl)presentation.getSceneNode(connectionErrorMaxID);
		RichTextBlock rtb = (RichTextBlock) msgContainer.getCurrentPart();
		// The measuring block uses the maximized bounds because this message is centered in the
		// maximized list.
		SimpleTextBlock test1 = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, msgWidth, msgHeight  );

		SimpleTextBlock tb = new SimpleTextBlock(rtb.getText(),"HeiseiS0213", Color.white, 35, 0, test1.getContentWidth(), test1.getContentHeight()  );

		//center msg container in mmpList
		msgContainer.setWidth(tb.getContentWidth());
		msgContainer.setHeight(tb.getContentHeight());
		msgContainer.setX((mmpMaximizedList.getWidth()-msgContainer.getWidth())/2);
		msgContainer.setY((mmpMaximizedList.getHeight()-msgContainer.getHeight())/2);
		msgContainer.wrap(tb);

		// Center and align to middle of text box
		tb.setHorizontalAlignment(RichTextBlock.ALIGN_CENTER);
		tb.setVerticalAlignment(RichTextBlock.ALIGN_CENTER);
	}

	//Timer event
	public void flippingTimer_onTimerTick(Object source, Object data) {

		// Each tick advances the minimized list one card to the right. It does nothing when the
		// list is missing.
		if(mmpMinimizedList == null)
			return;
		// flip to the next card
		mmpMinimizedList.selectNext(KeyEvent.VK_RIGHT);

		// Paint all changes
		SpriteRenderer.getInstance().paintDirtyRegions();
	}

	/**
	 * Resumes minimized MMP
	 */
	public void restoreMMP() {
		//Resume the MMP unless in state 3
		if (PlayerState.getInstance().getCurrentState() != 3) {
			mmpContainer.setVisible(true);
			mmpMaximizedList.setVisible(false);
			mmpMinimizedList.setVisible(true);
		}

	}

	//MMP list item selection
	public void maximizedmmplist_onOK(Object source, Object data) {
		// The first numberOfDisconnectMsgs children of the maximized list are not cards. With the
		// value 2, selected index 2 becomes card 0, and indices 0 and 1 reach the hook as -2 and
		// -1.
		handleMMPCardPressed(mmpMaximizedList.getSelectedIndex() - numberOfDisconnectMsgs);

	}

	/**
	 * Handles a pressed mmp card
	 * @param index
	 */
	public void handleMMPCardPressed(int index) {
	}	

	/**
	 * Hook called after the mmp lists are built; does nothing by default
	 */
	public void initializeMMPState() {
	}

    /**
     * Opens the BD Live message box of the mmp
     */
	public void ShowBDLiveMessageMMP(int messageToShow, int type) {
		SkinnedWidget currentWidget = (SkinnedWidget)presentation.getSceneNode(tm_PlayButtonID);
		MenuUtility.openPresentationWithEvent(MenuIds.BD_LIVE_MMP_MESSAGE, presentation, currentWidget, MenuUtility.joinIntPair(messageToShow, type));
	}

	/**
	 * Opens the easter egg message box
	 */
	public void ShowEasterEggBDLiveMessage() {

		// The easter egg layer is registered on first use only.
		if (!AnimationSettings.getInstance().hasLayer (MenuIds.EASTER_EGG_MESSAGE)) {
			AnimationSettings.getInstance().registerLayer (
					new MessageScreen(),
					new MessageScreenModel(),
					new EasterEggMessagesController()
			);
		}
		SkinnedWidget currentWidget = (SkinnedWidget)presentation.getSceneNode(tm_PlayButtonID);
		MenuUtility.openPresentationWithEvent(MenuIds.EASTER_EGG_MESSAGE, 
				presentation, 
				(Object) currentWidget, 
				(Object) null);

	}

	/**
	 * True when either the container or the close button is visible. False when mmp is disabled or
	 * either widget is missing.
	 */
	protected boolean isMMPVisible() {
		if(ProjectSettings.HAS_MMP ) {
			if(mmpContainer != null && mmpCloseBtn != null) {
				if(!mmpContainer.isVisible() && !mmpCloseBtn.isVisible()){
					return false;
				}
				return true;
			}
		}
		return false;
	}

	protected SkinnedWidget getBDLiveButton() {
		if (MenuUtility.isVamOrMainState()) {
			return (SkinnedWidget)presentation.getSceneNode(BD_LIVE_PU_BUTTON_ID);
		} else {
			return (SkinnedWidget)presentation.getSceneNode(BD_LIVE_BUTTON_ID);
		}
	}
	
	/**
     * Clicking the button will open the BD LIVE message according to the service status
     * 
     * @param source
     * @param data
     */
    public void tm_live_onOK(Object source, Object data) {
        // Dim menu
        MenuUtility.dimWidget((Widget)source);

        // Paint all changes
        SpriteRenderer.getInstance().paintDirtyRegions();
        
        // Checked in order: bridge, wrapper initialization, then local storage. The first failure
        // shows its message and stops.
        if(!BridgeManager.getInstance().isAvailable()){
        	ShowBDLiveMessage(303, 1);
        	return;
        }
        
        //if BDLiveWrapper was not initialized or local storage is not available - show warning
        if(!BdLiveWrapper.getInstance().isInitialized()){
        	ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(), 1);
        	return;
        }else if (!BindingUnitStorage.getInstance().isLocalStorageEnabled()){
			ShowBDLiveMessage(-4, 1);
			return;
		} 

        MenuUtility.rememberMenu((Widget)source);
        
        int messageType = 1;
        
		//If no warning was displayed set default
		if (!BdLiveWrapper.getInstance().hasShownWarning ()) {
			ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(), 1);
			MenuUtility.resetDefaultTimeCode();
		}
        
    }

	/**
	 * Clicking the button will open the BD LIVE message according to the service status-- for VAM and main feature only
	 * 
	 * @param source
	 * @param data
	 */
	public void pu_live_onOK(Object source, Object data) {
		MenuUtility.dimWidget((Widget)source);
		
		// Paint all changes
		SpriteRenderer.getInstance().paintDirtyRegions();

		if(!BridgeManager.getInstance().isAvailable()){
			ShowBDLiveMessage(303, 1);
			return;
		}

		//if BDLiveWrapper was not initialized or local storage is not available - show warning
		if (!BdLiveWrapper.getInstance().isInitialized()) {
			ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(), 1);
			return;
		} else if (!BindingUnitStorage.getInstance().isLocalStorageEnabled()){
			ShowBDLiveMessage(-4, 1);
			return;
		} 

		int messageType = 1;

		//If no warning was displayed set default
		if (!BdLiveWrapper.getInstance().hasShownWarning()) {
			ShowBDLiveMessage(MenuUtility.getDefaultTimeCode(), 1);
			MenuUtility.resetDefaultTimeCode();
		}

	}

	/**
	 * Opens the BD LIVE message box
	 */
	public void ShowBDLiveMessage(int messageToShow, int type) {
		// Both BD-Live buttons anchor the message at the tm_live widget.
		SkinnedWidget currentWidget = (SkinnedWidget)presentation.getSceneNode(BD_LIVE_BUTTON_ID);
		MenuUtility.openPresentationWithEvent(MenuIds.BD_LIVE_MESSAGE, presentation, currentWidget, MenuUtility.joinIntPair(messageToShow, type));
	}

	/**
	 * Returns true if the current DisplayLayer is BD LIVE Message box
	 * @return
	 */
	private boolean isBDLiveMessageOn() {
		// The current layer must be non-null for this comparison.
		return AnimationSettings.getInstance().getCurrentLayer().equals(
				AnimationSettings.getInstance().getLayer(MenuIds.BD_LIVE_MESSAGE));
	}

	/*****************************************************************************************************/
	//7669 key sequence - opens the test patterns
	//Holds the keys of the sequence entered so far
	private String m7669KeysStack = null;
	
	//holds the time in miliseconds the keypress was pressed
	private long m7669LastKeyRecTime = 0;

	//time within which the keys should be pressed - 4 seconds
	private long m7669InterKeyTimeout = 4000; 
	
	//Track the 7669 sequence with each remote button press
	protected void handle7669Case(int keyCode) {

		// Any key other than 7, 6 or 9 clears the buffer, and 7 always starts over. Only the exact
		// order 7, 6, 6, 9 reaches "7669". For example, 7, 6, 9 gives "769", and the next key then
		// resets because "769" is not an allowed prefix.
		long currentTime = System.currentTimeMillis();
		
		long timeDelta = currentTime - m7669LastKeyRecTime;
		// The time of this key is stored before the checks, so it is kept even when the key then
		// resets the buffer.
		m7669LastKeyRecTime = currentTime;

		//Handle 7 case
		if (keyCode == KeyEvent.VK_7) {
			m7669KeysStack = "7";
			return;
		}

		// Only 6 or 9 may follow a partial sequence - otherwise reset the buffer
		if ((keyCode != KeyEvent.VK_6 && keyCode != KeyEvent.VK_9) || (null == m7669KeysStack) ||
				!( m7669KeysStack.equals("7") || m7669KeysStack.equals("76") || m7669KeysStack.equals("766"))) 
		{
			m7669KeysStack = null;
			m7669LastKeyRecTime = 0L;
			return;
		}
		
		if (keyCode == KeyEvent.VK_6) {
			m7669KeysStack = m7669KeysStack + "6";
		}
		
		if (keyCode == KeyEvent.VK_9) {
			m7669KeysStack = m7669KeysStack + "9";
		}

		// Valid key combination has been pressed
		if (m7669KeysStack.equals("7669")) {
			handle7669Pressed();
		}
	}

	/**
	 * When 7669 is entered, jump to the test patterns state
	 */
	private void handle7669Pressed() {

		//If on a popup menu, the BD live message is open or the mmp has focus - return
		if (MenuUtility.isVamOrMainState() || isBDLiveMessageOn() || this.presentation.getFocusedControl() == mmpContainer || this.presentation.getFocusedControl() == mmpCloseBtn) {
			return;
		}
		
		AppRoot.getInstance().jumpToState ("TEST_PATTERNS");

	}
	/*****************************************************************************************************/

	/*****************************************************************************************************/
	//911 key sequence - clears BD-Live
	//Holds the keys of the sequence entered so far
	private String m911KeysStack = null;
	
	//holds the time in miliseconds the keypress was pressed
	private long m911LastKeyRecTime = 0;

	//time within which the keys should be pressed - 4 seconds
	private long m911InterKeyTimeout = 4000; 

	//Track the 911 sequence with each remote button press
	protected void handle911Case(int keyCode) {
		// Ignored while inactive or in a popup state, without touching the buffer.
		if (!presentation.isActive() ||
				(MenuUtility.isVamOrMainState())) {
			return;
		}

		// The 4000 ms limit applies to the gap between consecutive keys, not to the whole
		// sequence. For example, 9 at 0 ms, 1 at 3000 ms and 1 at 6500 ms still matches, because
		// each gap is at most 4000 ms.
		long currentTime = System.currentTimeMillis();
		
		long timeDelta = currentTime - m911LastKeyRecTime;
		m911LastKeyRecTime = currentTime;

		//Handle 9 case
		if (keyCode == KeyEvent.VK_9) {			
			//reset the stack
			m911KeysStack = "9";
			return;
		}

		// Handle 11 case - check that the stack contains 9 in it, and that the interval didn't exceed the timeout
		if (  (keyCode == KeyEvent.VK_1) &&
				(timeDelta <= m911InterKeyTimeout) &&
				(null != m911KeysStack) &&
				( (m911KeysStack.equals("9")) || (m911KeysStack.equals("91"))) ) {

			// Append the "1" to the keys stack
			m911KeysStack = m911KeysStack + "1";

			//check if entire code was pressed
			if (m911KeysStack.equals("911")) {
				handle911Pressed();
			}
		} else {
			// There was no match, clear the stack
			m911KeysStack = null;
			m911LastKeyRecTime = 0L;
		}
	}

	/**
	 * When 911 is entered, clear BD-Live
	 */
	private void handle911Pressed() {
		
		//If the mmp has focus - return

		if (this.presentation.getFocusedControl() == mmpContainer || this.presentation.getFocusedControl() == mmpCloseBtn) {
			return;
		}

		BdLiveManager.getInstance().clearBdLive();
		
	}
	/*****************************************************************************************************/
	
	/*****************************************************************************************************/
	//773 key sequence - BD-Live easter egg
	//Holds the keys of the sequence entered so far
	private String m773KeysStack = null;
	
	//holds the time in miliseconds the keypress was pressed
	private long m773LastKeyRecTime = 0;

	//time within which the keys should be pressed - 4 seconds
	private long m773InterKeyTimeout = 4000; 

	//Track the 773 sequence with each remote button press
	protected void handle773Case(int keyCode) {
		if (!presentation.isActive() ||
				(MenuUtility.isVamOrMainState())) {
			return;
		}

		long currentTime = System.currentTimeMillis();
		
		long timeDelta = currentTime - m773LastKeyRecTime;
		m773LastKeyRecTime = currentTime;

		//Handle 77 case - a "7" continues the stack only if it follows a single "7" within the timeout
		if (keyCode == KeyEvent.VK_7) {
			
			// A 7 extends only a lone "7". A third 7 after "77" restarts at "7", so 7, 7, 7, 3
			// does not match: the 3 meets "7" instead of "77" and clears the buffer.
			if (null != m773KeysStack && m773KeysStack.equals("7") && (timeDelta <= m773InterKeyTimeout)) {
				m773KeysStack = m773KeysStack + "7";
			} else {
				// Treat this "7" as the beginning of a new stack
				m773KeysStack = "7";
			}
			return;
		}

		// Handle 3 case - check that the stack contains 77, and that the interval didn't exceed the timeout
		if ((keyCode == KeyEvent.VK_3 ) &&
				(timeDelta <= m773InterKeyTimeout) && (null != m773KeysStack) && (m773KeysStack.equals("77"))) {

			// Append the "3" to the keys stack
			m773KeysStack = m773KeysStack + "3";

			// Check the entire stack
			if (m773KeysStack.equals("773")) {
				handle773Pressed();
			}
		} else {
			// There was no match, clear the stack
			m773KeysStack = null;
			m773LastKeyRecTime = 0L;
		}
	}

	/**
	 * When 773 is entered, show the easter egg message
	 */
	private void handle773Pressed() {
		
		//only trigger the message when the mmp is involved
		boolean mmpIsOpenAndCanShowEasterEgg = this.presentation.getFocusedControl() == mmpContainer && mmpContainer.getCurrentChild() == mmpMaximizedList;

		if (!mmpIsOpenAndCanShowEasterEgg &&
		    mmpContainer.getCurrentChild() != mmpMinimizedList &&
		    this.presentation.getFocusedControl() != mmpCloseBtn) {
			return;
		}

		ShowEasterEggBDLiveMessage();
		
	}
	/*****************************************************************************************************/


	protected void onOpened (Object source, Object data) {

		Object result = null;

		SelectionPanel currentContainer = getCurrentContainer();

		Widget currentWidget = (Widget)currentContainer.getChild(currentContainer.getSelectedIndex());

		// Nothing is activated when the container has no selected child.
		if ( currentWidget == null ) return;

		MenuUtility.activateMenuItem(currentWidget, data,true);
	}

	public void openSSMenu(Object source) {

		String ssMenuDisplayLayerID = MenuIds.SCENES_MENU;

		SelectionPanel currentContainer = (SelectionPanel)getCurrentContainer();
		// Only the main menu and the feature popup have a scenes button to anchor the scene menu.
		if ( currentContainer == mainMenuContainer ||
				currentContainer == featurePUContainer ) {
			Widget currentWidget = null;
			if (getCurrentContainer() == mainMenuContainer) {
				currentWidget = presentation.getSceneNode(tm_scenesID);
			}
			else {
				//Otherwise it is the feature popup
				currentWidget = presentation.getSceneNode(fpu_ScenesID);
			}
			MenuUtility.openPresentation(ssMenuDisplayLayerID, 
					presentation,
					currentWidget,
					"Yellow");
		}
	}


	private boolean isSSMenuOpen() {

		return AnimationSettings.getInstance().getCurrentLayer().equals(
				AnimationSettings.getInstance().getLayer(MenuIds.SCENES_MENU));
	}


	// SubMenu onOpen event
	public void extrasMenu_onOpened(Object source, Object data) {

		onOpened(source, data);

		// focus the current container
		presentation.setFocus(getCurrentContainer());

		// highlight the current button
		MenuUtility.highlightMenuItem(getCurrentContainer().getCurrentChild());

	}

	// SetupMenu onOpen event
	public void setupMenu_onOpened(Object source, Object data) {
		onOpened(source, data);
	}

	// SearchMenu onOpen event
	public void searchMenu_onOpened(Object source, Object data) {		

		onOpened(source, data);
	}

	// MovieIQ onOpen event
	public void movieiqmenu_1Feature_onOpened(Object source, Object data) {

		onOpened(source, data);

		// focus the current container
		presentation.setFocus(getCurrentContainer());

		// highlight the current button
		MenuUtility.highlightMenuItem(getCurrentContainer().getCurrentChild());

	} 

	public void updateSelector() {
		// Selector lookup rule: the node with id "<current container id>_selector". The current
		// container must be non-null here.
		selector = presentation.getSceneNode(getCurrentContainer().getId() + "_selector");        
	}

	public void tm_PlayMovieAnimatedControl_onAnimationEnd(Object source, Object data) {
		//Animation code
		LinkedList list = new LinkedList();
		list.add(mainMenuContainer);
		mainMenuContainer.setPosition(originalX, originalY);
		AnimationFactory.animateOut( list );

		presentation.getSceneNode (tm_PlayButtonID).setVisible( true );

		//Activate and enable
		Widget currentWidget = (Widget)source;
		MenuUtility.activateMenuItem(currentWidget, data, false);
		MenuUtility.enableMenuItem(currentWidget);

		MenuUtility.sleep(350);

		// When play from beginning from the top menu remember which menu
		String previousStateName = AppRoot.getInstance().getCurrentFeature().getStateName();
		// Only MAIN_FEATURE and MAIN_MENU are remembered. Other states keep the previous value.
		if (("MAIN_FEATURE".equals(previousStateName)) || ("MAIN_MENU".equals(previousStateName)))
			AppRoot.getInstance().setVariable("previousState", previousStateName);
		// Move to the main feature state
		AppRoot.getInstance().changeState( "MAIN_FEATURE" );

	}  

	/**
	* Update the selector's location to the given item.
	* @param item the item the selector should point at
	*/
	public void updateSelectorLocation(Widget item) {
		updateSelectorLocation(false, item);	
	}
	
	/**
	* Move the selector position depending on if the menu is loaded or not.
	* 
	* @param target x position of target object to move to.
	*/
	private void moveSelectorToTarget(int target) {
		// A hidden selector jumps to the target and is shown. Before onLoad it also jumps, and
		// after onLoad it animates, using the speed-based move while the hold timer runs.
		if (selector.isVisible()){
			//if selector is shown, update its x coordiante with animation.
			if (isOnLoadReceived){			
				if (startHoldTimer != null && startHoldTimer.isRunning()) {
					AnimationFactory.moveHorizontallyWithSpeed(
							selector, 
							target - selector.getX(), 
							0.05F);
				} else {
					AnimationFactory.moveHorizontally(selector, target - selector.getX());
				}
			} else {
				selector.setX(target);
			}
		} else {
			selector.setX(target);
			showSelector();
		}			
	}

	protected int calculateSelectorTargetX(Widget item){		
		// Centers the selector on the item, in container coordinates. For example, an item at x
		// 300 with width 200 and a selector width of 40 gives (200-40)/2+300 = 380.
		return (((item.getWidth() - selector.getWidth()) / 2) + item.getRelativeX());
	}
	
	public void updateSelectorLocation(boolean initPosition, Widget item){        
		if (selector != null){
			// Ignored while the presentation is inactive, unless initPosition is set.
			if (initPosition || presentation.isActive()) {
				if(item != null){
					int target = calculateSelectorTargetX(item);
					// An item whose id contains "close", in any letter case, hides the selector
					// instead of moving it.
					if (item.getId().toLowerCase().indexOf("close") == -1) {
						moveSelectorToTarget(target);
					} else {
						hideSelector();
						SpriteRenderer.getInstance().paintDirtyRegions();
					}
				}
			}
		}
	}
	
	public void updateSelectorLocation(boolean initPosition) {
		
		Widget item = currentContainer.getChild(currentContainer.getSelectedIndex());
		updateSelectorLocation(initPosition, item);
	}

	/**
	* Get the next item to be selected in the given direction, or null.
	*/
	public Widget getNextSelection(int direction)  {
		// Returns null when the selected child is itself a SelectionPanel that takes the move. It
		// also returns null with fewer than two children, at an edge without wrap-around, when
		// every other child is hidden, unshown or disabled, or when the direction is neither left
		// nor right.
		Widget currentSelection = currentContainer.getChild(currentContainer.getSelectedIndex()); 

		if (currentSelection instanceof SelectionPanel){
			if (((SelectionPanel)currentSelection).selectNext(direction)){
				return null;
			}
		}

		Widget nextSelection = null;

		int currentIndex = currentContainer.getSelectedIndex();
		//retrieve the children of the current selected container.
		List children = currentContainer.getChildren();

		if (children.size() > 1 && currentSelection != null) {
			Widget startingPoint = currentSelection;
			if (direction == KeyEvent.VK_RIGHT) {	
				do
				{
					if(currentContainer.isWrapAround()){
						// Wrap-around example with 4 children: right from index 3 gives (3+1)%4 =
						// 0.
						currentIndex = (currentIndex+1) % children.size();	
					}
					else {
						if(currentIndex >= children.size() - 1)	{
							return null;
						}
						else {
							currentIndex++;
						}
					}
					nextSelection = (Widget)children.get(currentIndex);

				} 
				// Skips children that are not shown, not visible or not enabled. The loop stops
				// once it comes back to the starting child, so it ends even when no other child
				// qualifies.
				while (!(nextSelection.isShown() && nextSelection.isVisible() && nextSelection.isEnabled())
						&& nextSelection != startingPoint);

			}
			else if (direction == KeyEvent.VK_LEFT) {
				do
				{
					if(currentContainer.isWrapAround()){
						// Adding the size before the modulo keeps the index non-negative. Left
						// from index 0 with 4 children gives (0+4-1)%4 = 3.
						currentIndex = (currentIndex + children.size() - 1) % children.size();							
					}
					else {
						if(currentIndex <= 0) {
							return null;
						}	
						else {
							currentIndex--;
						}
					}				
					nextSelection = (Widget)children.get(currentIndex);
				}
				while (!(nextSelection.isShown() && nextSelection.isVisible() && nextSelection.isEnabled())
						&& nextSelection != startingPoint);

			}        	        		

			if (nextSelection != startingPoint) {
				// return the next selection
				return nextSelection;
			}
		}

		return null;
	}

	protected void moveToNextStateAction(String nextState, boolean doAnimate) {
		//If we're leaving VAM Play All, exit its patching
		MediaFeature currentFeature = (MediaFeature) AppRoot.getInstance().getCurrentFeature();
		// Leaving VAM Play All must exit its patching before the state changes.
		if (MenuUtility.isVamPlayAllState(currentFeature, false)) {
			((SubtitleCommentaryFeature) currentFeature).vamExitPatching();
		}

		SceneNode centerContainer = getCurrentContainer();

		if (doAnimate) {

			LinkedList list = new LinkedList();
			list.add(centerContainer);
			// The position is reset before the animation and again after the state change, so the
			// container reopens at its laid-out place.
			centerContainer.setPosition(originalX, originalY);
			AnimationFactory.animateOut(list);
		}

		AppRoot.getInstance().changeState(nextState);

		centerContainer.setPosition(originalX, originalY);
	}

	protected void setSelectorVisibility(boolean visible) {

		if (MainMenuContainer_selector != null)
			MainMenuContainer_selector.setVisible(visible);

	}

	public void fm_HomeButtonclose_onOK(Object source, Object data ){

		// Activate
		MenuUtility.activateMenuItemDefault((Widget)source, data );
		MenuUtility.sleep( 350 );

		// Stop for FM
		StopParam stop = new StopParam();
		AnimationSettings.getInstance().sendParam(presentation, stop );

		moveToNextStateAction( "MAIN_MENU", true );

	}

	public void fm_disableFMclose_onOK(Object source, Object data ){

		// Dim menu
		Widget w = getCurrentContainer().getChild(getCurrentContainer().getSelectedIndex());
		MenuUtility.dimMenuItem((SkinnedWidget)w);

		// Paint all changes
		SpriteRenderer.getInstance().paintDirtyRegions();  
		// Turn off subtitle override
		MenuUtility.setSubsOverride(false);

		MenuUtility.sleep( 350 );

		// Reset Child and FM
		ResetParam reset = new ResetParam();
		StopParam stop = new StopParam();
		// Reset is sent before stop, and the close layer opens only after both.
		AnimationSettings.getInstance().sendParam(this.presentation, reset );
		AnimationSettings.getInstance().sendParam(this.presentation, stop );

		AnimationSettings.getInstance().openLayer(MenuIds.FM_CLOSE_LAYER, null, data);
	}

	// PiP PopupClose Button
	public void pip_HomeButtonclose_onOK( Object source, Object data ) {

		MenuUtility.activateMenuItemDefault((Widget)source, data );

		MenuUtility.sleep( 350 );

		ResetParam reset = new ResetParam();
		// Reset PopupManager
		AnimationSettings.getInstance().sendParam( presentation, reset );

		moveToNextStateAction( "MAIN_MENU", true );

	}

	public void pip_disableFMclose_onOK(Object source, Object data) {

		// Only resets the popup manager. It does not change state.
		ResetParam reset = new ResetParam();
		// Reset PopupManager
		AnimationSettings.getInstance().sendParam( presentation, reset );
	}

}
