/*
 * Runs the movies menu, where both movie buttons open the movie IQ menu. On load it preselects the
 * button whose ID matches the current feature name, then runs the base load. Its onFocus override
 * highlights the selected child and logs the menu path.
 */
package unnamed;

public class MoviesMenuController extends ArrowSubmenuBase {

	@Override
	protected SelectionPanel getMainContainer() {
		return (SelectionPanel) presentation.findWidget("moviesContainer");
	}

	public void moviesmenu_onUnload(Object sender, Object event) {
		onUnload(sender, event);
	}

	public void moviesmenu_onKeyPressed(Object sender, Object event) {
		super.onKeyPressed(sender, event);
	}

	public void moviesmenu_onKeyReleased(Object sender, Object event) {
		super.onKeyReleased(sender, event);
	}

	public void moviesmenu_onLoad(Object sender, Object event) {
		onLoad(sender, event);
	}

	@Override
	public void onLoad(Object sender, Object event) {
		String id = MenuUtility.getFeatureNameFor(true);
		// If no feature name is known or no widget has that ID, the selection is left unchanged.
		if (id != null) {
			Widget btn = presentation.findWidget(id);
			if (btn != null)
				getMainContainer().selectChild(btn);
		}
		super.onLoad(sender, event);
	}

	public void moviesmenu_onDeactivate(Object sender, Object event) {
		onDeactivate(sender, event);
	}

	public void moviesmenu_onFocus(Object sender, Object event) {
		onFocus(sender, "no");
	}

	@Override
	protected void onFocus(Object id, Object dontOpen) {
		// The focus handler passes "no", so openFromChild is skipped there. Any other value opens
		// from the child before the selected button is activated and refreshed.
		if (!"no".equals(dontOpen))
			openFromChild(id, dontOpen);
		MenuUtility.activateButtonAndRefresh(
				(SkinnedWidget) getMainContainer().getChild(getMainContainer().getSelectedIndex()), id,
				dontOpen, presentation);
		VenueClientWrapper.getInstance().logAppMessage(
				MenuUtility.buildMenuPath(bdTrackName));
	}

	public void movie2_onOK(Object sender, Object event) {
		MenuUtility.openPresentation(MenuIds.movieIqMenu, presentation, sender,
				event);
	}

	public void movie1_onOK(Object sender, Object event) {
		MenuUtility.openPresentation(MenuIds.movieIqMenu, presentation, sender,
				event);

	}

}
