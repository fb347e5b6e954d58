/*
 * Runs a play-movie submenu whose button skins hold a child node named indicator. On init it finds
 * the button for the current feature, shows its indicator and selects it. setIndicator fades that
 * node in the default and selected parts, and in the active part only when asked.
 */
package unnamed;

public class PlayMovieIndicatorController extends ArrowSubmenuBase {
	private float normalOpacity = 1.0f;

	@Override
	protected SelectionPanel getMainContainer() {
		return (SelectionPanel) presentation.findWidget("playMovieContainer");
	}

	@Override
	protected void onInit(Object sender, Object event) {
		super.onInit(sender, event);

		String id = MenuUtility.getFeatureNameFor(true);
		SkinnedWidget w = (SkinnedWidget) presentation.findWidget(id);
		setIndicator(w, true, false);
		getMainContainer().selectChild(w);
	}

	protected void setIndicator(SkinnedWidget w, boolean value, boolean setState) {
		// Returns without any change if either part is not a Group or lacks an indicator. Opacity
		// 1 shows the indicator and 0 hides it.
		if (!(w.getDefaultPart() instanceof Group))
			return;
		SceneNode onD = ((Group)w.getDefaultPart()).getChild("indicator");

		if (!(w.getSelectedPart() instanceof Group))
			return;
		
		SceneNode onS = ((Group)w.getSelectedPart()).getChild("indicator");
		if (onD == null || onS == null)
			return;
		
		if (value) {
			onS.setOpacity(1);
			onD.setOpacity(normalOpacity);
		} else {
			onS.setOpacity(0);
			onD.setOpacity(0);
		}
		if (!setState)
			return;
		adjustActivatedState(w, value);
	}

	private void adjustActivatedState(SkinnedWidget w, boolean value) {
		SceneNode n = w.getActivePart();
		if (n == null || !(n instanceof Group))
			return;
			
		SceneNode onA = ((Group)w.getActivePart()).getChild("indicator");
		if (onA == null)
			return;
		
		if (value) {
			onA.setOpacity(1);
		} else {
			onA.setOpacity(0);
		}
	}

}
