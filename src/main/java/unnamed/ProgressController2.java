/*
 * Shows resource loading progress on a progress bar and repaints after each change; onLoad must
 * run first, because it fetches the bar and renderer that the other handlers use.
 */
package unnamed;

public class ProgressController2  extends BaseLoaderController 
{
	public ProgressController2() {

	}

	private ProgressBar2 textControl;
	private SpriteRenderer drawer ;
	
	public void loader_onLoad(Object sender, Object data) {
		onLoad(sender, data);
	}

	public void loader_onResourceProgressCompleted(Object sender, Object data) {
		onResourceProgressCompleted(sender, data); 
	}
	
	public void loader_onResourceProgressUpdated(Object sender, Object data) {
		onResourceProgressUpdated(sender, data);
	}
	
	protected ButtonList getMainContainer() {
		return (ButtonList) this.presentation.getControl("progress");
	}
	
	protected void onLoad(Object sender, Object data) {
		
		textControl = (ProgressBar2) this.presentation.getControl("progress");
		textControl.setProgress(0);
		drawer = SpriteRenderer.getInstance() ;
	}
	
	protected void onResourceProgressUpdated(Object sender, Object data) {
		// Data that is not a Float is ignored.
		if (data instanceof Float) {
			float percent = ((Float)data).floatValue();
			// hold back the bar until loading is reported complete
			if (percent == 1) {
				percent = 0.8F;
			}
			textControl.setProgress(percent);
			drawer.paintDirtyRegions();
		}
		
	}
	
	protected void onResourceProgressCompleted(Object sender, Object data) {
		textControl.setProgress(1);
		drawer.paintDirtyRegions();
	}
}
