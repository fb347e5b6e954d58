/*
 * Shows loading progress on the "progress" ProgressBar. It fills vertically or horizontally
 * according to a flag, which setVerticalLoader has to set before progress arrives.
 */
package unnamed;

public class ProgressController extends LoaderController {
	
	protected boolean isVerticalProgress = false;
	
	protected Widget getMainContainer() {
		return presentation.findControl("progress"); 
	}
	
	public void setProgress(float rate){
		ProgressBar bar = (ProgressBar) getMainContainer();
		if(isVerticalProgress)
			bar.setVerticalProgress(rate);
		else
			bar.setProgress(rate);
	}
	
	public void setVerticalLoader(boolean vLoader) {
		this.isVerticalProgress = vLoader;
	}

}
