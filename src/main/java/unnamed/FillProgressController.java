/*
 * Shows loading progress as the opacity of "fillControl", so a rate of 0.5 gives half opacity.
 */
package unnamed;

public class FillProgressController extends LoaderController {
	protected Widget getMainContainer() {
		return presentation.findControl("fillControl");
	}
	
	public void setProgress(float rate){
		getMainContainer().setOpacity(rate);
	}
}
