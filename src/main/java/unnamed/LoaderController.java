/*
 * Drives a progress display for the loader. Subclasses supply the widget and setProgress, and the
 * loader_ handlers route load, update and completion events through protected hooks that repaint
 * after each change.
 */
package unnamed;

public abstract class LoaderController extends BaseLoaderController {
	protected SpriteRenderer drawer;
	
	
	public void loader_onLoad(Object sender, Object payload) {
		this.onLoad(sender, payload);
	}
	
	
	public void loader_onResourceProgressCompleted(Object sender, Object payload){
		this.onResourceProgressCompleted(sender, payload);
		// short pause after loading has completed
		StringUtils.sleep(300);
	}
	
	public void loader_onResourceProgressUpdated(Object sender, Object payload){
		this.onResourceProgressUpdated(sender, payload);
	}
	
	protected abstract Widget getMainContainer();
	
	public abstract void setProgress(float rate);
	
	protected void onLoad(Object sender, Object payload){
		// Must run before any update, because the hooks repaint through the drawer assigned here.
		setProgress(0);
		drawer = SpriteRenderer.getInstance();
	}
	
	protected void onResourceProgressUpdated(Object sender, Object payload) {
		float newProgress;
		if (payload instanceof Float) {
			newProgress = ((Float)payload).floatValue();
			// A reported 1 is held at 0.8 so that the full value appears only on completion. A
			// report of 0.5 stays 0.5.
			if(newProgress == 1) {
				newProgress = 0.8f;
			}
			setProgress(newProgress);
			drawer.paintDirtyRegions();
		}
	}
	
	protected void onResourceProgressCompleted(Object sender, Object payload){
		setProgress(1);
		drawer.paintDirtyRegions();
	}	

}
