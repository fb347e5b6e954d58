package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenuController extends ContainerMenuScreen {

	protected ScrollList subtitleList;
	protected String activatedButtonID;
	private ArrayList streamProperties;
	private HashMap streamPropertiesMap;
	private boolean nothingIndicated = false;
	protected float normalOpacity = 0.5f;

	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();

	public void subtitleMenu_onInit(Object sender, Object data) {
		onInit(sender, data);
	}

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
		if (streamProperties == null) {
			streamProperties = new ArrayList();
			Iterator iter = subtitleList.getChildren()
					.iterator();
			streamPropertiesMap = new HashMap();

			while (iter.hasNext()) {
				Control buttonControl = (Control) iter.next();

				String buttonControlID = buttonControl.getId();

				// the language code is the part of the button ID before the first '_'
				StringTokenizer str = new StringTokenizer(buttonControlID, "_",
						false);
				SubtitleStream streamProperty = new SubtitleStream(
						buttonControlID, str.nextToken().toLowerCase());

				streamProperties.add(streamProperty);
				streamPropertiesMap.put(streamProperty, buttonControl.getId());
			}
		}
		return;

	}

	protected void hideSubtitleButtons() {
	}

	protected void initControls() {

		nothingIndicated = false;
		subtitleList = (ScrollList) presentation.findControl(
				"subtitle_List");
		rightArrow = presentation
				.findControl("right_Arrow_Subtitle");
		leftArrow = presentation
				.findControl("left_Arrow_Subtitle");

		if (rightArrow == null)
			rightArrow = (Layer) presentation
					.findControl("right_Arrow");

		if (leftArrow == null)
			leftArrow = (Layer) presentation
					.findControl("left_Arrow");

		hideSubtitleButtons();
		Icon downArrow = presentation
				.findControl("down_Arrow");

		if (downArrow != null)
			downArrow.setVisible(false);

		initStreamProperties();
		StateManager.getInstance().refreshPlayerState();
		StateManager.getInstance().refreshSubtitleState();
		String strSubType = (String) StateManager.getInstance().getValue(
				"subType");
		String subtitleLanguage = StateManager.getInstance().getSubtitleLanguage();
		// On VAM discs a non-English subtitle language switches the subtitle
		// flag on in the state manager.
		if (AppConfig.IS_VAM_DISC) {
			if (!subtitleLanguage.equals("eng")) {
				StateManager.getInstance().setValue("subFlag",
						"true");
				Player.getInstance().setSubtitleFlag(true);
			}
		}
		boolean subtitleFlag = StateManager.getInstance().getSubtitleFlag();

		if (subtitleFlag) {
			if (strSubType.equals("SCOM")) {

				// For this menu language no subtitle button is shown activated
				if (AppConfig.CURRENT_MENU_LANGUAGE != LanguageCode.NO_COMMENTARY_SUBTITLE_LANGUAGE) {

					String lastselectedReg = (String) StateManager.getInstance()
							.getValue("SREG");
					activatedButtonID = getCommSubMatchLangBtnID(
							subtitleLanguage, lastselectedReg);

				} else {
					activatedButtonID = "none";
				}

				nothingIndicated = true;
			} else {
				SubtitleStream streamProperty = StateManager
						.getInstance().findSelectedStream(streamProperties);
				if (streamProperty != null)
					activatedButtonID = (String) streamPropertiesMap
							.get(streamProperty);
			}
		} else {

			activatedButtonID = "none";
		}
		Control activatedButton = getCurrentActivatedButton();

		if (activatedButton != null) {
			MenuState.setButtonState((StateButton) activatedButton,
					"activateSkin");
			if (!subtitleFlag || !strSubType.equals("SCOM")) {
				setIndicator((StateButton) activatedButton, true, false);
			}
			subtitleList.selectChild(activatedButton);

		}
	}

	protected void setIndicator(StateButton button, boolean flag, boolean anim) {
		if (!(button.getDefaultPart() instanceof Container2))
			return;
		Icon indicator = ((Container2) button.getDefaultPart())
				.getChild("indicator");
		if (!(button.getSelectedPart() instanceof Container2))
			return;
		Icon indicatorSelected = ((Container2) button.getSelectedPart())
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
		SubtitleStream selectSubTitle = null;

		// Create a list of SubtitleStream property to filter the eligible
		// object
		ArrayList eligibleStreams = new ArrayList();

		// Collect the streams of the language; stop at the first one whose
		// region (other than "DM") is the last selected region

		for (int j = 0; j < streamProperties.size(); j++) {
			MediaStream strTmpProp = (SubtitleStream) streamProperties.get(j);
			if (strLanguage.equals(strTmpProp.language)) {
				eligibleStreams.add(strTmpProp);
				if (!strTmpProp.streamLanguageRegion.equals("DM")
						&& strLastSelecteRegCode
								.equals(strTmpProp.streamLanguageRegion)) {
					selectSubTitle = (SubtitleStream) strTmpProp;
					break;
				}

			}
		}
		if (selectSubTitle != null) {

			strResult = (String) streamPropertiesMap.get(selectSubTitle);

		} else {
			// If we are here then there is no match for last selected region
			// then select first available region

			if (eligibleStreams.size() >= 1) {

				for (int j = 0; j < eligibleStreams.size(); j++) {
					MediaStream strTmpProp = (SubtitleStream) eligibleStreams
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

	private void adjustActivatedState(StateButton button, boolean flag) {

		Icon activePart = button.getActivePart();
		if (activePart != null
				&& activePart instanceof Container2) {

			Icon indicator = ((Container2) button.getActivePart())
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

	protected void setIndicator(StateButton button, boolean flag) {
		setIndicator(button, flag, false);

	}

	public void subtitleMenu_onUnload(Object sender, Object data) {
		onUnload(sender, data);
	}

	private Control getCurrentActivatedButton() {
		return presentation.findControl(activatedButtonID);
	}

	public void subtitle_List_onOK(Object sender, Object data) {

		Control selectedButton = subtitleList.getChild(subtitleList
				.getSelectedIndex());

		Control prevActivatedButton = getCurrentActivatedButton();

		if (prevActivatedButton != null
				&& selectedButton.getId().equals(prevActivatedButton.getId())) {
			adjustActivatedState((StateButton) selectedButton, true);
		}

		if (prevActivatedButton != null
				&& !selectedButton.getId().equals(prevActivatedButton.getId())) {
			setIndicator((StateButton) selectedButton, true, true);
			setIndicator((StateButton) prevActivatedButton, false, true);
			MenuState.disableMenuItem(prevActivatedButton);
		} else if (nothingIndicated) {
			setIndicator((StateButton) selectedButton, true, true);
			nothingIndicated = false;
		}
		activatedButtonID = selectedButton.getId();

		MenuState.enableMenuItem(selectedButton);

		DrawManager.getInstance().paintDirtyRegions();

		MenuState.sleep(300);
		MenuState.applyStreamSelection(selectedButton, prevActivatedButton,
				true);
	}

	protected ThumbnailStrip getMainContainer() {
		return subtitleList;
	}

	protected void GenerateControlsInfo() {
	}
}
