/*
 * Waits three seconds after load, then runs a 250 ms frame timer. It restarts that timer each time
 * 21 frame ticks have been counted.
 */
package unnamed;

public class HideAnimationController extends BaseLoaderController {
	private int counter;
	private MarkTimer timer;
	private MarkTimer timer2;
	
	public void loader_onLoad (Object o, Object p) {
		timer = new MarkTimer("hide", 3000, 1, false);
		counter = 0;
		timer.start(presentation);
	}
	
	public void loader_onUnload(Object o, Object p) {
		if(timer != null)
			timer.stop();
		
		if(timer2 != null)
			timer2.stop();
	}
	
	public void hide_onTimerTick(Object sender, Object payload) {
		initAnimation();
	}
	
	private void initAnimation(){
		counter = 0;
		SpriteRenderer.getInstance().paintDirtyRegions();
		timer2 = new MarkTimer("drawFrame", 250, 21, false);
		timer2.start(presentation);
	}

	
	public void drawFrame_onTimerTick(Object sender, Object payload) {
		++counter;
		// 21 equals the tick count given to the frame timer, so the restart follows its last tick.
		// The cycle repeats until unload stops the timers.
		if(counter == 21){
			initAnimation();
		}
	}
	
}
