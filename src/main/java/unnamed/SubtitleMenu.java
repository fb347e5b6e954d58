/*
 * Lists subtitle stream buttons, works out which one matches the current stream, and marks it with
 * an indicator. At init, each button's id is turned into a StreamProperty mapped back to that id.
 * The active button is then chosen from the subtitle flag, subType, language and region. On OK,
 * the indicator moves from the old button to the selected one, activatedButtonID is updated, and
 * the stream selection is applied with both buttons. nothingIndicated marks the SCOM case, where
 * no indicator was drawn, so the first OK draws one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class SubtitleMenu extends TieredMenuController {

	protected ButtonList subtitleList;
	protected String activatedButtonID;
	private ArrayList streamProperties;
	private HashMap streamPropertiesMap;

	private boolean nothingIndicated = false;
	protected float normalOpacity = 0.5f;

	protected Hashtable mControlGroupsMap = new Hashtable();
	protected Hashtable mControlInfoMap = new Hashtable();

	public void subtitleMenu_onInit(final Object source,final Object data) {
		onInit(source, data);
	}

	public void onInit(final Object source,final Object data) {
		// initControls runs before super.onInit, so the list, the arrows and activatedButtonID are
		// ready when the base init runs.
		initControls();		
		bdTrackName = "languages/subtitles";
		super.onInit(source, data);
		downArrow = presentation.getControl("down_Arrow");
	}

	public void subtitleMenu_onLoad(final Object source,final Object data) {
		onLoad(source,data);
	}

	public void subtitleMenu_onKeyPressed(final Object source,final Object data) {
		super.onKeyPressed(source, data);
	}

	public void subtitleMenu_onKeyReleased(final Object source,final Object data) {
		super.onKeyReleased(source, data);
	}

	private void initStreamProperties() {
		// Built only once. Each button's id gives a StreamProperty keyed on the lowercased text
		// before the first underscore; for example, "ENG_1" gives "eng". An id with no underscore
		// uses the whole id. An empty id makes nextToken throw NoSuchElementException.
		if (streamProperties == null) {
			streamProperties = new ArrayList();
			final Iterator iterator = subtitleList.getChildren().iterator();
			streamPropertiesMap = new HashMap();
			while (iterator.hasNext()) {
				final Widget button = (Widget)iterator.next();
				final String id = button.getId();
				final StringTokenizer token = new StringTokenizer(id, "_", false);
				final StreamProperty sp = new StreamProperty(id, token.nextToken().toLowerCase());
				streamProperties.add(sp);
				streamPropertiesMap.put(sp, button.getId());
			}
		}
	}

	protected void GenerateControlsInfo() {
	}

	protected void hideSubtitleButtons(){
	}

	protected void initControls() {

		nothingIndicated = false;
		subtitleList = (ButtonList)presentation.getControl("subtitle_List");
		rightArrow = presentation.getControl("right_Arrow_Subtitle");
		leftArrow = presentation.getControl("left_Arrow_Subtitle");

		// Falls back to the generic arrow names when the subtitle-specific arrows are missing.
		if (rightArrow == null)
			rightArrow = (WrappedControl)presentation.getControl("right_Arrow");
		if (leftArrow == null)
			leftArrow = (WrappedControl)presentation.getControl("left_Arrow");

		hideSubtitleButtons();

		initStreamProperties();

		// Audio and subtitle streams are synced before subType and the subtitle language are read,
		// so the reads reflect the current player state.
		AppRoot.getInstance().syncAudioStream();
		AppRoot.getInstance().syncSubtitleStream();
		final String subType = (String)AppRoot.getInstance().getProperty("subType");

		final String language = AppRoot.getInstance().getSubtitleLanguage();

		// On a VAM disc, any language other than "eng" forces the subtitle flag on before the flag
		// is read below.
		if (ProjectSettings.IS_VAM_DISC && !language.equals("eng")){
			AppRoot.getInstance().setProperty("subFlag", "true");
			GraphicsManager.getInstance().setSubtitleFlag(true);
		}
		boolean subFlag = AppRoot.getInstance().getSubtitleFlag();
		if (subFlag) {
			// For SCOM, the button is chosen by language and SREG only when the menu language is
			// not the default; otherwise it is "none". No indicator is drawn in either case. For
			// other types, the selected stream's button is used; a null match leaves
			// activatedButtonID unchanged.
			if (subType.equals("SCOM")) {
				if (ProjectSettings.CURRENT_MENU_LANGUAGE != LanguageCodes.DEFAULT_LANGUAGE){
					activatedButtonID = getCommSubMatchLangBtnID(language, (String)AppRoot.getInstance().getProperty("SREG"));
				} else
					activatedButtonID = "none";
				nothingIndicated = true; //set up "nothing selected" scheme
			} else {
				final StreamProperty selectedStream = AppRoot.getInstance().findSelectedStream(streamProperties);
				if (selectedStream != null)
					activatedButtonID = (String)streamPropertiesMap.get(selectedStream);
			}
		} else {
			activatedButtonID = "none";
		}

		final Widget actwId = getCurrentActivatedButton();
		// Only a control that exists gets the activate skin and becomes the list's selection.
		if (actwId != null) {
			MenuUtility.setButtonState((SkinnedWidget)actwId, "activateSkin");

			if (!subFlag || !subType.equals("SCOM")) //for scom - if none, don't activate any subtitle
				setIndicator((SkinnedWidget)actwId, true, false);
			subtitleList.selectChild(actwId);
		}
	}

	protected void setIndicator(final SkinnedWidget button, final boolean state,
		final boolean animate) {

		// Needs both the default and the selected part to be Groups with an "indicator" child;
		// otherwise nothing changes. On, the selected indicator gets 1 and the normal one gets
		// normalOpacity, 0.5 by default. Off, both get 0.
		if (!(button.getDefaultPart() instanceof Group))
			return;

		final SceneNode normalInd = ((Group)button.getDefaultPart()).getChild("indicator");
		if (!(button.getSelectedPart() instanceof Group))
			return;

		final SceneNode selectInd = ((Group)button.getSelectedPart()).getChild("indicator");
		if (normalInd == null || selectInd == null)
			return;

		if (state) {
			selectInd.setOpacity(1.0f);
			normalInd.setOpacity(normalOpacity);
		} else {
			selectInd.setOpacity(0);
			normalInd.setOpacity(0);
		}

		if (animate)
			adjustActivatedState(button, state);
	}

	/**
	 * Returns the first stream that matches both language and region. Streams whose region is "DM"
	 * count as language matches only. Example: streams eng/US and eng/GB with region GB give
	 * eng/GB's button, and region FR falls back to eng/US. With no language match the result is
	 * "none".
	 */
	private String getCommSubMatchLangBtnID(final String language, final String region) {
		final ArrayList langStreams = new ArrayList();
		StreamProperty streamProperty = null;

		for (int i = 0; i < streamProperties.size(); i++) {
			final StreamProperty curStreamProperty = (StreamProperty)streamProperties.get(i);
			if (language.equals(curStreamProperty.language)) {
				langStreams.add(curStreamProperty);

				if (curStreamProperty.streamLanguageRegion.equals("DM"))
					continue;

				if (region.equals(curStreamProperty.streamLanguageRegion)) {
					streamProperty = curStreamProperty;
					break;
				}
			}
		}

		if (streamProperty != null){
			return (String)streamPropertiesMap.get(streamProperty);
		}
		else if (langStreams.size() >= 1) {
			return (String)streamPropertiesMap.get(langStreams.get(0));
		} else{
			return "none";
		}
	}

	private void adjustActivatedState(final SkinnedWidget button, final boolean state) {
		// Only the active part's indicator is changed, and a part that is not a Group, or has no
		// indicator, is skipped.
		SceneNode actPart = button.getActivePart();
		if (actPart == null || !(actPart instanceof Group))
			return;

		SceneNode selectInd = ((Group)button.getActivePart()).getChild("indicator");
		if (selectInd == null)
			return;

		if (state)
			selectInd.setOpacity(1.0f);
		else
			selectInd.setOpacity(0);
	}

	protected void setIndicator(final SkinnedWidget button, final boolean state) {
		setIndicator(button, state, false);
	}

	public void subtitleMenu_onUnload(final Object source,final Object data) {
		onUnload(source,data);
	}

	private Widget getCurrentActivatedButton() {
		return presentation.getControl(activatedButtonID);
	}

	public void subtitle_List_onOK(final Object source,final Object data) {
		final Widget selectedButton = subtitleList.getChild(subtitleList.getSelectedIndex());
		final Widget activatedButton =  getCurrentActivatedButton();

		// Re-selecting the current button only turns on its active-part indicator.
		if (activatedButton != null && selectedButton.getId().equals(activatedButton.getId()))
			adjustActivatedState((SkinnedWidget)selectedButton, true);

		// A different button takes the indicator, and the old button is turned off and disabled.
		// When there was no activated control, or the same button was chosen, the indicator is
		// drawn only in the SCOM nothing-selected case.
		if (activatedButton != null && !selectedButton.getId().equals(activatedButton.getId())) {
			setIndicator((SkinnedWidget)selectedButton, true, true);
			setIndicator((SkinnedWidget)activatedButton, false, true);

			MenuUtility.disableMenuItem(activatedButton);
		} else if (nothingIndicated){
			setIndicator((SkinnedWidget)selectedButton, true, true);
			nothingIndicated = false;
		}

		activatedButtonID = selectedButton.getId();

		MenuUtility.enableMenuItem(selectedButton);
		// The screen is painted, then the method sleeps 300 before applying the stream, so the
		// indicator change is drawn before the stream switches.
		SpriteRenderer.getInstance().paintDirtyRegions();
		MenuUtility.sleep(300);
		MenuUtility.applyStreamSelection(selectedButton, activatedButton, true);
	}

	protected SelectionPanel getMainContainer() {
		return subtitleList;
	}
}
