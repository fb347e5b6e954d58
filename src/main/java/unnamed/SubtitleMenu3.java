/*
 * Drives a subtitle selection list. Init finds the button list. initControls turns the button ids
 * into stream properties, refreshes state from AppRoot and activates the button for the current
 * subtitle by setting its skin and indicator. On OK the indicator moves from the previously
 * activated button to the selected one. The screen then repaints, and after a 300 ms pause the
 * stream selection is applied. activatedButtonID is the state shared by initControls,
 * getCurrentActivatedButton and the OK handler.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu3 extends TieredMenuController2 {

	protected ButtonList subtitleList;
	
	/** The ID of subtitle list. */
	protected String subtitleListID = "subtitle_List";
	
	/** The ID of currently activated button, it could be the id of the button in any control list. */
	private String activatedButtonID;

	/**
	 * Set in commentary mode ("SCOM"), where initControls lights no indicator; the first OK then
	 * lights the selected button's indicator even if it is the already activated one.
	 */
	private boolean nothingIndicated=false;
	
	/** The stream properties of all the available stream types. */
	private ArrayList streamProperties;
	
	/** Maps each stream property to the id of its button. */
	private HashMap streamPropertiesMap; 

	protected Hashtable mControlGroupsMap = new Hashtable();
	
	protected Hashtable mControlInfoMap = new Hashtable();
	
	// ======================================================================
	//	Core Methods
	// ======================================================================
	
	protected SelectionPanel getMainContainer() {
		return subtitleList;
	}
	
	protected void GenerateControlsInfo() {
		// empty by default; subclasses may override
	}
	
	// ======================================================================
	//	Wrapper Methods
	// ======================================================================

	public void subtitleMenu_onInit(Object sender, Object data) {
		// This lookup uses the subtitleListID field, whereas initControls looks up the literal
		// "subtitle_List".
		subtitleList = (ButtonList) presentation.findWidget(subtitleListID);
		bdTrackName = "languages/subtitles";
		onInit(sender, data);
	}
	
	public void subtitleMenu_onLoad(Object sender, Object data) {
		onLoad(sender, data);
	}
	
	public void subtitleMenu_onKeyPressed(Object sender, Object data) {
		super.onKeyPressed(sender, data);
	}

	public void subtitleMenu_onKeyReleased(Object sender, Object data) {
		super.onKeyReleased(sender, data);
	}
	
	/**
	 * Initializes the stream properties.
	 */
	private void initStreamProperties() {
		// Runs once: later calls reuse the list and map, so buttons added after the first call are
		// not included.
		if (streamProperties != null) {
			return;
		}
			
		streamProperties = new ArrayList();
		final Iterator iterator = subtitleList.getChildren().iterator();
		streamPropertiesMap = new HashMap();
		while (iterator.hasNext()) {
			final Widget widget = (Widget) iterator.next();
			final String stringId = widget.getId();
			// The language is the id text before the first underscore, lower-cased; for example,
			// "ENG_sub" gives "eng". An id with no underscore yields the whole id, and an empty id
			// makes nextToken throw.
			final StringTokenizer tokenizer = new StringTokenizer(stringId, "_", false);
			final StreamProperty streamProperty = new StreamProperty(
					stringId,
					tokenizer.nextToken().toLowerCase());
			streamProperties.add(streamProperty);
			// Maps each property back to its button id, so a stream found by AppRoot can be turned
			// into the button to activate.
			streamPropertiesMap.put(streamProperty, widget.getId());
		}
	}
	
	// ======================================================================
	//	Control Methods
	// ======================================================================
	
	protected void initControls() {
		
		subtitleList = (ButtonList) presentation.findWidget("subtitle_List");
		initStreamProperties();
		
		// Refreshed before the subType property and the subtitle flag are read below.
		AppRoot.getInstance().updatePlayerState();
		AppRoot.getInstance().updateSubtitleState();
		String subType = (String) AppRoot.getInstance().getProperty("subType");
		final boolean subtitleFlag = AppRoot.getInstance().getSubtitleFlag();

		if (subtitleFlag == true) {
			// subType is dereferenced only when subtitles are on, so a null subType throws only in
			// that case.
			if (subType.equals("SCOM")) {
				// In commentary mode with a non-primary menu language, the button matching the
				// selected language is activated; otherwise "none" is used.
				if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.PRIMARY_LANGUAGE) {
					activatedButtonID = getCommSubMatchLangBtnID(AppRoot.getInstance().getSelectedLanguage());
				}
				else{
					activatedButtonID = "none";
				}
				nothingIndicated=true;				
				
			} else {
				final StreamProperty streamProperty = AppRoot.getInstance().findCurrentStream(streamProperties);
				// With no matching stream, activatedButtonID keeps whatever value it had before.
				if (streamProperty != null) {
					activatedButtonID = (String) streamPropertiesMap.get(streamProperty);
				}
			}
		} else {
			activatedButtonID = "none";
		}

		final Widget widget = getCurrentActivatedButton();
		if (widget != null) {
			MenuUtility.setButtonState((SkinnedWidget)widget, "activateSkin");
			// In commentary mode only the skin is set, and the indicator is left to the first OK
			// via nothingIndicated.
			if (!subtitleFlag || !subType.equals("SCOM")) {
				setIndicator((SkinnedWidget)widget, true);
			}
			
			if (subtitleList instanceof ButtonList) {
				ItemLayout layout = subtitleList.getLayout();
				// Only ItemLayout2 layouts are positioned around the activated widget before it is
				// selected.
				if (layout instanceof ItemLayout2) {
					((ItemLayout2) layout).layout(subtitleList.getAbsoluteBounds(), widget);
				}
			}
			subtitleList.selectChild(widget);
		}

	}

	/**
	 * Both the default and the selected part must be Groups, each with an "indicator" child;
	 * otherwise nothing changes. On makes the selected-state indicator opaque and the default one
	 * half-transparent, while off hides both.
	 */
	private void setIndicator(SkinnedWidget button, boolean isOn){
		SceneNode indicator=null;
		SceneNode indicator_selected=null;
		if (!(button.getDefaultPart() instanceof Group)){
			return;
		}
		indicator = ((Group)(button.getDefaultPart())).getChild("indicator");
		if (!(button.getSelectedPart() instanceof Group)){
			return;
		}
		indicator_selected = ((Group)(button.getSelectedPart())).getChild("indicator");
		if (indicator != null && indicator_selected != null) {
			
			if (isOn) {
				indicator_selected.setOpacity(1);
				indicator.setOpacity(0.5f);

			} else {
				indicator_selected.setOpacity(0);
				indicator.setOpacity(0);
			}
		}
	
	}
	
	/**
	 * Linear search where the first property with an equal language wins; a null selectedLang
	 * throws at equals.
	 */
	private String getCommSubMatchLangBtnID(String selectedLang)
	{
		String subMatchLangBtnID = "none";
		for (int i=0; i<streamProperties.size(); i++){
			StreamProperty sp = (StreamProperty) streamProperties.get(i);
			if (selectedLang.equals(sp.language)) {
				return (String)streamPropertiesMap.get(sp);
			}
		}
		
		return subMatchLangBtnID;
	}
	
	public void subtitleMenu_onUnload(final Object sender, final Object data) {
		onUnload(sender, data);
	}
	
	/**
	 * Gets the current activated button.
	 * 
	 * @return Current activated button
	 */
	private Widget getCurrentActivatedButton() {
		return presentation.findWidget(activatedButtonID);
	}
	
	/**
	 * Invoked when a list item is selected; moves the indicator to the
	 * selected button and applies the selection.
	 * 
	 * @param sender
	 *            Object that generates the event
	 * @param data
	 *            Additional data associated with the event(not used)
	 */
	public void subtitle_List_onOK(final Object sender, final Object data) {
		final Widget selectedButton = subtitleList.getChild(subtitleList.getSelectedIndex());
		// For a different button, its indicator is lit, and the old button loses its indicator and
		// is disabled.
		if (getCurrentActivatedButton() != null	&& !selectedButton.getId().equals(getCurrentActivatedButton().getId())) {
			setIndicator((SkinnedWidget) selectedButton, true);
			setIndicator((SkinnedWidget) getCurrentActivatedButton(), false);
			MenuUtility.disableMenuItem((Widget) getCurrentActivatedButton());
		} else if (nothingIndicated){
			setIndicator((SkinnedWidget) selectedButton, true);
			nothingIndicated=false;
		}
		// Captured before activatedButtonID changes; when no button was activated, the selected
		// one is passed as both arguments.
		Widget previousButton = getCurrentActivatedButton();
		activatedButtonID = selectedButton.getId();
		MenuUtility.enableMenuItem((Widget) selectedButton);
		// Paints before the 300 ms sleep, so the indicator change is drawn before the stream
		// switch runs.
		SpriteRenderer.getInstance().paintDirtyRegions();
		MenuUtility.sleep(300);
		MenuUtility.applyStreamSelection((Widget) selectedButton, previousButton != null ? previousButton : selectedButton, true);
	}

}
