/*
 * Shows a looping sprite during loading. When an animation end is reported, it waits until loading
 * has finished, then leaves the loader menu and reports completion to AppRoot.
 */
package unnamed;

public class BusyLoaderController extends LoaderController{
	
	private boolean resourcesLoaded = false;
	protected int animationRate = 4;
	AnimatedSprite animatedDrawableControl = null;
	
	public void loader_onInit(Object sender, Object payload) {
		animatedDrawableControl = (AnimatedSprite)presentation.findControl("animatedDrawableControl");
		animatedDrawableControl.setAnimationRate(animationRate);
	}
	
	public void loader_onLoad(Object sender, Object payload){
		this.resourcesLoaded = false;
	}
	
	public void loader_onUnload(Object sender, Object payload){
	}
	
	public void animatedDrawableControl_onAnimationEnd(Object sender, Object payload){
		// Polls in 400 ms sleeps on the calling thread, so navigation comes at least 400 ms after
		// the animation end even when loading is already done.
		do {
			StringUtils.sleep(400);
		} while(!resourcesLoaded );
		AnimationSettings.getInstance().navigate(AnimationSettings.getInstance().getMenu(MenuIds.loaderMenu), null, null, false);
		AppRoot.getInstance().onLoadingComplete();
	}
	
	public void loader_onResourceProgressUpdated(Object sender, Object payload){
		// Only a value of exactly 1 sets the flag that ends the wait.
		if (((Float)payload).floatValue() == 1) {
			resourcesLoaded = true;
		}
	}
	
	public void setAnimationRate(int newValue){
		animationRate = newValue;
	}
	
	protected Widget getMainContainer() {
		return null;
	}
	
	public void setProgress(float rate) {
	}

	protected void onResourceProgressCompleted(Object sender, Object payload) {
	}
}
