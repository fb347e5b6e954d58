/*
 * Runs the subtitle selection menu. initControls finds the list and arrows and builds one
 * StreamProperty per list button, keyed by the language code in the button ID. It then reads the
 * subtitle state from AppRoot and marks the button that matches it as activated. The
 * subtitleMenu_* handlers forward to the base lifecycle and key methods. On OK, subtitle_List_onOK
 * moves the indicator from the previously activated button to the selected one, records the new
 * ID, repaints, waits and applies the stream choice through MenuUtility. activatedButtonID and
 * nothingIndicated carry the state from init to OK.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenuController extends TieredMenuController {

	protected ButtonList subtitleList;
	/**
	 * ID of the button shown as activated, or "none" when subtitles are off; it is resolved with
	 * findControl, so an ID with no matching control yields a null button.
	 */
	protected String activatedButtonID;
	private ArrayList streamProperties;
	private HashMap streamPropertiesMap;
	/**
	 * Set after a "SCOM" init, where no indicator is drawn; the first OK then lights the selected
	 * button's indicator and clears the flag.
	 */
	private boolean nothingIndicated = false;
	/**
	 * Opacity of the default-state indicator on the activated button, while the selected-state
	 * indicator is fully opaque.
	 */
	protected float normalOpacity = 0.5f;

	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();

	public void subtitleMenu_onInit(Object sender, Object data) {
		onInit(sender, data);
	}

	/**
	 * initControls and the track name are set up before super.onInit runs.
	 */
	public void onInit(Object sender, Object data) {
		initControls();
		bdTrackName = "languages/subtitles";
		super.onInit(sender, data);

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

	private void initStreamProperties() {
		// The list is built once per controller, so later calls keep the buttons found the first
		// time.
		if (streamProperties == null) {
			streamProperties = new ArrayList();
			Iterator iter = subtitleList.getChildren()
					.iterator();
			streamPropertiesMap = new HashMap();

			while (iter.hasNext()) {
				Widget buttonControl = (Widget) iter.next();

				String buttonControlID = buttonControl.getId();

				// the language code is the part of the button ID before the first '_'
				StringTokenizer str = new StringTokenizer(buttonControlID, "_",
						false);
				// For example, an ID "ENG_main" yields the language "eng".
				StreamProperty streamProperty = new StreamProperty(
						buttonControlID, str.nextToken().toLowerCase());

				streamProperties.add(streamProperty);
				// Keyed by the StreamProperty object itself, so a lookup returns a button ID only
				// for an instance taken from streamProperties.
				streamPropertiesMap.put(streamProperty, buttonControl.getId());
			}
		}
		return;

	}

	protected void hideSubtitleButtons() {
	}

	protected void initControls() {

		nothingIndicated = false;
		subtitleList = (ButtonList) presentation.findControl(
				"subtitle_List");
		rightArrow = presentation
				.findControl("right_Arrow_Subtitle");
		leftArrow = presentation
				.findControl("left_Arrow_Subtitle");

		// Falls back to the generic arrow IDs when the subtitle-specific ones are absent.
		if (rightArrow == null)
			rightArrow = (WrappedControl) presentation
					.findControl("right_Arrow");

		if (leftArrow == null)
			leftArrow = (WrappedControl) presentation
					.findControl("left_Arrow");

		hideSubtitleButtons();
		SceneNode downArrow = presentation
				.findControl("down_Arrow");

		if (downArrow != null)
			downArrow.setVisible(false);

		initStreamProperties();
		// The player and subtitle state are refreshed before subType, the language and the flag
		// are read.
		AppRoot.getInstance().refreshPlayerState();
		AppRoot.getInstance().refreshSubtitleState();
		String strSubType = (String) AppRoot.getInstance().getValue(
				"subType");
		String subtitleLanguage = AppRoot.getInstance().getSubtitleLanguage();
		// On VAM discs a non-English subtitle language switches the subtitle
		// flag on in the state manager.
		if (ProjectSettings.IS_VAM_DISC) {
			if (!subtitleLanguage.equals("eng")) {
				AppRoot.getInstance().setValue("subFlag",
						"true");
				Player.getInstance().setSubtitleFlag(true);
			}
		}
		boolean subtitleFlag = AppRoot.getInstance().getSubtitleFlag();

		if (subtitleFlag) {
			// For "SCOM" the button is chosen by language and the last selected region in "SREG",
			// and no indicator is drawn until the first OK.
			if (strSubType.equals("SCOM")) {

				// For this menu language no subtitle button is shown activated
				if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.NO_COMMENTARY_SUBTITLE_LANGUAGE) {

					String lastselectedReg = (String) AppRoot.getInstance()
							.getValue("SREG");
					activatedButtonID = getCommSubMatchLangBtnID(
							subtitleLanguage, lastselectedReg);

				} else {
					activatedButtonID = "none";
				}

				nothingIndicated = true;
			} else {
				// AppRoot picks the stream from streamProperties; when it returns null,
				// activatedButtonID keeps its earlier value.
				StreamProperty streamProperty = AppRoot
						.getInstance().findSelectedStream(streamProperties);
				if (streamProperty != null)
					activatedButtonID = (String) streamPropertiesMap
							.get(streamProperty);
			}
		} else {

			activatedButtonID = "none";
		}
		Widget activatedButton = getCurrentActivatedButton();

		if (activatedButton != null) {
			MenuUtility.setButtonState((SkinnedWidget) activatedButton,
					"activateSkin");
			// The indicator is drawn at init in every case except when the flag is on and the type
			// is "SCOM".
			if (!subtitleFlag || !strSubType.equals("SCOM")) {
				setIndicator((SkinnedWidget) activatedButton, true, false);
			}
			subtitleList.selectChild(activatedButton);

		}
	}

	/**
	 * Returns without change unless both the default and the selected part are Groups that each
	 * have an "indicator" child; anim true also updates the active part's indicator.
	 */
	protected void setIndicator(SkinnedWidget button, boolean flag, boolean anim) {
		if (!(button.getDefaultPart() instanceof Group))
			return;
		SceneNode indicator = ((Group) button.getDefaultPart())
				.getChild("indicator");
		if (!(button.getSelectedPart() instanceof Group))
			return;
		SceneNode indicatorSelected = ((Group) button.getSelectedPart())
				.getChild("indicator");
		if (indicator == null || indicatorSelected == null)
			return;

		if (flag) {
			indicatorSelected.setOpacity(1f);
			indicator.setOpacity(normalOpacity);
		} else {
			indicatorSelected.setOpacity(0f);
			indicator.setOpacity(0f);
		}
		if (!anim)
			return;
		adjustActivatedState(button, flag);
	}

	/**
	 * Returns the button ID of a stream in the given language, preferring the
	 * one whose region is the last selected region.
	 * 
	 * @param strLanguage
	 * @param strLastSelecteRegCode
	 */
	private String getCommSubMatchLangBtnID(String strLanguage,
			String strLastSelecteRegCode) {
		String strResult = null;
		StreamProperty selectSubTitle = null;

		// Create a list of SubtitleStream property to filter the eligible
		// object
		ArrayList eligibleStreams = new ArrayList();

		// Collect the streams of the language; stop at the first one whose
		// region (other than "DM") is the last selected region

		for (int j = 0; j < streamProperties.size(); j++) {
			StreamProperty strTmpProp = (StreamProperty) streamProperties.get(j);
			if (strLanguage.equals(strTmpProp.language)) {
				eligibleStreams.add(strTmpProp);
				if (!strTmpProp.streamLanguageRegion.equals("DM")
						&& strLastSelecteRegCode
								.equals(strTmpProp.streamLanguageRegion)) {
					selectSubTitle = strTmpProp;
					break;
				}

			}
		}
		// Example: with streams for "eng" in regions "DM" and "US" and a last region of "US", the
		// "US" stream is chosen; with a last region of "DM" nothing matches, so the first "eng"
		// stream wins; with no "eng" stream the result is "none".
		if (selectSubTitle != null) {

			strResult = (String) streamPropertiesMap.get(selectSubTitle);

		} else {
			// If we are here then there is no match for last selected region
			// then select first available region

			if (eligibleStreams.size() >= 1) {

				// The loop takes only the first eligible stream.
				for (int j = 0; j < eligibleStreams.size(); j++) {
					StreamProperty strTmpProp = (StreamProperty) eligibleStreams
							.get(j);
					strResult = (String) streamPropertiesMap.get(strTmpProp);
					break;
				}
			} else {
				// If there is no match then we come here,we shall return
				// "none" key here
				strResult = "none";
			}
		}
		return strResult;
	}

	private void adjustActivatedState(SkinnedWidget button, boolean flag) {

		// Acts only when the active part is a Group with an "indicator" child.
		SceneNode activePart = button.getActivePart();
		if (activePart != null
				&& activePart instanceof Group) {

			SceneNode indicator = ((Group) button.getActivePart())
					.getChild("indicator");

			if (indicator == null)
				return;

			if (flag) {
				indicator.setOpacity(1f);
			} else {
				indicator.setOpacity(0f);

			}
		}
	}

	protected void setIndicator(SkinnedWidget button, boolean flag) {
		setIndicator(button, flag, false);

	}

	public void subtitleMenu_onUnload(Object sender, Object data) {
		onUnload(sender, data);
	}

	private Widget getCurrentActivatedButton() {
		return presentation.findControl(activatedButtonID);
	}

	public void subtitle_List_onOK(Object sender, Object data) {

		Widget selectedButton = subtitleList.getChild(subtitleList
				.getSelectedIndex());

		Widget prevActivatedButton = getCurrentActivatedButton();

		// Confirming the button that is already activated only relights its active-state
		// indicator.
		if (prevActivatedButton != null
				&& selectedButton.getId().equals(prevActivatedButton.getId())) {
			adjustActivatedState((SkinnedWidget) selectedButton, true);
		}

		// A different button takes the indicator with animation, and the old button is disabled as
		// a menu item.
		if (prevActivatedButton != null
				&& !selectedButton.getId().equals(prevActivatedButton.getId())) {
			setIndicator((SkinnedWidget) selectedButton, true, true);
			setIndicator((SkinnedWidget) prevActivatedButton, false, true);
			MenuUtility.disableMenuItem(prevActivatedButton);
		} else if (nothingIndicated) {
			setIndicator((SkinnedWidget) selectedButton, true, true);
			nothingIndicated = false;
		}
		activatedButtonID = selectedButton.getId();

		MenuUtility.enableMenuItem(selectedButton);

		// The indicator change is painted before the 300 ms pause and the stream switch.
		SpriteRenderer.getInstance().paintDirtyRegions();

		MenuUtility.sleep(300);
		MenuUtility.applyStreamSelection(selectedButton, prevActivatedButton,
				true);
	}

	protected SelectionPanel getMainContainer() {
		return subtitleList;
	}

	protected void GenerateControlsInfo() {
	}
}
