/*
 * Drives a menu that lists audio streams as buttons in a button list and lets the user switch the
 * active stream. On init, the list's child ids are parsed once into StreamProperty objects. The
 * state manager picks one of them, and the matching button is skinned as activated, given its
 * indicator and selected. If no button matches, the first child is selected instead and a flag
 * records that its indicator is not yet shown. Pressing OK moves the indicator and enabled state
 * to the chosen button and hands both the new and the previous button to
 * MenuUtility.applyStreamSelection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * <p>Description: the Audio Menu (2nd tier) in Java</p>
 */
@SuppressWarnings("unchecked")
public class AudioMenu extends MenuBase {
    private ButtonList        audioList;
    /**
     * Id of the button whose stream is active; getCurrentActivatedButton resolves it to a widget
     * again on every use.
     */
    private String            activatedButtonID;
    /**
     * Built once by initStreamProperties and passed to the state manager's pickStreamKey on each
     * init.
     */
    private ArrayList         streamProperties;
    /**
     * Maps each StreamProperty back to the button id it was parsed from, so the key returned by
     * pickStreamKey can be turned into a button.
     */
    private HashMap           streamPropertiesMap;
    protected String          audioListID    = "audiolist";
    protected String          rightArrowID   = "right_Arrow_Audio";
    protected String          leftArrowID    = "left_Arrow_Audio";
    /**
     * True when init fell back to the first button without showing its indicator, so a later OK on
     * that same button still draws it.
     */
    private boolean nothingIndicated = false;

    public void audioMenu_onInit(Object sender, Object context) {
        // Assigned before delegating to onInit, so it is already set while the base initialization
        // runs.
        bdTrackName = "languages/audio";
        onInit(sender, context);
    }

    public void audioMenu_onLoad(Object sender, Object context) {
        onLoad(sender, context);
    }

    public void audioMenu_onFocus(Object sender, Object context) {
        onFocus(sender, context);
    }

    /**
     * Guarded by the null check, so the list is parsed only on the first init and later inits
     * reuse the same objects; audioList must already be found. Each child except the one with id
     * "none" yields a StreamProperty whose second argument is the lowercased text before the first
     * underscore, e.g. id "English_Main" gives "english". An id made only of underscores has no
     * token, and nextToken would throw.
     */
    private void initStreamProperties() {
        if (streamProperties == null) {
            streamProperties = new ArrayList();

            List list = audioList.getChildren();
            Iterator it = list.iterator();

            streamPropertiesMap = new HashMap();
            while (it.hasNext()) {
                String id = ((Widget) it.next()).getId();

                if (!id.equals("none")) {
                    StringTokenizer st = new StringTokenizer(id, "_", false);
                    StreamProperty pb = new StreamProperty(id, st.nextToken().toLowerCase());

                    streamProperties.add(pb);
                    streamPropertiesMap.put(pb, id);
                }
            }
        }
    }

    /**
     * Works on the child named "indicator" inside both the default and the selected skin part; if
     * either part is not a Group or lacks that child, nothing changes. When indicated, it is fully
     * opaque in the selected part and at half opacity in the default part; otherwise it is
     * transparent in both.
     */
    protected void setIndicator(SkinnedWidget button, boolean indicated) {
        SceneNode defaultIndicator = null;
        SceneNode selectedIndicator = null;

        // initializing default indicator
        if (button.getDefaultPart() instanceof Group) {
            defaultIndicator = ((Group) button.getDefaultPart()).getChild("indicator");
        } else {
            return;
        }

        // initializing selected indicator
        if (button.getSelectedPart() instanceof Group) {
            selectedIndicator = ((Group) button.getSelectedPart()).getChild("indicator");
        } else {
            return;
        }

        if ((defaultIndicator == null) || (selectedIndicator == null)) {
            return;
        }

        if (indicated) {
            selectedIndicator.setOpacity(1f);
            defaultIndicator.setOpacity(0.5f);
        } else {
            selectedIndicator.setOpacity(0f);
            defaultIndicator.setOpacity(0f);
        }
    }

    public void audioMenu_onUnload(Object sender, Object context) {
        onUnload(sender, context);
    }

    protected void initControls() {
    	nothingIndicated = false;
        // Widgets are looked up again on every init, so the fields always refer to the current
        // presentation.
        audioList        = (ButtonList) presentation.findWidget(audioListID);
        rightArrow       = presentation.findWidget(rightArrowID);
        leftArrow        = presentation.findWidget(leftArrowID);

        initStreamProperties();

        AppRoot.getStateManager().reset();

        // If the chosen key has no entry in the map, the id is null and the fallback branch below
        // runs.
        activatedButtonID =
            (String) streamPropertiesMap.get(
                AppRoot.getStateManager().pickStreamKey(streamProperties));

        Widget activatedMenuItem = getCurrentActivatedButton();;

        if (activatedMenuItem != null) {
            MenuUtility.setButtonState((SkinnedWidget) activatedMenuItem, "activateSkin");
            setIndicator((SkinnedWidget) activatedMenuItem, true);
            // set the selected index on the button list
            audioList.selectChild(activatedMenuItem);
        } else {
            // Fallback: the first child becomes the activated one. It gets the activated skin only
            // when the audio setting is non-null and not "ACOM", and its indicator is never shown
            // here, which nothingIndicated records.
            activatedButtonID = audioList.getChild(0).getId();
            activatedMenuItem = getCurrentActivatedButton();
            // set the selected index on the button list
            audioList.selectChild(activatedMenuItem);
            if ((AppRoot.getStateManager().getAudioSetting() != null) && 
            		!AppRoot.getStateManager().getAudioSetting().equals("ACOM")) {
                MenuUtility.setButtonState((SkinnedWidget) activatedMenuItem, "activateSkin");
            }
            nothingIndicated = true;
        }
    }

    private Widget getCurrentActivatedButton() {
        return presentation.findWidget(activatedButtonID);
    }

    /**
     * Acts on the child at the list's selected index. For a button other than the active one, the
     * indicator moves across and the old button is disabled; for the same button, the indicator is
     * drawn only if the fallback left it hidden.
     */
    public void audiolist_onOK(Object sender, Object context) {
        Widget child = audioList.getChild(audioList.getSelectedIndex());
        // only do something if the button selected is different
        // from the stream currently enabled
        if (!child.getId().equals(getCurrentActivatedButton().getId())) {
            // disable the current button and enable the new audio button
            setIndicator((SkinnedWidget) child, true);
            setIndicator((SkinnedWidget) getCurrentActivatedButton(), false);
            MenuUtility.disableMenuItem(getCurrentActivatedButton());
        } else {
        	if (nothingIndicated) {
        		setIndicator((SkinnedWidget) child, true);
        		nothingIndicated = false;
        	}
        }
        // Read before activatedButtonID changes, so this still refers to the old button, or to
        // child itself when the same button was pressed.
        Widget previousButton = getCurrentActivatedButton();
        activatedButtonID = child.getId();
        // enable the button that was selected
        MenuUtility.enableMenuItem(child);

        // set the stream selection
        MenuUtility.applyStreamSelection(child, previousButton, false);
        // Repaints the changed regions at once, then blocks the calling thread for 300 ms.
        SpriteRenderer.getInstance().paintDirtyRegions();
        MenuUtility.sleep(300L);
    }

    public void audioMenu_onKeyPressed(Object sender, Object context) {
        super.onKeyPressed(sender, context);
    }

    public void audioMenu_onKeyReleased(Object sender, Object context) {
        super.onKeyReleased(sender, context);
    }

    protected SelectionPanel getMainContainer() {
        return audioList;
    }
}
